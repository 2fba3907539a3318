/*
 * Fills the thirteen view fields of NewWorkSheetViewRecordListFragment from a layout and clears
 * them later. bind looks up each id through the Finder, casts the view to the field's type and
 * writes it into the target, one field after another. It returns an InnerUnbinder that holds the
 * target. Calling unbind() on that object nulls the same thirteen fields and then drops the
 * target, so a second call throws IllegalStateException. createUnbinder and the protected
 * unbind(T) are the points a subclass of the binder would override to add fields of its own.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

/**
 * Binds the view fields of NewWorkSheetViewRecordListFragment (fails where the layout lacks one of these ids).
 */
public class NewWorkSheetViewRecordListFragment$$ViewBinder<T extends NewWorkSheetViewRecordListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup throws, the fields bound up to that
    // point stay set on the target and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the Finder's error. The id is given twice because
    // the lookup and the cast each report on their own.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter'");
    target.mTvFilter = (TextView) finder.castView(view, R.id.tv_filter, "field 'mTvFilter'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = (TextView) finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (RefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (CommonEmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'");
    target.mTvAddRecord = (TextView) finder.castView(view, R.id.tv_add_record, "field 'mTvAddRecord'");
    view = finder.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch'");
    target.mTvBatch = (TextView) finder.castView(view, R.id.tv_batch, "field 'mTvBatch'");
    view = finder.findRequiredView(source, R.id.ll_batch, "field 'mLlBatch'");
    target.mLlBatch = (LinearLayout) finder.castView(view, R.id.ll_batch, "field 'mLlBatch'");
    view = finder.findRequiredView(source, R.id.tv_batch_cancel, "field 'mTvBatchCancel'");
    target.mTvBatchCancel = (TextView) finder.castView(view, R.id.tv_batch_cancel, "field 'mTvBatchCancel'");
    view = finder.findRequiredView(source, R.id.tv_batch_btns, "field 'mTvBatchBtns'");
    target.mTvBatchBtns = (TextView) finder.castView(view, R.id.tv_batch_btns, "field 'mTvBatchBtns'");
    view = finder.findRequiredView(source, R.id.tv_batch_delete, "field 'mTvBatchDelete'");
    target.mTvBatchDelete = (TextView) finder.castView(view, R.id.tv_batch_delete, "field 'mTvBatchDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewWorkSheetViewRecordListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the marker of a live binding: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must stay in step with bind: a field bound there but not cleared here keeps a reference
     * to the view after unbind.
     */
    protected void unbind(T target) {
      target.mEtSearch = null;
      target.mTvFilter = null;
      target.mTvSort = null;
      target.mSwipeRefresh = null;
      target.mRecyclerView = null;
      target.mEmptyLayout = null;
      target.mLlBottom = null;
      target.mTvAddRecord = null;
      target.mTvBatch = null;
      target.mLlBatch = null;
      target.mTvBatchCancel = null;
      target.mTvBatchBtns = null;
      target.mTvBatchDelete = null;
    }
  }
}
