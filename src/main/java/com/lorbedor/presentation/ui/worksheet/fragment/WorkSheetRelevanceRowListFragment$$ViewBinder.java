/*
 * Binds the six view fields of WorkSheetRelevanceRowListFragment from an inflated layout and
 * returns an unbinder that clears them again. bind looks up each view by resource id as a required
 * view and casts it to the field's declared type. The returned InnerUnbinder holds the target
 * until unbind is called, and it can be called only once.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

public class WorkSheetRelevanceRowListFragment$$ViewBinder<T extends WorkSheetRelevanceRowListFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * rather than leaving a field null; the quoted field name only labels that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (CommonEmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'");
    target.mTvAddRecord = (DrawableBoundsTextView) finder.castView(view, R.id.tv_add_record, "field 'mTvAddRecord'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (RefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.rl_qrcode, "field 'mRlQrcode'");
    target.mRlQrcode = (RelativeLayout) finder.castView(view, R.id.rl_qrcode, "field 'mRlQrcode'");
    view = finder.findRequiredView(source, R.id.tv_num_of_hided, "field 'mTvNumOfHided'");
    target.mTvNumOfHided = (TextView) finder.castView(view, R.id.tv_num_of_hided, "field 'mTvNumOfHided'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRelevanceRowListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, because the first call nulls target after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field that bind set, so the fragment holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyLayout = null;
      target.mTvAddRecord = null;
      target.mSwipeRefresh = null;
      target.mRlQrcode = null;
      target.mTvNumOfHided = null;
    }
  }
}
