package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The views of a worksheet were put in a new order.
 */
public class EventSortViews {
    public String mWorkSheetId;

    public EventSortViews(String workSheetId) {
        mWorkSheetId = workSheetId;
    }
}
