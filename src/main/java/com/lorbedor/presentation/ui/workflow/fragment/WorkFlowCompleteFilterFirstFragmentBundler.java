/*
 * Carries the first filter page's arguments, a filter type and a WorkFlowFilter, to and from a
 * Bundle, using the same shape and key strings as the container's bundler. Builder fields start
 * null and are written to the Bundle only once set; create() attaches that Bundle as the new
 * fragment's arguments. Parser reads it back, tolerating a null Bundle, and into() copies only the
 * keys it finds.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

/**
 * Makes WorkFlowCompleteFilterFirstFragment with its arguments and reads them back. The filter is put into the
 * arguments as it is, so the fragment gets the caller's instance while the arguments are not
 * parcelled.
 */
public class WorkFlowCompleteFilterFirstFragmentBundler {
  public static final String TAG = "WorkFlowCompleteFilterFirstFragmentBundler";

  public interface Keys {
    String M_FILTER_TYPE = "m_filter_type";
    String M_WORK_FLOW_FILTER = "m_work_flow_filter";
  }

  public static class Builder {
    private Integer mFilterType;
    /**
     * Null until mWorkFlowFilter is called with a non-null filter; passing null keeps the filter
     * out of the Bundle.
     */
    private WorkFlowFilter mWorkFlowFilter;

    private Builder() {
    }

    public Builder mFilterType(int mFilterType) {
      this.mFilterType = mFilterType;
      return this;
    }

    public Builder mWorkFlowFilter(WorkFlowFilter mWorkFlowFilter) {
      this.mWorkFlowFilter = mWorkFlowFilter;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFilterType != null) bundle.putInt(Keys.M_FILTER_TYPE, mFilterType);
      if (mWorkFlowFilter != null) bundle.putParcelable(Keys.M_WORK_FLOW_FILTER, mWorkFlowFilter);
      return bundle;
    }

    public WorkFlowCompleteFilterFirstFragment create() {
      WorkFlowCompleteFilterFirstFragment fragment = new WorkFlowCompleteFilterFirstFragment();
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

    public boolean hasMFilterType() {
      return !isNull() && bundle.containsKey(Keys.M_FILTER_TYPE);
    }

    /**
     * Worked case: a Bundle without the key and a defaultValue of 2 gives 2; the same Bundle with
     * the type set to 1 gives 1.
     */
    public int mFilterType(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt(Keys.M_FILTER_TYPE, defaultValue);
    }

    public boolean hasMWorkFlowFilter() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_FILTER);
    }

    public WorkFlowFilter mWorkFlowFilter() {
      return isNull() ? null : bundle.<WorkFlowFilter>getParcelable(Keys.M_WORK_FLOW_FILTER);
    }

    /**
     * Only present keys overwrite fields.
     */
    public void into(WorkFlowCompleteFilterFirstFragment target) {
      // Only fields with a key are touched; an absent type or filter leaves what the fragment
      // already holds.
      if (hasMFilterType()) target.mFilterType = mFilterType(target.mFilterType);
      if (hasMWorkFlowFilter()) target.mWorkFlowFilter = mWorkFlowFilter();
    }
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
