/*
 * Turns the row-owner picker's launch arguments into an Intent and back. Builder keeps values in
 * nullable fields, and bundle() writes only the ones that are set under the Keys names. parse()
 * wraps the extras in a Parser, whose has*() and getter pairs let into() copy each present value
 * onto the activity.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

/**
 * Builds launch intents for SelectWorkSheetRowOwnerActivity.
 */
public class SelectWorkSheetRowOwnerActivityBundler {
  public interface Keys {
    String M_OWNER_ACCOUNT = "m_owner_account";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_IS_BATCH = "m_is_batch";
    String M_CLASS = "m_class";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
  }

  public static class Builder {
    private Contact mOwnerAccount;
    private String mWorkSheetId;
    private String mRowId;
    /**
     * Boxed so that an unset flag writes no key, while mIsBatch(false) still writes one.
     */
    private Boolean mIsBatch;
    private Class<?> mClass;
    private String mAppId;
    private String mViewId;

    private Builder() {
    }

    public Builder mOwnerAccount(Contact mOwnerAccount) {
      this.mOwnerAccount = mOwnerAccount;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mIsBatch(boolean mIsBatch) {
      this.mIsBatch = mIsBatch;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    /**
     * Null fields are skipped, so a fresh Builder produces an empty Bundle.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Contact goes in through putParcelable and is read back with getParcelable in
      // mOwnerAccount().
      if (mOwnerAccount != null) bundle.putParcelable(Keys.M_OWNER_ACCOUNT, mOwnerAccount);
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mIsBatch != null) bundle.putBoolean(Keys.M_IS_BATCH, mIsBatch);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectWorkSheetRowOwnerActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Starts the activity with the intent from intent(context) and adds no flags.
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
     * Null when parse received a null intent or null extras; every has*() then returns false.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMOwnerAccount() {
      // containsKey separates a missing key from a present one, which the getters can't, since
      // they return null for a missing key.
      return !isNull() && bundle.containsKey(Keys.M_OWNER_ACCOUNT);
    }

    public Contact mOwnerAccount() {
      return isNull() ? null : bundle.<Contact>getParcelable(Keys.M_OWNER_ACCOUNT);
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class<?> mClass() {
      // Cast directly to Class, so a value of another type under this key throws
      // ClassCastException here.
      return isNull() ? null : (Class<?>) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      return isNull() ? null : bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      return isNull() ? null : bundle.getString(Keys.M_VIEW_ID);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(SelectWorkSheetRowOwnerActivity target) {
      // A null target throws NullPointerException at the first present key; with a null bundle
      // nothing is touched.
      if (hasMOwnerAccount()) target.mOwnerAccount = mOwnerAccount();
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMClass()) target.mClass = mClass();
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMViewId()) target.mViewId = mViewId();
    }
  }

  /**
   * Accepts a null bundle, in which case the Parser reports every key as absent.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent short-circuits; otherwise getExtras(), which is null when the intent carries
    // no extras, goes through parse(Bundle).
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
