package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * The members left in a member control after some were removed, for the screen class and id that
 * opened the member list.
 */
public class EventMemberMultipleRemove {
    public Class<?> mClass;
    public String mId;
    public ArrayList<Contact> mSelectedContactList;

    public EventMemberMultipleRemove(Class<?> clazz, String id, ArrayList<Contact> selectedContactList) {
        mClass = clazz;
        mId = id;
        mSelectedContactList = selectedContactList;
    }
}
