package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Creating a row of worksheet mWorkSheetId, opened from a row choice of the screen class given,
 * was given up, and the choice closes too.
 */
public class EventCancelCreateExitSelectRow {
    public String mWorkSheetId;
    public Class<?> mClass;

    public EventCancelCreateExitSelectRow(String workSheetId, Class<?> clazz) {
        mWorkSheetId = workSheetId;
        mClass = clazz;
    }

    /**
     * True when this event is for the worksheet and screen class given.
     */
    public boolean check(String workSheetId, Class<?> clazz) {
        return clazz == mClass && workSheetId != null && workSheetId.equals(mWorkSheetId);
    }
}
