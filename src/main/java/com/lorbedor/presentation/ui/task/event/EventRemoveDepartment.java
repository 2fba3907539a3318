package com.lorbedor.presentation.ui.task.event;

/**
 * The chosen department was cleared, for the screen class and id that opened the choice.
 */
public class EventRemoveDepartment {
    public Class<?> mClass;
    public String mId;

    public EventRemoveDepartment(Class<?> clazz, String id) {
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
