/*
 * Builds and reads the launch extras of AddressBookSelectActivity. Builder collects optional
 * values, bundle() writes only those that were set, and intent() or start() wrap that bundle in an
 * explicit intent. parse() wraps a Bundle or Intent in a Parser. Parser.into copies only the keys
 * present onto the activity's fields, so the Keys strings are the contract between both sides.
 */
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
  /**
   * Both Builder and Parser use these strings, so renaming one breaks reading extras from intents
   * built with the old name.
   */
  public interface Keys {
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_MAX_SELECTABLE_COUNT = "m_max_selectable_count";
    String M_SHIELD_CONTACT_LIST = "m_shield_contact_list";
    String M_SELECTED_CONTACT_LIST = "m_selected_contact_list";
  }

  public static class Builder {
    /**
     * Boxed types let null mean "not set", so the key is left out of the bundle instead of being
     * written as 0.
     */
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

    /**
     * Class goes in as a Serializable and the contact lists as parcelable array lists, so Contact
     * has to be Parcelable for this to compile.
     */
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

    /**
     * An explicit intent aimed at AddressBookSelectActivity carries the bundle built from the
     * current builder values.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, AddressBookSelectActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, and this
     * intent does not add it.
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Parser {
    /**
     * May be null, for example when the launch intent had no extras; every reader checks isNull
     * first.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class<?> mClass() {
      return isNull() ? null : (Class<?>) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasMMaxSelectableCount() {
      return !isNull() && bundle.containsKey(Keys.M_MAX_SELECTABLE_COUNT);
    }

    public int mMaxSelectableCount(int defaultValue) {
      // The default is returned both when there is no bundle and when the key is missing or holds
      // a non-int value.
      return isNull() ? defaultValue : bundle.getInt(Keys.M_MAX_SELECTABLE_COUNT, defaultValue);
    }

    public boolean hasMShieldContactList() {
      return !isNull() && bundle.containsKey(Keys.M_SHIELD_CONTACT_LIST);
    }

    public ArrayList<Contact> mShieldContactList() {
      return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_SHIELD_CONTACT_LIST);
    }

    public boolean hasMSelectedContactList() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_CONTACT_LIST);
    }

    public ArrayList<Contact> mSelectedContactList() {
      return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_SELECTED_CONTACT_LIST);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(AddressBookSelectActivity target) {
      // Each field is overwritten only when its key is present, so values already in the activity
      // survive missing extras.
      if (hasMClass()) target.mClass = mClass();
      if (hasMId()) target.mId = mId();
      // The current field value is passed as the default, so a key holding a non-int leaves the
      // field unchanged.
      if (hasMMaxSelectableCount()) target.mMaxSelectableCount = mMaxSelectableCount(target.mMaxSelectableCount);
      if (hasMShieldContactList()) target.mShieldContactList = mShieldContactList();
      if (hasMSelectedContactList()) target.mSelectedContactList = mSelectedContactList();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one without extras (getExtras then returns null), gives a Parser whose
    // readers return null or the default.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
