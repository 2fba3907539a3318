/*
 * Carries the picker's arguments into NewSelectDepartmentActivity and back: project id, opener
 * class, row id, the multiple-choice flag and the departments already chosen. Builder holds every
 * value as nullable (mIsMultiple boxed), so bundle() can leave out anything never set; the
 * department list goes as a parcelable array list. parse() wraps the received extras, isNull()
 * reports whether there were any, and into() copies them onto the activity's fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;

import java.util.ArrayList;

/**
 * Builds launch intents for NewSelectDepartmentActivity and reads them back.
 */
public class NewSelectDepartmentActivityBundler {
  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ROW_ID = "m_row_id";
    String M_IS_MULTIPLE = "m_is_multiple";
    String M_SELECTED_DEPARTMENTS = "m_selected_departments";
  }

  public static class Builder {
    private String mProjectId;
    private Class<?> mClass;
    private String mRowId;
    /**
     * Boxed so that a flag never set can be told apart from false and left out of the bundle.
     */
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
     * Boxes the primitive, so once this is called the flag is written even when it is false.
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
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mIsMultiple != null) bundle.putBoolean(Keys.M_IS_MULTIPLE, mIsMultiple);
      // putParcelableArrayList needs SelectDepartment items that are Parcelable; the activity
      // reads them back with getParcelableArrayList.
      if (mSelectedDepartments != null) bundle.putParcelableArrayList(Keys.M_SELECTED_DEPARTMENTS, mSelectedDepartments);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewSelectDepartmentActivity.class);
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
     * True when parse() got a null intent or an intent with no extras.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Only keys that are present overwrite fields.
     */
    public void into(NewSelectDepartmentActivity target) {
      if (isNull()) {
        return;
      }
      if (bundle.containsKey(Keys.M_PROJECT_ID)) target.mProjectId = bundle.getString(Keys.M_PROJECT_ID);
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_ROW_ID)) target.mRowId = bundle.getString(Keys.M_ROW_ID);
      // Needs no containsKey check, because a missing key returns the default passed in, the
      // target's current value. For example, a launch that never called mIsMultiple() leaves the
      // field false.
      target.mIsMultiple = bundle.getBoolean(Keys.M_IS_MULTIPLE, target.mIsMultiple);
      // A present key replaces the activity's initial empty list with the received one; without
      // it, the empty list stays.
      if (bundle.containsKey(Keys.M_SELECTED_DEPARTMENTS)) target.mSelectedDepartments = bundle.getParcelableArrayList(Keys.M_SELECTED_DEPARTMENTS);
    }
  }

  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }
}
