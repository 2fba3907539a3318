package com.lorbedor.data.model.net.worksheet;

/**
 * A person in a member control's value, as a row's changes send it.
 */
public class WorksheetRowMember {

    public String contactId;

    public String fullName;

    public WorksheetRowMember(String contactId, String fullName) {
        this.contactId = contactId;
        this.fullName = fullName;
    }
}
