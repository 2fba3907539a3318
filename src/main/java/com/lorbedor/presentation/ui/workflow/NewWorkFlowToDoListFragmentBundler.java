/*
 * Carries the to-do list fragment's two arguments, an int type and a completed flag, through a
 * Bundle. Callers start with build(), set the values they want, then call create() or bundle().
 * The fragment later hands its arguments to parse() and then to into(), which copies them onto its
 * fields. Values never set on the Builder stay out of the Bundle, and into() then leaves the
 * matching field untouched.
 */
package com.lorbedor.presentation.ui.workflow;

import android.os.Bundle;

/**
 * Makes NewWorkFlowToDoListFragment with its arguments and reads them back.
 */
public class NewWorkFlowToDoListFragmentBundler {
  public static final String TAG = "NewWorkFlowToDoListFragmentBundler";

  public interface Keys {
    String M_TYPE = "m_type";
    String M_IS_COMPLETED = "m_is_completed";
  }

  public static class Builder {
    /**
     * Boxed so that null can mean "not set": bundle() writes a key only for a non-null field, so
     * an unset type is absent rather than stored as 0.
     */
    private Integer mType;
    private Boolean mIsCompleted;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mIsCompleted(boolean mIsCompleted) {
      this.mIsCompleted = mIsCompleted;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      if (mIsCompleted != null) bundle.putBoolean(Keys.M_IS_COMPLETED, mIsCompleted);
      return bundle;
    }

    public NewWorkFlowToDoListFragment create() {
      NewWorkFlowToDoListFragment fragment = new NewWorkFlowToDoListFragment();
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

    /**
     * True when parse was given null; every getter then returns its default instead of reading the
     * bundle.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * Falls back to defaultValue both for a null bundle and for a missing key. into passes the
     * field's current value, so a missing key keeps that value.
     */
    public int mType(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasMIsCompleted() {
      return !isNull() && bundle.containsKey(Keys.M_IS_COMPLETED);
    }

    public boolean mIsCompleted(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean(Keys.M_IS_COMPLETED, defaultValue);
    }

    /**
     * Only present keys overwrite fields.
     */
    public void into(NewWorkFlowToDoListFragment target) {
      if (hasMType()) target.mType = mType(target.mType);
      if (hasMIsCompleted()) target.mIsCompleted = mIsCompleted(target.mIsCompleted);
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
