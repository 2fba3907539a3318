/*
 * Builds the Bundle and Intent that launch the record detail activity, using a fluent builder
 * whose setters only record values. bundle() writes each value that was set under a key from Keys,
 * and intent() and start() wrap that bundle. Keys extends the fragment's key interface, so the
 * inherited names are the fragment's own strings. The activity can therefore pass its extras on
 * unchanged as the fragment's arguments, and any key left out falls back to the reader's default.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragmentBundler;

/**
 * Builds launch intents for WorkSheetRecordDetailFragmentActivity. The fragment's arguments are
 * put under the fragment's own keys, so the activity hands its extras on to the fragment as they
 * are.
 */
public class WorkSheetRecordDetailFragmentActivityBundler {
  /**
   * Constants inherited from the fragment's Keys, such as M_WORK_SHEET_ID and IS_ADD_RECORD, keep
   * the fragment's values; only the names declared here are new.
   */
  public interface Keys extends WorkSheetRecordDetailFragmentBundler.Keys {
    /**
     * The three-argument form's last argument: 1 when its callers add a row, 2 when they open one.
     */
    String M_TYPE = "m_type";
    /**
     * These keys are written by bundle() below when their setters were called; the reading side is
     * wherever these constants are looked up.
     */
    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";
    String M_AUTO_COUNT = "m_auto_count";
    String M_IS_ADD_SUN_RELEVANCE = "m_is_add_sun_relevance";
    String M_NEED_UPLOAD_SUN_RELEVANCE = "m_need_upload_sun_relevance";
    String M_SUN_RELEVANCE_CONTROL_NAME = "m_sun_relevance_control_name";
    String M_MASTER_ROW_ID = "m_master_row_id";
    String M_MASTER_CONTROL_ID = "m_master_control_id";
    String M_HAS_EDIT_SUN_ROW_PERMISSION = "m_has_edit_sun_row_permission";
  }

  public static class Builder {
    /**
     * Every field is an object type so that null means "never set"; bundle() leaves out a null
     * field entirely instead of writing a zero or false.
     */
    private String mWorkSheetId;
    private Integer mGetType;
    private Integer mType;
    private String mRowId;
    private String mSourceId;
    private String mAppId;
    private WorkSheetView mWorkSheetView;
    private Class<?> mClass;
    private Boolean isAddRecord;
    private String mProjectId;
    private String mRelevanceWorkSheetId;
    private String mRelevanceSourceControlId;
    private WorkSheetDetail mWorkSheetDetail;
    private WorksheetTemplateEntity mWorksheetTemplateEntity;
    private WorkSheetRowBtn mWorkSheetRowBtn;
    private String mBtnId;
    private String mReverseRelevanceRowId;
    private Boolean mShowContinueCreate;
    private Integer mAutoCount;
    private Boolean mIsAddSunRelevance;
    private Boolean mNeedUploadSunRelevance;
    private String mSunRelevanceControlName;
    private String mMasterRowId;
    private String mMasterControlId;
    private Boolean mHasEditSunRowPermission;
    private Boolean isFromHistoryList;

    /**
     * Private, so a Builder is only obtained through build().
     */
    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    /**
     * The setter takes an int, and the boxed field stays null until it is called, which is how
     * bundle() tells zero from unset.
     */
    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    /**
     * The class is stored as a Serializable extra, which works because java.lang.Class implements
     * Serializable.
     */
    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    /**
     * Leaving this unset omits IS_ADD_RECORD, and the activity's getBooleanExtra then reads false
     * and treats the row as an existing one.
     */
    public Builder isAddRecord(boolean isAddRecord) {
      this.isAddRecord = isAddRecord;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mRelevanceWorkSheetId(String mRelevanceWorkSheetId) {
      this.mRelevanceWorkSheetId = mRelevanceWorkSheetId;
      return this;
    }

    public Builder mRelevanceSourceControlId(String mRelevanceSourceControlId) {
      this.mRelevanceSourceControlId = mRelevanceSourceControlId;
      return this;
    }

    public Builder mWorkSheetDetail(WorkSheetDetail mWorkSheetDetail) {
      this.mWorkSheetDetail = mWorkSheetDetail;
      return this;
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mWorkSheetRowBtn(WorkSheetRowBtn mWorkSheetRowBtn) {
      this.mWorkSheetRowBtn = mWorkSheetRowBtn;
      return this;
    }

    public Builder mBtnId(String mBtnId) {
      this.mBtnId = mBtnId;
      return this;
    }

    public Builder mReverseRelevanceRowId(String mReverseRelevanceRowId) {
      this.mReverseRelevanceRowId = mReverseRelevanceRowId;
      return this;
    }

    /**
     * Like the other boolean setters, false is still written to the bundle once called; only an
     * uncalled setter leaves the key out.
     */
    public Builder mShowContinueCreate(boolean mShowContinueCreate) {
      this.mShowContinueCreate = mShowContinueCreate;
      return this;
    }

    public Builder mAutoCount(int mAutoCount) {
      this.mAutoCount = mAutoCount;
      return this;
    }

    public Builder mIsAddSunRelevance(boolean mIsAddSunRelevance) {
      this.mIsAddSunRelevance = mIsAddSunRelevance;
      return this;
    }

    public Builder mNeedUploadSunRelevance(boolean mNeedUploadSunRelevance) {
      this.mNeedUploadSunRelevance = mNeedUploadSunRelevance;
      return this;
    }

    public Builder mSunRelevanceControlName(String mSunRelevanceControlName) {
      this.mSunRelevanceControlName = mSunRelevanceControlName;
      return this;
    }

    public Builder mMasterRowId(String mMasterRowId) {
      this.mMasterRowId = mMasterRowId;
      return this;
    }

    public Builder mMasterControlId(String mMasterControlId) {
      this.mMasterControlId = mMasterControlId;
      return this;
    }

    public Builder mHasEditSunRowPermission(boolean mHasEditSunRowPermission) {
      this.mHasEditSunRowPermission = mHasEditSunRowPermission;
      return this;
    }

    public Builder isFromHistoryList(boolean isFromHistoryList) {
      this.isFromHistoryList = isFromHistoryList;
      return this;
    }

    /**
     * Returns a new Bundle on each call with one entry per non-null field, so building twice from
     * the same Builder gives two equal, separate bundles.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      // Auto-unboxing here is safe because the null check comes first; an Integer that was never
      // set is skipped.
      if (mGetType != null) bundle.putInt(Keys.M_GET_TYPE, mGetType);
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      // The view, detail, template and row-button objects go in as Parcelables, so they are sent
      // by value and the receiver gets its own copies.
      if (mWorkSheetView != null) bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      // The activity's isAddRecord reads this key, so it must sit at the top level of the extras,
      // which intent() ensures.
      if (isAddRecord != null) bundle.putBoolean(Keys.IS_ADD_RECORD, isAddRecord);
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      if (mRelevanceWorkSheetId != null) bundle.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      if (mRelevanceSourceControlId != null) bundle.putString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      if (mWorkSheetDetail != null) bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      if (mWorksheetTemplateEntity != null) bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      if (mWorkSheetRowBtn != null) bundle.putParcelable(Keys.M_WORK_SHEET_ROW_BTN, mWorkSheetRowBtn);
      if (mBtnId != null) bundle.putString(Keys.M_BTN_ID, mBtnId);
      if (mReverseRelevanceRowId != null) bundle.putString(Keys.M_REVERSE_RELEVANCE_ROW_ID, mReverseRelevanceRowId);
      if (mShowContinueCreate != null) bundle.putBoolean(Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      if (mAutoCount != null) bundle.putInt(Keys.M_AUTO_COUNT, mAutoCount);
      if (mIsAddSunRelevance != null) bundle.putBoolean(Keys.M_IS_ADD_SUN_RELEVANCE, mIsAddSunRelevance);
      if (mNeedUploadSunRelevance != null) bundle.putBoolean(Keys.M_NEED_UPLOAD_SUN_RELEVANCE, mNeedUploadSunRelevance);
      if (mSunRelevanceControlName != null) bundle.putString(Keys.M_SUN_RELEVANCE_CONTROL_NAME, mSunRelevanceControlName);
      if (mMasterRowId != null) bundle.putString(Keys.M_MASTER_ROW_ID, mMasterRowId);
      if (mMasterControlId != null) bundle.putString(Keys.M_MASTER_CONTROL_ID, mMasterControlId);
      if (mHasEditSunRowPermission != null) bundle.putBoolean(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, mHasEditSunRowPermission);
      // IS_FROM_HISTORY_LIST is an inherited key; the history list screen sets it to true when it
      // opens a row.
      if (isFromHistoryList != null) bundle.putBoolean(Keys.IS_FROM_HISTORY_LIST, isFromHistoryList);
      return bundle;
    }

    /**
     * The intent names WorkSheetRecordDetailFragmentActivity explicitly, and the bundle is merged
     * into its extras at the top level rather than nested under one key.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRecordDetailFragmentActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Starts the activity with the given context; the builder itself keeps no reference to that
     * context.
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  /**
   * Entry point; each call returns a fresh Builder with every field null.
   */
  public static Builder build() {
    return new Builder();
  }
}
