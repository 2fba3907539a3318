package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A row was deleted (moved to the recycle bin).
 */
public class EventDeleteRow {
    public String mRowId;

    public EventDeleteRow(String rowId) {
        mRowId = rowId;
    }
}
