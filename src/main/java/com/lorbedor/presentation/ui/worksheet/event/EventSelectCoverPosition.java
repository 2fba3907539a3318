package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The cover side picked in SelectCoverPositionActivity, for the screen whose event bus id it
 * carries.
 */
public class EventSelectCoverPosition {
    public String mEventBusId;
    public String mSelectPosition;

    public EventSelectCoverPosition(String eventBusId, String selectPosition) {
        mEventBusId = eventBusId;
        mSelectPosition = selectPosition;
    }
}
