/*
 * Carries the seven launch arguments of WorkSheetRowOwnerActivity through an Intent's extras.
 * Builder stores each value and writes the non-null ones into a Bundle with the matching put
 * method: parcelables for the contact, the worksheet detail and the current user, strings for the
 * ids, and a boolean for mFromBin. Parser reads them back from a Bundle or an Intent. into()
 * copies only the keys that are present, so a launch that omits one leaves the activity's field at
 * its declared value. Both sides share the strings in Keys.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

/**
 * Builds launch intents for WorkSheetRowOwnerActivity.
 */
public class WorkSheetRowOwnerActivityBundler {
  public interface Keys {
    String M_OWNER_ACCOUNT = "m_owner_account";
    String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";
    String M_ROW_ID = "m_row_id";
    String M_CUR_USER = "m_cur_user";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_FROM_BIN = "m_from_bin";
  }

  public static class Builder {
    private Contact mOwnerAccount;
    private WorkSheetDetail mWorkSheetDetail;
    private String mRowId;
    private CurUser mCurUser;
    private String mAppId;
    private String mViewId;
    /**
     * Boxed so that false is still written, while an unset flag leaves the key out entirely.
     */
    private Boolean mFromBin;

    private Builder() {
    }

    public Builder mOwnerAccount(Contact mOwnerAccount) {
      this.mOwnerAccount = mOwnerAccount;
      return this;
    }

    public Builder mWorkSheetDetail(WorkSheetDetail mWorkSheetDetail) {
      this.mWorkSheetDetail = mWorkSheetDetail;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mCurUser(CurUser mCurUser) {
      this.mCurUser = mCurUser;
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

    public Builder mFromBin(boolean mFromBin) {
      this.mFromBin = mFromBin;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mOwnerAccount != null) bundle.putParcelable(Keys.M_OWNER_ACCOUNT, mOwnerAccount);
      if (mWorkSheetDetail != null) bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mCurUser != null) bundle.putParcelable(Keys.M_CUR_USER, mCurUser);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      if (mFromBin != null) bundle.putBoolean(Keys.M_FROM_BIN, mFromBin);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRowOwnerActivity.class);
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

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle makes every has-method false and every getter return null, or the caller's
     * default in the case of mFromBin.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMOwnerAccount() {
      return !isNull() && bundle.containsKey(Keys.M_OWNER_ACCOUNT);
    }

    public Contact mOwnerAccount() {
      // The type argument only fixes the result type; a stored value of another class fails with
      // ClassCastException where the result is assigned.
      return isNull() ? null : bundle.<Contact>getParcelable(Keys.M_OWNER_ACCOUNT);
    }

    public boolean hasMWorkSheetDetail() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_DETAIL);
    }

    public WorkSheetDetail mWorkSheetDetail() {
      return isNull() ? null : bundle.<WorkSheetDetail>getParcelable(Keys.M_WORK_SHEET_DETAIL);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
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

    public boolean hasMFromBin() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_BIN);
    }

    /**
     * The caller supplies the default because a boolean cannot be null; Bundle.getBoolean also
     * returns it when the key is missing or holds a value of another type.
     */
    public boolean mFromBin(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.M_FROM_BIN, defaultValue);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(WorkSheetRowOwnerActivity target) {
      if (hasMOwnerAccount()) target.mOwnerAccount = mOwnerAccount();
      if (hasMWorkSheetDetail()) target.mWorkSheetDetail = mWorkSheetDetail();
      if (hasMRowId()) target.mRowId = mRowId();
      // The current user is read directly here, with the same presence check the other fields get
      // through their has-methods.
      if (!isNull() && bundle.containsKey(Keys.M_CUR_USER)) target.mCurUser = bundle.<CurUser>getParcelable(Keys.M_CUR_USER);
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMViewId()) target.mViewId = mViewId();
      // Passing the target's own value as the default means a key holding a non-boolean leaves
      // mFromBin unchanged; a stored true sets it to true whatever it was before.
      if (hasMFromBin()) target.mFromBin = mFromBin(target.mFromBin);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent and an intent without extras both give a Parser over null, which makes into()
    // change nothing.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
