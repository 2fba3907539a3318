package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The check-box control chosen for a card, for the screen whose event bus id it carries.
 */
public class EventSelectCardCheckBoxControl {
    public String mEventBusId;
    public String mCheckBoxControlId;

    public EventSelectCardCheckBoxControl(String eventBusId, String checkBoxControlId) {
        mEventBusId = eventBusId;
        mCheckBoxControlId = checkBoxControlId;
    }
}
