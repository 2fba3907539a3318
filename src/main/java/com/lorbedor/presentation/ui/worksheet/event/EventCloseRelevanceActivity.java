package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The list of rows linked to row mRowId was closed.
 */
public class EventCloseRelevanceActivity {
    public String mRowId;

    public EventCloseRelevanceActivity(String rowId) {
        mRowId = rowId;
    }
}
