package com.lorbedor.data.model.net.worksheet;

/**
 * What a share link points at: the app, the worksheet and, for a row's link, the row.
 */
public class WorkSheetShareIds {

    public String appId;

    public String worksheetId;

    public String rowId;
}
