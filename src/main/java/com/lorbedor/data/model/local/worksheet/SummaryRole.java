package com.lorbedor.data.model.local.worksheet;

import java.util.ArrayList;

/**
 * A role of an app with the kinds of permission it grants.
 */
public class SummaryRole {

    public ArrayList<PermissionType> permissionTypes = new ArrayList<>();
}
