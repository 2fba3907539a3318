package com.lorbedor.data.model.local.worksheet;

import java.util.ArrayList;

/**
 * One kind of permission of a role (302 edit, 303 share) and its choices.
 */
public class PermissionType {

    public int typeId;

    public ArrayList<SubPermission> subPermissions = new ArrayList<>();
}
