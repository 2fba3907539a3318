/*
 * Passes five string arguments to WorkSheetBtnListActivity. The Builder holds them in fields, and
 * bundle() writes only the non-null ones under the Keys names, so an unset argument is absent from
 * the extras rather than present as null. The Parser reads the same keys back: the has*() methods
 * report whether a key is present, and the getters return null for a null bundle or a missing key.
 * into() copies only the present keys onto the activity.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorkSheetBtnListActivity.
 */
public class WorkSheetBtnListActivityBundler {
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_PROJECT_ID = "m_project_id";
  }

  public static class Builder {
    private String mWorkSheetId;
    private String mRowId;
    private String mAppId;
    private String mViewId;
    private String mProjectId;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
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

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    /**
     * Each call builds a new Bundle, so the Builder can be changed or reused after an intent is
     * made. For example, with only mWorkSheetId and mRowId set, the bundle holds two keys.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetBtnListActivity.class);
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
     * True when parse() got a null Bundle or a null Intent. Every accessor checks this first, so
     * none of them throws in that case.
     */
    public boolean isNull() {
      return bundle == null;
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

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(WorkSheetBtnListActivity target) {
      // For example, extras holding only m_row_id change mRowId and leave mWorkSheetId at its
      // previous value.
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMViewId()) target.mViewId = mViewId();
      if (hasMProjectId()) target.mProjectId = mProjectId();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a Parser over null. A non-null intent without extras passes
    // getExtras()'s null into parse(Bundle) and reaches the same state.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
