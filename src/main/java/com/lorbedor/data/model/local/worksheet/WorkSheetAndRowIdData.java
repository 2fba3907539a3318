package com.lorbedor.data.model.local.worksheet;

/**
 * A worksheet id with the id of one of its rows.
 */
public class WorkSheetAndRowIdData {

    public String worksheetId;

    public String rowId;
}
