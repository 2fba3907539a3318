package com.lorbedor.data.model.local.worksheet;

/**
 * One choice of a kind of permission.
 */
public class SubPermission {

    public int permissionId;
}
