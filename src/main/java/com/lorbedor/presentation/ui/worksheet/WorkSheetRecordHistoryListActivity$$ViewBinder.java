/*
 * Binds the four view fields of WorkSheetRecordHistoryListActivity from a layout source and
 * returns an unbinder that clears them again. bind looks up each id and casts it to the field's
 * type, and a missing view or a wrong type throws with the field's name in the message. The
 * unbinder keeps the target only until unbind is called.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

/**
 * Binds the view fields of WorkSheetRecordHistoryListActivity (fails where the layout lacks one of these ids).
 */
public class WorkSheetRecordHistoryListActivity$$ViewBinder<T extends WorkSheetRecordHistoryListActivity> implements ViewBinder<T> {
  /**
   * The view lookup and the cast each get the field description, so an error names the field that
   * could not be bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_filter_name, "field 'mTvFilterName'");
    target.mTvFilterName = (TextView) finder.castView(view, R.id.tv_filter_name, "field 'mTvFilterName'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (RefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (CommonEmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRecordHistoryListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after clearing, so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Nulls each bound field so the activity holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.mTvFilterName = null;
      target.mSwipeRefresh = null;
      target.mRecyclerView = null;
      target.mEmptyLayout = null;
    }
  }
}
