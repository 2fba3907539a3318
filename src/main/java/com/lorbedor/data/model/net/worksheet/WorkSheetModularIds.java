package com.lorbedor.data.model.net.worksheet;

/**
 * Where a row lies: its app, view, worksheet and record id (sent as JSON with a comment).
 */
public class WorkSheetModularIds {

    public String appId;

    public String viewId;

    public String sheetId;

    public String recordId;
}
