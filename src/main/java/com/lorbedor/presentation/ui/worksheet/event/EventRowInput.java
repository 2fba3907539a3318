package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The text typed for a field, for the screen class and control id that opened the input.
 */
public class EventRowInput {
    public String value;
    public Class<?> mClass;
    public String mId;

    public EventRowInput(String value, Class<?> clazz, String id) {
        this.value = value;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
