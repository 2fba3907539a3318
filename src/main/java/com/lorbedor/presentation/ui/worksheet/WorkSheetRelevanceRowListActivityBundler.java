/*
 * Packs the ten launch arguments of WorkSheetRelevanceRowListActivity into an Intent and reads
 * them back into the activity's fields. A caller chains setters on build() and then calls
 * bundle(), intent() or start(). The reading side is parse(intent).into(activity), and both sides
 * use the same Keys strings. A value is written only if it was set and read back only if its key
 * is present. The controls go as a parcelable list, but the activity afterwards prefers a list
 * left in WeakDataHolder when there is one.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

/**
 * Builds launch intents for WorkSheetRelevanceRowListActivity.
 */
public class WorkSheetRelevanceRowListActivityBundler {
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_RELEVANCE_CONTROLS = "m_relevance_controls";
    String M_EDITABLE = "m_editable";
    String M_PROJECT_ID = "m_project_id";
    String M_INDEX = "m_index";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
  }

  public static class Builder {
    private String mWorkSheetId;
    private String mRowId;
    private ArrayList<WorksheetTemplateControl> mRelevanceControls;
    /**
     * This is boxed so that "never set" (null) is told apart from false; an unset flag is left out
     * of the Bundle.
     */
    private Boolean mEditable;
    private String mProjectId;
    /**
     * This is boxed for the same reason: an index explicitly set to 0 is still written, while an
     * unset index is omitted.
     */
    private Integer mIndex;
    private String mAppId;
    private String mViewId;
    private String mInstanceId;
    private String mWorkId;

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

    public Builder mRelevanceControls(ArrayList<WorksheetTemplateControl> mRelevanceControls) {
      this.mRelevanceControls = mRelevanceControls;
      return this;
    }

    public Builder mEditable(boolean mEditable) {
      this.mEditable = mEditable;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mIndex(int mIndex) {
      this.mIndex = mIndex;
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

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      // putParcelableArrayList requires the element type to be Parcelable, and the signature
      // enforces that. The list is flattened into a parcel when the intent is delivered.
      if (mRelevanceControls != null) bundle.putParcelableArrayList(Keys.M_RELEVANCE_CONTROLS, mRelevanceControls);
      // The null check above keeps this unboxing from throwing a NullPointerException.
      if (mEditable != null) bundle.putBoolean(Keys.M_EDITABLE, mEditable);
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      if (mIndex != null) bundle.putInt(Keys.M_INDEX, mIndex);
      if (mAppId != null) bundle.putString(Keys.M_APP_ID, mAppId);
      if (mViewId != null) bundle.putString(Keys.M_VIEW_ID, mViewId);
      if (mInstanceId != null) bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      if (mWorkId != null) bundle.putString(Keys.M_WORK_ID, mWorkId);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRelevanceRowListActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  /**
   * Reads the arguments back into the screen; only keys that are present are copied.
   */
  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(WorkSheetRelevanceRowListActivity target) {
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_WORK_SHEET_ID)) target.mWorkSheetId = bundle.getString(Keys.M_WORK_SHEET_ID);
      if (bundle.containsKey(Keys.M_ROW_ID)) target.mRowId = bundle.getString(Keys.M_ROW_ID);
      if (bundle.containsKey(Keys.M_RELEVANCE_CONTROLS)) target.mRelevanceControls = bundle.getParcelableArrayList(Keys.M_RELEVANCE_CONTROLS);
      // target.mEditable is a primitive, so when the key is absent it keeps its current value,
      // which is false on a fresh activity.
      if (bundle.containsKey(Keys.M_EDITABLE)) target.mEditable = bundle.getBoolean(Keys.M_EDITABLE);
      if (bundle.containsKey(Keys.M_PROJECT_ID)) target.mProjectId = bundle.getString(Keys.M_PROJECT_ID);
      // Likewise, an absent index leaves mIndex at 0, which selects the first tab.
      if (bundle.containsKey(Keys.M_INDEX)) target.mIndex = bundle.getInt(Keys.M_INDEX);
      if (bundle.containsKey(Keys.M_APP_ID)) target.mAppId = bundle.getString(Keys.M_APP_ID);
      if (bundle.containsKey(Keys.M_VIEW_ID)) target.mViewId = bundle.getString(Keys.M_VIEW_ID);
      if (bundle.containsKey(Keys.M_INSTANCE_ID)) target.mInstanceId = bundle.getString(Keys.M_INSTANCE_ID);
      if (bundle.containsKey(Keys.M_WORK_ID)) target.mWorkId = bundle.getString(Keys.M_WORK_ID);
    }
  }

  public static Parser parse(Intent intent) {
    // getExtras() returns null when the intent carries no extras, and into() then copies nothing.
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
