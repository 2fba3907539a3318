package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The control chosen as a card's abstract, for the screen whose event bus id it carries.
 */
public class EventSelectWorkSheetAbstract {
    public String mEventBusId;
    public String mControlId;

    public EventSelectWorkSheetAbstract(String eventBusId, String controlId) {
        mEventBusId = eventBusId;
        mControlId = controlId;
    }
}
