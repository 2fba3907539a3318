/*
 * Carries the arguments of a WorkSheetRowCommentFragment through an Android Bundle under the
 * string keys of Keys. Builder collects values through chained setters, and bundle() writes each
 * non-null one. create() makes the fragment with that bundle as its arguments. On the way back,
 * parse(bundle).into(fragment) copies only the keys that are present, so a value never set on the
 * builder leaves the fragment's field untouched. Both sides read the constants in Keys, so
 * renaming one changes both what is written and what is read.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

/**
 * Makes WorkSheetRowCommentFragment with its arguments.
 */
public class WorkSheetRowCommentFragmentBundler {
  public static final String TAG = "WorkSheetRowCommentFragmentBundler";

  public interface Keys {
    String M_SOURCE_ID = "m_source_id";
    String M_ROW_ID = "m_row_id";
    String M_CLASS = "m_class";
    String M_EXTEND_ID = "m_extend_id";
    String M_ROW_NAME = "m_row_name";
  }

  /**
   * Fields stay null until their setter runs, and null means the key is left out of the bundle, so
   * passing null to a setter also omits that key.
   */
  public static class Builder {
    private String mSourceId;
    private String mRowId;
    private Class<?> mClass;
    private String mExtendId;
    private String mRowName;

    private Builder() {
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mExtendId(String mExtendId) {
      this.mExtendId = mExtendId;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      // The Class object goes in as a Serializable, since java.lang.Class implements Serializable;
      // Parser casts it back to Class<?>.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mExtendId != null) bundle.putString(Keys.M_EXTEND_ID, mExtendId);
      if (mRowName != null) bundle.putString(Keys.M_ROW_NAME, mRowName);
      return bundle;
    }

    public WorkSheetRowCommentFragment create() {
      WorkSheetRowCommentFragment fragment = new WorkSheetRowCommentFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(WorkSheetRowCommentFragment target) {
      // A fragment created without arguments has a null bundle; returning here keeps every field
      // at its current value.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_SOURCE_ID)) target.mSourceId = bundle.getString(Keys.M_SOURCE_ID);
      if (bundle.containsKey(Keys.M_ROW_ID)) target.mRowId = bundle.getString(Keys.M_ROW_ID);
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_EXTEND_ID)) target.mExtendId = bundle.getString(Keys.M_EXTEND_ID);
      if (bundle.containsKey(Keys.M_ROW_NAME)) target.mRowName = bundle.getString(Keys.M_ROW_NAME);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }
}
