/*
 * Collects a contact list, a permission flag, a Class and an id. Only those that were set are
 * written into the Bundle of an explicit Intent for WorkSheetControlMembersListActivity. No Parser
 * is declared here, only the Keys the values are stored under.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * Builds launch intents for WorkSheetControlMembersListActivity.
 */
public class WorkSheetControlMembersListActivityBundler {
  public interface Keys {
    String M_CONTACTS = "m_contacts";
    String M_HAS_PERMISSION = "m_has_permission";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
  }

  public static class Builder {
    private ArrayList<Contact> mContacts;
    /**
     * The flag is boxed so that an unset value stays null and leaves M_HAS_PERMISSION out of the
     * bundle, while an explicit false is written.
     */
    private Boolean mHasPermission;
    private Class<?> mClass;
    private String mId;

    private Builder() {
    }

    public Builder mContacts(ArrayList<Contact> mContacts) {
      this.mContacts = mContacts;
      return this;
    }

    public Builder mHasPermission(boolean mHasPermission) {
      this.mHasPermission = mHasPermission;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // putParcelableArrayList takes a list of Parcelable, so Contact must implement Parcelable.
      if (mContacts != null) bundle.putParcelableArrayList(Keys.M_CONTACTS, mContacts);
      if (mHasPermission != null) bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
      // Class implements Serializable, so it goes in with putSerializable and comes back through
      // getSerializable.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetControlMembersListActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
