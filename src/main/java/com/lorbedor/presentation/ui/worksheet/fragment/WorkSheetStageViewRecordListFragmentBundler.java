/*
 * Carries the four arguments of WorkSheetStageViewRecordListFragment in the fragment's arguments
 * Bundle. build() returns a Builder whose setters each put one value under a Keys constant, and
 * create() attaches that Bundle to a new fragment. parse(bundle).into(target) reads the same keys
 * back into the fragment's fields. The writer and the reader share only the Keys strings, so a key
 * that is renamed must change on both sides.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Builds WorkSheetStageViewRecordListFragment with its arguments and reads them back.
 */
public class WorkSheetStageViewRecordListFragmentBundler {
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_PROJECT_ID = "m_project_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
  }

  public static class Builder {
    private final Bundle bundle = new Bundle();

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      bundle.putString(Keys.M_APP_ID, mAppId);
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      return this;
    }

    public WorkSheetStageViewRecordListFragment create() {
      WorkSheetStageViewRecordListFragment fragment = new WorkSheetStageViewRecordListFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A key that was never set reads back as null and overwrites whatever value the target field
     * already held.
     */
    public void into(WorkSheetStageViewRecordListFragment target) {
      target.mAppId = bundle.getString(Keys.M_APP_ID);
      target.mWorkSheetId = bundle.getString(Keys.M_WORK_SHEET_ID);
      target.mProjectId = bundle.getString(Keys.M_PROJECT_ID);
      target.mWorkSheetView = bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }
}
