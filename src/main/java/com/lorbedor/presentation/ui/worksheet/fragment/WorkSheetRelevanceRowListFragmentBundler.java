/*
 * Moves the nine arguments of WorkSheetRelevanceRowListFragment through a Bundle, eight strings
 * and one boolean. Builder setters write each value straight into one Bundle, which create()
 * attaches to a new fragment. Parser.into copies every key back onto the fragment's fields. Both
 * sides use the Keys names, so a key renamed on one side alone would no longer reach the fragment.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Builds the arguments of WorkSheetRelevanceRowListFragment.
 */
public class WorkSheetRelevanceRowListFragmentBundler {
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_PROJECT_ID = "m_project_id";
    String M_ROW_ID = "m_row_id";
    String M_VIEW_ID = "m_view_id";
    String M_CONTROL_ID = "m_control_id";
    String M_HAS_PERMISSION = "m_has_permission";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
  }

  public static class Builder {
    /**
     * This one Bundle is the whole builder state. There is no per-field copy, so the last value
     * set for a key wins.
     */
    private final Bundle bundle = new Bundle();

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      // putString stores null values too, so a setter called with null still creates the key, and
      // the Parser then reads null.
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

    public Builder mRowId(String mRowId) {
      bundle.putString(Keys.M_ROW_ID, mRowId);
      return this;
    }

    public Builder mViewId(String mViewId) {
      bundle.putString(Keys.M_VIEW_ID, mViewId);
      return this;
    }

    public Builder mControlId(String mControlId) {
      bundle.putString(Keys.M_CONTROL_ID, mControlId);
      return this;
    }

    /**
     * The Parser reads this with getBoolean, which gives false when the setter was never called.
     */
    public Builder mHasPermission(boolean mHasPermission) {
      bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      bundle.putString(Keys.M_WORK_ID, mWorkId);
      return this;
    }

    public WorkSheetRelevanceRowListFragment create() {
      WorkSheetRelevanceRowListFragment fragment = new WorkSheetRelevanceRowListFragment();
      // The builder's own Bundle becomes the arguments without a copy. Setter calls made after
      // create() still change what this fragment reads, and a second create() hands the same
      // Bundle to another fragment.
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  /**
   * Reads the arguments back into the fragment; the optional flags keep their defaults.
   */
  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every field is overwritten: a string key never set reads as null and the permission flag as
     * false. The bundle must not be null, because each getter is called on it directly.
     */
    public void into(WorkSheetRelevanceRowListFragment target) {
      target.mAppId = bundle.getString(Keys.M_APP_ID);
      target.mWorkSheetId = bundle.getString(Keys.M_WORK_SHEET_ID);
      target.mProjectId = bundle.getString(Keys.M_PROJECT_ID);
      target.mRowId = bundle.getString(Keys.M_ROW_ID);
      target.mViewId = bundle.getString(Keys.M_VIEW_ID);
      target.mControlId = bundle.getString(Keys.M_CONTROL_ID);
      target.mHasPermission = bundle.getBoolean(Keys.M_HAS_PERMISSION);
      target.mInstanceId = bundle.getString(Keys.M_INSTANCE_ID);
      target.mWorkId = bundle.getString(Keys.M_WORK_ID);
    }
  }

  public static Parser parse(Bundle bundle) {
    // Only wraps the bundle; nothing is read until into() is called.
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }
}
