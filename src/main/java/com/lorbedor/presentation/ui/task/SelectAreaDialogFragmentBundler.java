/*
 * Creates SelectAreaDialogFragment with its arguments set and reads them back. Builder keeps boxed
 * values so unset ones are left out of bundle(), and create() attaches that bundle as the
 * fragment's arguments. Parser wraps a possibly null bundle and answers, per key, whether it is
 * present and what it holds; into() copies the present keys onto the fragment.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

/**
 * Makes SelectAreaDialogFragment with its arguments and reads them back.
 */
public class SelectAreaDialogFragmentBundler {
  /**
   * Handed to silentCast together with the field name and expected type when the class value is
   * read.
   */
  public static final String TAG = "SelectAreaDialogFragmentBundler";

  public interface Keys {
    String M_TYPE = "m_type";
    String M_ROW_ID = "m_row_id";
    String M_CLASS = "m_class";
  }

  public static class Builder {
    private Integer mType;
    private String mRowId;
    private Class<?> mClass;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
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

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mRowId != null) bundle.putString(Keys.M_ROW_ID, mRowId);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      return bundle;
    }

    /**
     * The framework keeps fragment arguments when the fragment is recreated, so Bundler.inject in
     * onCreate can read them again.
     */
    public SelectAreaDialogFragment create() {
      SelectAreaDialogFragment fragment = new SelectAreaDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * getInt's default applies only when the key is missing; for example, an absent type with
     * default 19 returns 19.
     */
    public int mType(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class<?> mClass() {
      // A missing key or a null bundle gives null without a cast.
      return hasMClass() ? Utils.<Class<?>>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG) : null;
    }

    /**
     * Only present keys overwrite fields, so absent ones keep the fragment's defaults.
     */
    public void into(SelectAreaDialogFragment target) {
      if (hasMType()) target.mType = mType(target.mType);
      if (hasMRowId()) target.mRowId = mRowId();
      if (hasMClass()) target.mClass = mClass();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
