/*
 * Builds and reads the launch extras of WorksheetShareActivity. Builder holds one optional value
 * per Keys name plus two transition resources. bundle() writes only the values that were set,
 * intent() targets the activity, and start() launches it and applies the transitions. parse()
 * wraps a bundle, or an intent's extras, in a Parser whose has/get pairs and into() read back the
 * worksheet id, row id, worksheet name and share URL that the activity takes as arguments.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for WorksheetShareActivity.
 */
public class WorksheetShareActivityBundler {
  /**
   * Builder writes and Parser reads under these names, so both sides must agree on them.
   */
  public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_PUBLIC_SHARE = "m_public_share";
    String M_SHARE_TITLE = "m_share_title";
    String M_SHARE_CONTENT = "m_share_content";
    String M_SHARE_URL = "m_share_url";
    String M_ROW_ID = "m_row_id";
    String M_WORKSHEET_NAME = "m_worksheet_name";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_SELECTION_ID = "m_selection_id";
    String M_IMAGE_URL = "m_image_url";
  }

  public static class Builder {
    private Class<?> mClass;
    private String mId;
    private String mWorkSheetId;
    /**
     * Boxed, so an unset flag writes no key rather than writing false.
     */
    private Boolean mPublicShare;
    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private String mRowId;
    private String mWorksheetName;
    private String mAppId;
    private String mViewId;
    private String mSelectionId;
    private String mImageUrl;
    /**
     * Zero means no animation; when both are zero, start() leaves the default transition.
     */
    private int enterAnimRes;
    private int exitAnimRes;

    private Builder() {
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mPublicShare(boolean mPublicShare) {
      this.mPublicShare = mPublicShare;
      return this;
    }

    public Builder mShareTitle(String mShareTitle) {
      this.mShareTitle = mShareTitle;
      return this;
    }

    public Builder mShareContent(String mShareContent) {
      this.mShareContent = mShareContent;
      return this;
    }

    public Builder mShareUrl(String mShareUrl) {
      this.mShareUrl = mShareUrl;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mWorksheetName(String mWorksheetName) {
      this.mWorksheetName = mWorksheetName;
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

    public Builder mSelectionId(String mSelectionId) {
      this.mSelectionId = mSelectionId;
      return this;
    }

    public Builder mImageUrl(String mImageUrl) {
      this.mImageUrl = mImageUrl;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A Class is Serializable, so it can travel in the bundle.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      // Unboxed here; the null check before it keeps this from throwing.
      if (mPublicShare != null) bundle.putBoolean(Keys.M_PUBLIC_SHARE, mPublicShare);
      if (mShareTitle != null) bundle.putString(Keys.M_SHARE_TITLE, mShareTitle);
      if (mShareContent != null) bundle.putString(Keys.M_SHARE_CONTENT, mShareContent);
      if (mShareUrl != null) bundle.putString(Keys.M_SHARE_URL, mShareUrl);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mWorksheetName != null) bundle.putString(Keys.M_WORKSHEET_NAME, mWorksheetName);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      if (mSelectionId != null) bundle.putString(Keys.M_SELECTION_ID, mSelectionId);
      if (mImageUrl != null) bundle.putString(Keys.M_IMAGE_URL, mImageUrl);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorksheetShareActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
      // overridePendingTransition exists only on Activity and must follow startActivity. With any
      // other Context, or with both resources zero, the default transition stays.
      if (context instanceof Activity && (enterAnimRes != 0 || exitAnimRes != 0)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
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
     * True for a null bundle, including one from a null intent; then every getter returns null and
     * every has-check returns false.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      // Also null when the key is absent.
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMWorksheetName() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_NAME);
    }

    public String mWorksheetName() {
      return isNull() ? null : bundle.getString(Keys.M_WORKSHEET_NAME);
    }

    public boolean hasMShareUrl() {
      return !isNull() && bundle.containsKey(Keys.M_SHARE_URL);
    }

    public String mShareUrl() {
      return isNull() ? null : bundle.getString(Keys.M_SHARE_URL);
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(WorksheetShareActivity target) {
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMWorksheetName()) target.mWorksheetName = mWorksheetName();
      if (hasMShareUrl()) target.mShareUrl = mShareUrl();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent yields an empty Parser instead of failing.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }
}
