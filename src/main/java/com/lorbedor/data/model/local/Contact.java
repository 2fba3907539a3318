/*
 * A contact with an id, a name and an avatar; Gson reads the name from the JSON key "fullname",
 * and the contact travels as a Parcelable. Equality and hashing rest on contactId alone, so two
 * contacts with the same id but different names or avatars count as equal.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person in the address book.
 */
public class Contact implements Parcelable {

    public String contactId;
    @SerializedName("fullname")
    public String fullName;
    public String avatar;

    public Contact() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, avatar.
     */
    protected Contact(Parcel in) {
        contactId = in.readString();
        fullName = in.readString();
        avatar = in.readString();
    }

    /**
     * Two contacts are the same person when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        // A contact with a null id equals only itself, not even another contact whose id is also
        // null.
        return contactId != null && contactId.equals(((Contact) o).contactId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same id gives the same hash, and a null id hashes to 0.
        return contactId == null ? 0 : contactId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as Contact(Parcel); a field added to Contact goes in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(fullName);
        dest.writeString(avatar);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
