package com.lorbedor.presentation.ui.addressbook.event;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * The address book's answer: the contacts chosen for the screen class and id that opened it.
 */
public class ContactSelectResultEvent {
    public Class<?> mClass;
    public String mId;
    public ArrayList<Contact> mSelectedContactList;

    public ContactSelectResultEvent(Class<?> clazz, String id, ArrayList<Contact> selectedContactList) {
        mClass = clazz;
        mId = id;
        mSelectedContactList = selectedContactList;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }

    /**
     * The first chosen contact, or null when none was chosen.
     */
    public Contact getSingleSelectedContact() {
        return mSelectedContactList == null || mSelectedContactList.isEmpty() ? null : mSelectedContactList.get(0);
    }
}
