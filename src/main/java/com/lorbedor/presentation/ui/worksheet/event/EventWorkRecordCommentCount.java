package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The comment count of a row, for the screen class and row id given.
 */
public class EventWorkRecordCommentCount {
    public int count;
    public Class<?> mClass;
    public String mId;

    public EventWorkRecordCommentCount(int count, Class<?> clazz, String id) {
        this.count = count;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this event is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
