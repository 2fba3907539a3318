package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A comment of a row was deleted: the row's new comment count, for the screen class and row id given.
 */
public class EventRowCommentDeleted {
    public int count;
    public Class<?> mClass;
    public String mId;

    public EventRowCommentDeleted(int count, Class<?> clazz, String id) {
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
