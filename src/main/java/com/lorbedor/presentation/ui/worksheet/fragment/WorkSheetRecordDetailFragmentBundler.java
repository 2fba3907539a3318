/*
 * Carries the optional arguments of WorkSheetRecordDetailFragment in a Bundle. The Builder keeps
 * each value in a nullable field, with flags and the int boxed so that unset differs from false or
 * 0, and bundle() writes only the fields that were set. The Parser wraps a bundle that may be null
 * and offers a has... check and a getter for each key. Its into copies only present keys onto the
 * fragment's fields. Keys is the single list of names both sides share.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Makes WorkSheetRecordDetailFragment with its arguments and reads them back. The host
 * activity's extras use the same keys, so they can be handed on as the fragment's arguments.
 */
public class WorkSheetRecordDetailFragmentBundler {
  /**
   * Handed to Utils.silentCast by Parser.mClass.
   */
  public static final String TAG = "WorkSheetRecordDetailFragmentBundler";

  /**
   * Every key here is written by bundle() and read by the Parser method of the same name; after a
   * rename, bundles written under the old name would no longer be read.
   */
  public interface Keys {
    String IS_FROM_HISTORY_LIST = "is_from_history_list";
    String IS_FROM_BIN = "is_from_bin";
    String M_BTN_ID = "m_btn_id";
    String M_CLASS = "m_class";
    String M_APP_ID = "m_app_id";
    String M_SOURCE_ID = "m_source_id";
    String M_WORK_ID = "m_work_id";
    String M_INTO_COMMENT_ACTIVITY = "m_into_comment_activity";
    String M_PROJECT_ID = "m_project_id";
    String M_WORK_SHEET_ROW_BTN = "m_work_sheet_row_btn";
    String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";
    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORKFLOW_FORM_PROPERTIES = "m_workflow_form_properties";
    String M_REVERSE_RELEVANCE_ROW_ID = "m_reverse_relevance_row_id";
    String M_STAGE_VIEW_GROUP_CONTROL = "m_stage_view_group_control";
    String M_RELEVANCE_SOURCE_CONTROL_ID = "m_relevance_source_control_id";
    String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String IS_ADD_RECORD = "is_add_record";
    String M_GET_TYPE = "m_get_type";
    String M_IS_FROM_WORK_FLOW = "m_is_from_work_flow";
  }

  public static class Builder {
    /**
     * Boxed Boolean and Integer fields start null, so a flag or number never set is left out of
     * the bundle rather than written as false or 0, and into then leaves the fragment's own
     * default.
     */
    private Boolean isFromHistoryList;
    private Boolean isFromBin;
    private String mBtnId;
    /**
     * A Class is Serializable, so bundle() stores it with putSerializable, and Parser.mClass reads
     * it back.
     */
    private Class<?> mClass;
    private String mAppId;
    private String mSourceId;
    private String mWorkId;
    private Boolean mIntoCommentActivity;
    private String mProjectId;
    private WorkSheetRowBtn mWorkSheetRowBtn;
    private WorkSheetDetail mWorkSheetDetail;
    private WorksheetTemplateEntity mWorksheetTemplateEntity;
    private WorkSheetView mWorkSheetView;
    private String mInstanceId;
    private ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    private String mReverseRelevanceRowId;
    private WorksheetTemplateControl mStageViewGroupControl;
    private String mRelevanceSourceControlId;
    private String mRelevanceWorkSheetId;
    private String mRowId;
    private String mWorkSheetId;
    private Boolean isAddRecord;
    private Integer mGetType;
    private Boolean mIsFromWorkFlow;

    /**
     * Only build() creates a Builder.
     */
    private Builder() {
    }

    /**
     * Every setter stores its value and returns this for chaining; calling one twice keeps the
     * last value.
     */
    public Builder isFromHistoryList(boolean isFromHistoryList) {
      this.isFromHistoryList = isFromHistoryList;
      return this;
    }

    public Builder isFromBin(boolean isFromBin) {
      this.isFromBin = isFromBin;
      return this;
    }

    /**
     * Object setters accept null, which clears the value so that bundle() leaves the key out.
     */
    public Builder mBtnId(String mBtnId) {
      this.mBtnId = mBtnId;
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

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    /**
     * The boolean is boxed when stored, so even false counts as set: the key is written, and into
     * then replaces the fragment's default with false.
     */
    public Builder mIntoCommentActivity(boolean mIntoCommentActivity) {
      this.mIntoCommentActivity = mIntoCommentActivity;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mWorkSheetRowBtn(WorkSheetRowBtn mWorkSheetRowBtn) {
      this.mWorkSheetRowBtn = mWorkSheetRowBtn;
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

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    /**
     * The list given is the one bundle() later puts with putParcelableArrayList, so changes made
     * to it before bundle() is called show in the bundle.
     */
    public Builder mWorkflowFormProperties(ArrayList<WorkflowFormProperties> mWorkflowFormProperties) {
      this.mWorkflowFormProperties = mWorkflowFormProperties;
      return this;
    }

    public Builder mReverseRelevanceRowId(String mReverseRelevanceRowId) {
      this.mReverseRelevanceRowId = mReverseRelevanceRowId;
      return this;
    }

    public Builder mStageViewGroupControl(WorksheetTemplateControl mStageViewGroupControl) {
      this.mStageViewGroupControl = mStageViewGroupControl;
      return this;
    }

    public Builder mRelevanceSourceControlId(String mRelevanceSourceControlId) {
      this.mRelevanceSourceControlId = mRelevanceSourceControlId;
      return this;
    }

    public Builder mRelevanceWorkSheetId(String mRelevanceWorkSheetId) {
      this.mRelevanceWorkSheetId = mRelevanceWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder isAddRecord(boolean isAddRecord) {
      this.isAddRecord = isAddRecord;
      return this;
    }

    /**
     * Like the flags, 0 is a real value here: mGetType(0) writes the key, unlike never calling
     * this.
     */
    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mIsFromWorkFlow(boolean mIsFromWorkFlow) {
      this.mIsFromWorkFlow = mIsFromWorkFlow;
      return this;
    }

    /**
     * Makes a new Bundle on each call and writes a key only for a non-null field. For example,
     * build().mRowId("r1").isFromHistoryList(false).bundle() holds exactly the two keys M_ROW_ID
     * and IS_FROM_HISTORY_LIST.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (isFromHistoryList != null) bundle.putBoolean(Keys.IS_FROM_HISTORY_LIST, isFromHistoryList);
      if (isFromBin != null) bundle.putBoolean(Keys.IS_FROM_BIN, isFromBin);
      if (mBtnId != null) bundle.putString(Keys.M_BTN_ID, mBtnId);
      // Each object goes in with the put method for its kind: the Class as a Serializable, the
      // model objects as Parcelables and the form properties as a Parcelable list.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mWorkId != null) bundle.putString(Keys.M_WORK_ID, mWorkId);
      if (mIntoCommentActivity != null) bundle.putBoolean(Keys.M_INTO_COMMENT_ACTIVITY, mIntoCommentActivity);
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      if (mWorkSheetRowBtn != null) bundle.putParcelable(Keys.M_WORK_SHEET_ROW_BTN, mWorkSheetRowBtn);
      if (mWorkSheetDetail != null) bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      if (mWorksheetTemplateEntity != null) bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      if (mWorkSheetView != null) bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      if (mInstanceId != null) bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      if (mWorkflowFormProperties != null) bundle.putParcelableArrayList(Keys.M_WORKFLOW_FORM_PROPERTIES, mWorkflowFormProperties);
      if (mReverseRelevanceRowId != null) bundle.putString(Keys.M_REVERSE_RELEVANCE_ROW_ID, mReverseRelevanceRowId);
      if (mStageViewGroupControl != null) bundle.putParcelable(Keys.M_STAGE_VIEW_GROUP_CONTROL, mStageViewGroupControl);
      if (mRelevanceSourceControlId != null) bundle.putString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      if (mRelevanceWorkSheetId != null) bundle.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      // Keys are written independently; bundle() checks no combination, so a row id without a
      // worksheet id is written as it is.
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (isAddRecord != null) bundle.putBoolean(Keys.IS_ADD_RECORD, isAddRecord);
      // Unboxed by putInt, which the null check on the same line makes possible.
      if (mGetType != null) bundle.putInt(Keys.M_GET_TYPE, mGetType);
      if (mIsFromWorkFlow != null) bundle.putBoolean(Keys.M_IS_FROM_WORK_FLOW, mIsFromWorkFlow);
      return bundle;
    }

    /**
     * Each call makes a new fragment with a fresh bundle built from the Builder's current values,
     * so one Builder can make several fragments.
     */
    public WorkSheetRecordDetailFragment create() {
      WorkSheetRecordDetailFragment fragment = new WorkSheetRecordDetailFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Parser {
    /**
     * May be null; every reader checks isNull first, so a null bundle reads as empty.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * When this is true, each has... method returns false and each getter returns null or the
     * default it was given.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * The has... checks tell a key stored as false or 0 from a missing key, which the getters with
     * defaults cannot do.
     */
    public boolean hasIsFromHistoryList() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_HISTORY_LIST);
    }

    /**
     * The default is returned both for a null bundle and for a missing key; for example,
     * isFromHistoryList(true) on a bundle without the key gives true.
     */
    public boolean isFromHistoryList(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FROM_HISTORY_LIST, defaultValue);
    }

    public boolean hasIsFromBin() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_BIN);
    }

    public boolean isFromBin(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FROM_BIN, defaultValue);
    }

    /**
     * String and object getters return null both for a null bundle and for a missing key;
     * hasMBtnId tells those cases apart from a stored null.
     */
    public boolean hasMBtnId() {
      return !isNull() && bundle.containsKey(Keys.M_BTN_ID);
    }

    public String mBtnId() {
      return isNull() ? null : bundle.getString(Keys.M_BTN_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class<?> mClass() {
      // Unlike the other getters, this one checks hasMClass first, so a missing key gives null
      // without reaching silentCast, which is given the stored Serializable to cast to Class.
      return hasMClass() ? Utils.<Class<?>>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      return isNull() ? null : bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      return isNull() ? null : bundle.getString(Keys.M_SOURCE_ID);
    }

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    public String mWorkId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_ID);
    }

    public boolean hasMIntoCommentActivity() {
      return !isNull() && bundle.containsKey(Keys.M_INTO_COMMENT_ACTIVITY);
    }

    public boolean mIntoCommentActivity(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.M_INTO_COMMENT_ACTIVITY, defaultValue);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    /**
     * Parcelable getters use the typed getParcelable with the model class as type argument,
     * matching the putParcelable calls in bundle().
     */
    public boolean hasMWorkSheetRowBtn() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ROW_BTN);
    }

    public WorkSheetRowBtn mWorkSheetRowBtn() {
      return isNull() ? null : bundle.<WorkSheetRowBtn>getParcelable(Keys.M_WORK_SHEET_ROW_BTN);
    }

    public boolean hasMWorkSheetDetail() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_DETAIL);
    }

    public WorkSheetDetail mWorkSheetDetail() {
      return isNull() ? null : bundle.<WorkSheetDetail>getParcelable(Keys.M_WORK_SHEET_DETAIL);
    }

    public boolean hasMWorksheetTemplateEntity() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public WorksheetTemplateEntity mWorksheetTemplateEntity() {
      return isNull() ? null : bundle.<WorksheetTemplateEntity>getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      return isNull() ? null : bundle.<WorkSheetView>getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    public String mInstanceId() {
      return isNull() ? null : bundle.getString(Keys.M_INSTANCE_ID);
    }

    public boolean hasMWorkflowFormProperties() {
      return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_FORM_PROPERTIES);
    }

    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties() {
      // Read with getParcelableArrayList to match the putParcelableArrayList call in bundle().
      return isNull() ? null : bundle.<WorkflowFormProperties>getParcelableArrayList(Keys.M_WORKFLOW_FORM_PROPERTIES);
    }

    public boolean hasMReverseRelevanceRowId() {
      return !isNull() && bundle.containsKey(Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    public String mReverseRelevanceRowId() {
      return isNull() ? null : bundle.getString(Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    /**
     * The stage view group control comes back as a whole WorksheetTemplateControl, because it was
     * put with putParcelable.
     */
    public boolean hasMStageViewGroupControl() {
      return !isNull() && bundle.containsKey(Keys.M_STAGE_VIEW_GROUP_CONTROL);
    }

    public WorksheetTemplateControl mStageViewGroupControl() {
      return isNull() ? null : bundle.<WorksheetTemplateControl>getParcelable(Keys.M_STAGE_VIEW_GROUP_CONTROL);
    }

    public boolean hasMRelevanceSourceControlId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public String mRelevanceSourceControlId() {
      return isNull() ? null : bundle.getString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public boolean hasMRelevanceWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public String mRelevanceWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasIsAddRecord() {
      return !isNull() && bundle.containsKey(Keys.IS_ADD_RECORD);
    }

    public boolean isAddRecord(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_ADD_RECORD, defaultValue);
    }

    public boolean hasMGetType() {
      return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
    }

    /**
     * The int form needs a default because a missing key cannot be null; mGetType(1) on a bundle
     * without the key gives 1.
     */
    public int mGetType(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt(Keys.M_GET_TYPE, defaultValue);
    }

    public boolean hasMIsFromWorkFlow() {
      return !isNull() && bundle.containsKey(Keys.M_IS_FROM_WORK_FLOW);
    }

    public boolean mIsFromWorkFlow(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.M_IS_FROM_WORK_FLOW, defaultValue);
    }

    /**
     * Only present keys overwrite fields, so absent ones keep the fragment's defaults.
     */
    public void into(WorkSheetRecordDetailFragment target) {
      // Flag and int fields pass the fragment's current value as the default. Since the key is
      // present, that default is used only when the stored value is not of the expected type,
      // because Bundle then returns the default and the field stays as it was.
      if (hasIsFromHistoryList()) target.isFromHistoryList = isFromHistoryList(target.isFromHistoryList);
      if (hasIsFromBin()) target.isFromBin = isFromBin(target.isFromBin);
      if (hasMBtnId()) target.mBtnId = mBtnId();
      // Object fields take whatever the getter gives, so a key present with a null value sets the
      // field to null.
      if (hasMClass()) target.mClass = mClass();
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMSourceId()) target.mSourceId = mSourceId();
      if (hasMWorkId()) target.mWorkId = mWorkId();
      // The same default rule as above holds for mIntoCommentActivity here and for isAddRecord,
      // mGetType and mIsFromWorkFlow below.
      if (hasMIntoCommentActivity()) target.mIntoCommentActivity = mIntoCommentActivity(target.mIntoCommentActivity);
      if (hasMProjectId()) target.mProjectId = mProjectId();
      if (hasMWorkSheetRowBtn()) target.mWorkSheetRowBtn = mWorkSheetRowBtn();
      if (hasMWorkSheetDetail()) target.mWorkSheetDetail = mWorkSheetDetail();
      if (hasMWorksheetTemplateEntity()) target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      if (hasMWorkSheetView()) target.mWorkSheetView = mWorkSheetView();
      if (hasMInstanceId()) target.mInstanceId = mInstanceId();
      if (hasMWorkflowFormProperties()) target.mWorkflowFormProperties = mWorkflowFormProperties();
      if (hasMReverseRelevanceRowId()) target.mReverseRelevanceRowId = mReverseRelevanceRowId();
      if (hasMStageViewGroupControl()) target.mStageViewGroupControl = mStageViewGroupControl();
      if (hasMRelevanceSourceControlId()) target.mRelevanceSourceControlId = mRelevanceSourceControlId();
      if (hasMRelevanceWorkSheetId()) target.mRelevanceWorkSheetId = mRelevanceWorkSheetId();
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
      if (hasIsAddRecord()) target.isAddRecord = isAddRecord(target.isAddRecord);
      if (hasMGetType()) target.mGetType = mGetType(target.mGetType);
      if (hasMIsFromWorkFlow()) target.mIsFromWorkFlow = mIsFromWorkFlow(target.mIsFromWorkFlow);
    }
  }

  /**
   * Accepts a null bundle; see isNull.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
