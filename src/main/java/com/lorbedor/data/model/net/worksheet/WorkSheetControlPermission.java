package com.lorbedor.data.model.net.worksheet;

/**
 * What a user may do with one control of a worksheet.
 */
public class WorkSheetControlPermission {

    public String controlId;

    /**
     * The control may not be edited on an existing row.
     */
    public boolean notEdit;

    /**
     * The control may not be filled in when a row is added.
     */
    public boolean notAdd;
}
