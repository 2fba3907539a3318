/*
 * Moves the five arguments of SelectDepartmentDialogFragment through a Bundle in both directions.
 * Builder's setters fill optional fields, bundle() writes only the fields that were set under the
 * Keys strings, and create() attaches that bundle to a new fragment. parse() wraps a bundle in a
 * Parser whose getters and into() read the same keys back. Writer and reader share Keys, so
 * renaming a key on one side only loses that argument.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Makes SelectDepartmentDialogFragment with its arguments and reads them back.
 */
public class SelectDepartmentDialogFragmentBundler {
  /**
   * Passed to Utils.silentCast as the tag when mClass is cast back.
   */
  public static final String TAG = "SelectDepartmentDialogFragmentBundler";

  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ROW_ID = "m_row_id";
    String M_IS_MULTIPLE = "m_is_multiple";
    String M_SELECTED_DEPARTMENTS = "m_selected_departments";
  }

  /**
   * Fields stay null until their setter runs; bundle() relies on this to tell "not set" apart from
   * a value that was set.
   */
  public static class Builder {
    private String mProjectId;
    private Class<?> mClass;
    private String mRowId;
    private Boolean mIsMultiple;
    private ArrayList<SelectDepartment> mSelectedDepartments;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    /**
     * Boxes the primitive, so even false counts as set.
     */
    public Builder mIsMultiple(boolean mIsMultiple) {
      this.mIsMultiple = mIsMultiple;
      return this;
    }

    public Builder mSelectedDepartments(ArrayList<SelectDepartment> mSelectedDepartments) {
      this.mSelectedDepartments = mSelectedDepartments;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mProjectId != null) bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      // Class implements Serializable, so the class object is stored as a serializable value.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mIsMultiple != null) bundle.putBoolean(Keys.M_IS_MULTIPLE, mIsMultiple);
      // putParcelableArrayList requires Parcelable elements, so SelectDepartment must be
      // Parcelable.
      if (mSelectedDepartments != null) bundle.putParcelableArrayList(Keys.M_SELECTED_DEPARTMENTS, mSelectedDepartments);
      return bundle;
    }

    /**
     * Each call builds a new fragment with a new bundle made from the current fields.
     */
    public SelectDepartmentDialogFragment create() {
      SelectDepartmentDialogFragment fragment = new SelectDepartmentDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * The wrapped bundle may be null. In that case every has* method returns false and every getter
   * returns null or the given default.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Checks that the key is present first, then casts through Utils.silentCast, giving it the
     * field name, the expected type name and TAG. Returns null when the key is absent.
     */
    public Class<?> mClass() {
      return hasMClass() ? Utils.<Class<?>>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    /**
     * A missing key gives null from Bundle.getString.
     */
    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMIsMultiple() {
      return !isNull() && bundle.containsKey(Keys.M_IS_MULTIPLE);
    }

    /**
     * The default covers both a null bundle and a missing key; for example, mIsMultiple(true) on
     * an empty bundle returns true.
     */
    public boolean mIsMultiple(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.M_IS_MULTIPLE, defaultValue);
    }

    public boolean hasMSelectedDepartments() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_DEPARTMENTS);
    }

    public ArrayList<SelectDepartment> mSelectedDepartments() {
      return isNull() ? null : bundle.<SelectDepartment>getParcelableArrayList(Keys.M_SELECTED_DEPARTMENTS);
    }

    /**
     * Only present keys overwrite fields, so absent ones keep the fragment's defaults.
     */
    public void into(SelectDepartmentDialogFragment target) {
      if (hasMProjectId()) target.mProjectId = mProjectId();
      if (hasMClass()) target.mClass = mClass();
      if (hasMRowId()) target.mRowId = mRowId();
      // The fragment's current value is passed as the default. Because the key is known to be
      // present, the default only applies if the stored value is not a boolean.
      if (hasMIsMultiple()) target.mIsMultiple = mIsMultiple(target.mIsMultiple);
      if (hasMSelectedDepartments()) target.mSelectedDepartments = mSelectedDepartments();
    }
  }

  /**
   * Accepts null; the Parser then reports every argument as absent.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
