package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A person in a member control's value, as a row's changes send it: the same JSON as a Contact,
 * which reads the value back.
 */
public class WorksheetRowMember {

    public String contactId;

    @SerializedName("fullname")
    public String fullName;

    public WorksheetRowMember(String contactId, String fullName) {
        this.contactId = contactId;
        this.fullName = fullName;
    }
}
