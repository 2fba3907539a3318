package com.lorbedor.presentation.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * Builds launch intents for AddressBookSelectActivity.
 */
public class AddressBookSelectActivityBundler {
  public interface Keys {
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_MAX_SELECTABLE_COUNT = "m_max_selectable_count";
    String M_SHIELD_CONTACT_LIST = "m_shield_contact_list";
    String M_SELECTED_CONTACT_LIST = "m_selected_contact_list";
  }

  public static class Builder {
    private Integer mType;
    private Class<?> mClass;
    private String mId;
    private Integer mMaxSelectableCount;
    private ArrayList<Contact> mShieldContactList;
    private ArrayList<Contact> mSelectedContactList;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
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

    public Builder mMaxSelectableCount(int mMaxSelectableCount) {
      this.mMaxSelectableCount = mMaxSelectableCount;
      return this;
    }

    public Builder mShieldContactList(ArrayList<Contact> mShieldContactList) {
      this.mShieldContactList = mShieldContactList;
      return this;
    }

    public Builder mSelectedContactList(ArrayList<Contact> mSelectedContactList) {
      this.mSelectedContactList = mSelectedContactList;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mMaxSelectableCount != null) bundle.putInt(Keys.M_MAX_SELECTABLE_COUNT, mMaxSelectableCount);
      if (mShieldContactList != null) bundle.putParcelableArrayList(Keys.M_SHIELD_CONTACT_LIST, mShieldContactList);
      if (mSelectedContactList != null) bundle.putParcelableArrayList(Keys.M_SELECTED_CONTACT_LIST, mSelectedContactList);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AddressBookSelectActivity.class);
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
