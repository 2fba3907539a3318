package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.Contact;

/**
 * A row got a new owner, for the screen class and worksheet id given.
 */
public class EventUpdateRowOwner {
    public Contact mNewOwner;
    public Class<?> mClass;
    public String mId;

    public EventUpdateRowOwner(Contact newOwner, Class<?> clazz, String id) {
        mNewOwner = newOwner;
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
