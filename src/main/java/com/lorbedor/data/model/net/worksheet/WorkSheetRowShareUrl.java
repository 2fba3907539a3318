package com.lorbedor.data.model.net.worksheet;

/**
 * The link that shares a row.
 */
public class WorkSheetRowShareUrl {

    public String shareLink;
}
