/*
 * Carries the relation-row picker's launch arguments through an Intent. Builder collects values in
 * nullable fields, bundle() writes the non-null ones under the Keys names, and intent() and
 * start() wrap that bundle. parse() hands the received extras to a Parser, which pairs a has*()
 * check with a getter for each key. into() uses those pairs to copy values onto the activity.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

/**
 * Bundle keys and accessors for the arguments of SelectRelevanceRowActivity. A key is written
 * only when its value is set, and into() copies only keys that are present, so absent keys leave
 * the activity's field defaults. mOnlySelectRow and mSelectedIds have no key: no caller sets them.
 */
public class SelectRelevanceRowActivityBundler {

  /**
   * Passed to the silentCast call in mClass(), together with the field name and the expected type
   * name.
   */
  public static final String TAG = "SelectRelevanceRowActivityBundler";

  /**
   * Builder.bundle() and Parser both go through these constants, so a key renamed here changes on
   * both sides at once.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_SELECTED_ROW_JSON = "m_selected_row_json";
    String IS_SINGLE_SELECT = "is_single_select";
    String ENTITY_NAME = "entity_name";
    String M_ID = "m_id";
    String M_CLASS = "m_class";
    String M_PROJECT_ID = "m_project_id";
    String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";
    String M_RELEVANCE_SOURCE_CONTROL_ID = "m_relevance_source_control_id";
    String M_VIEW_ID = "m_view_id";
    String M_ROW_ID = "m_row_id";
    String M_APP_ID = "m_app_id";
    String M_RELEVANCED_CONTROL = "m_relevanced_control";
    String M_SEARCH_KEY = "m_search_key";
    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";
    String M_AUTO_COUNT = "m_auto_count";
  }

  /**
   * Each call returns a new, independent Builder.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * A null intent, or one whose getExtras() is null because it carries no extras, yields a Parser
   * over null: every has*() is then false and into() changes nothing.
   */
  public static Parser parse(Intent intent) {
    return intent == null ? new Parser(null) : new Parser(intent.getExtras());
  }

  public static class Builder {
    private String mWorkSheetId;
    private String mSelectedRowJson;
    /**
     * Boolean and Integer are boxed so that null can mean "not set": calling isSingleSelect(false)
     * still writes the key, while never calling it leaves the key out.
     */
    private Boolean isSingleSelect;
    private String entityName;
    private String mId;
    private Class<?> mClass;
    private String mProjectId;
    private String mRelevanceWorkSheetId;
    private String mRelevanceSourceControlId;
    private String mViewId;
    private String mRowId;
    private String mAppId;
    private WorksheetTemplateControl mRelevancedControl;
    private String mSearchKey;
    private Boolean mShowContinueCreate;
    private Integer mAutoCount;

    private Builder() {}

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mSelectedRowJson(String mSelectedRowJson) {
      this.mSelectedRowJson = mSelectedRowJson;
      return this;
    }

    public Builder isSingleSelect(boolean isSingleSelect) {
      this.isSingleSelect = isSingleSelect;
      return this;
    }

    public Builder entityName(String entityName) {
      this.entityName = entityName;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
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

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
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

    public Builder mRelevancedControl(WorksheetTemplateControl mRelevancedControl) {
      this.mRelevancedControl = mRelevancedControl;
      return this;
    }

    public Builder mSearchKey(String mSearchKey) {
      this.mSearchKey = mSearchKey;
      return this;
    }

    /**
     * The primitive parameter is boxed, so any call at all marks this key as set, false included.
     */
    public Builder mShowContinueCreate(boolean mShowContinueCreate) {
      this.mShowContinueCreate = mShowContinueCreate;
      return this;
    }

    public Builder mAutoCount(int mAutoCount) {
      this.mAutoCount = mAutoCount;
      return this;
    }

    /**
     * Each key is written only when its field is non-null, so a fresh Builder gives an empty
     * Bundle; a setter called twice keeps its last value, and each bundle() call builds a new
     * Bundle from the current fields.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mSelectedRowJson != null) bundle.putString(Keys.M_SELECTED_ROW_JSON, mSelectedRowJson);
      if (isSingleSelect != null) bundle.putBoolean(Keys.IS_SINGLE_SELECT, isSingleSelect);
      if (entityName != null) bundle.putString(Keys.ENTITY_NAME, entityName);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      // Class is Serializable, so the class object goes in through putSerializable and is read
      // back by the Parser's mClass().
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      if (mRelevanceWorkSheetId != null) bundle.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      if (mRelevanceSourceControlId != null) bundle.putString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mRelevancedControl != null) bundle.putParcelable(Keys.M_RELEVANCED_CONTROL, mRelevancedControl);
      if (mSearchKey != null) bundle.putString(Keys.M_SEARCH_KEY, mSearchKey);
      if (mShowContinueCreate != null) bundle.putBoolean(Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      // putInt unboxes mAutoCount, and the null check is what keeps that from throwing when the
      // setter was never called.
      if (mAutoCount != null) bundle.putInt(Keys.M_AUTO_COUNT, mAutoCount);
      return bundle;
    }

    /**
     * The explicit target class fixes which activity receives these extras; putExtras merges the
     * bundle into the intent's extras.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectRelevanceRowActivity.class);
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

  public static class Parser {
    /**
     * May be null (see parse), which is why every accessor checks isNull() before touching it.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      // has*() answers whether the key was sent at all; the String getters can't tell that, since
      // getString gives null for a missing key.
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMSelectedRowJson() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_ROW_JSON);
    }

    public String mSelectedRowJson() {
      return isNull() ? null : bundle.getString(Keys.M_SELECTED_ROW_JSON);
    }

    public boolean hasIsSingleSelect() {
      return !isNull() && bundle.containsKey(Keys.IS_SINGLE_SELECT);
    }

    /**
     * def comes back for a null bundle and for a missing key alike, because Bundle.getBoolean
     * falls back to it; with no extras and def=true the result is true.
     */
    public boolean isSingleSelect(boolean def) {
      return isNull() ? def : bundle.getBoolean(Keys.IS_SINGLE_SELECT, def);
    }

    public boolean hasEntityName() {
      return !isNull() && bundle.containsKey(Keys.ENTITY_NAME);
    }

    public String entityName() {
      return isNull() ? null : bundle.getString(Keys.ENTITY_NAME);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // Reads the Serializable only when the key is present and otherwise returns null; the value,
      // field name, expected type name, a null default and TAG all go to Utils.silentCast.
      return hasMClass() ? (Class) Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMRelevanceWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public String mRelevanceWorkSheetId() {
      return isNull() ? null : bundle.getString(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public boolean hasMRelevanceSourceControlId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public String mRelevanceSourceControlId() {
      return isNull() ? null : bundle.getString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      return isNull() ? null : bundle.getString(Keys.M_VIEW_ID);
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

    public boolean hasMRelevancedControl() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCED_CONTROL);
    }

    public WorksheetTemplateControl mRelevancedControl() {
      // Returns null for a missing key as well as for a null bundle.
      return isNull() ? null : bundle.<WorksheetTemplateControl>getParcelable(Keys.M_RELEVANCED_CONTROL);
    }

    public boolean hasMSearchKey() {
      return !isNull() && bundle.containsKey(Keys.M_SEARCH_KEY);
    }

    public String mSearchKey() {
      return isNull() ? null : bundle.getString(Keys.M_SEARCH_KEY);
    }

    public boolean hasMShowContinueCreate() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_CONTINUE_CREATE);
    }

    public boolean mShowContinueCreate(boolean def) {
      return isNull() ? def : bundle.getBoolean(Keys.M_SHOW_CONTINUE_CREATE, def);
    }

    public boolean hasMAutoCount() {
      return !isNull() && bundle.containsKey(Keys.M_AUTO_COUNT);
    }

    public int mAutoCount(int def) {
      return isNull() ? def : bundle.getInt(Keys.M_AUTO_COUNT, def);
    }

    /**
     * A field is overwritten only when its has*() check passes, so a Parser over null or an empty
     * Bundle leaves the instance untouched; a null instance throws NullPointerException as soon as
     * one key is present.
     */
    public void into(SelectRelevanceRowActivity instance) {
      if (hasMWorkSheetId()) instance.mWorkSheetId = mWorkSheetId();
      if (hasMSelectedRowJson()) instance.mSelectedRowJson = mSelectedRowJson();
      // The field's current value is passed as the default, but because hasIsSingleSelect()
      // already passed, the stored boolean is what gets read: a sent false replaces a field
      // default of true.
      if (hasIsSingleSelect()) instance.isSingleSelect = isSingleSelect(instance.isSingleSelect);
      if (hasEntityName()) instance.entityName = entityName();
      if (hasMId()) instance.mId = mId();
      if (hasMClass()) instance.mClass = mClass();
      if (hasMProjectId()) instance.mProjectId = mProjectId();
      if (hasMRelevanceWorkSheetId()) instance.mRelevanceWorkSheetId = mRelevanceWorkSheetId();
      if (hasMRelevanceSourceControlId()) instance.mRelevanceSourceControlId = mRelevanceSourceControlId();
      if (hasMViewId()) instance.mViewId = mViewId();
      if (hasMRowId()) instance.mRowId = mRowId();
      if (hasMAppId()) instance.mAppId = mAppId();
      if (hasMRelevancedControl()) instance.mRelevancedControl = mRelevancedControl();
      if (hasMSearchKey()) instance.mSearchKey = mSearchKey();
      if (hasMShowContinueCreate()) instance.mShowContinueCreate = mShowContinueCreate(instance.mShowContinueCreate);
      if (hasMAutoCount()) instance.mAutoCount = mAutoCount(instance.mAutoCount);
    }
  }
}
