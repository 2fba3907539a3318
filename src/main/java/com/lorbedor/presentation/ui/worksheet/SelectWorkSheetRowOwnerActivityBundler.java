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

    public Bundle bundle() {
      Bundle bundle = new Bundle();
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

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
