package com.lorbedor.data.model.net.worksheet;

/**
 * What the account may do with the rows of one view when several are picked at once.
 */
public class WorkSheetViewPermissionData {

    public boolean allowEdit;

    public boolean allowDelete;
}
