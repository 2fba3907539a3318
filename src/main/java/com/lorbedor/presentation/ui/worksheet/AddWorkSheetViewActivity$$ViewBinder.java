/*
 * Copies thirteen views from source into AddWorkSheetViewActivity's fields and returns an unbinder
 * that clears them again. bind creates the unbinder first. For each id it then finds the view with
 * findRequiredView, converts it with castView and stores it in the target field straight away. The
 * InnerUnbinder keeps the target only until unbind, which nulls the same thirteen fields and then
 * drops the target.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of AddWorkSheetViewActivity.
 */
public class AddWorkSheetViewActivity$$ViewBinder<T extends AddWorkSheetViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it is returned only after every field is set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type. The description string names the field in that failure, for
    // example field 'mEtViewName' for R.id.et_view_name.
    view = finder.findRequiredView(source, R.id.et_view_name, "field 'mEtViewName'");
    target.mEtViewName = finder.castView(view, R.id.et_view_name, "field 'mEtViewName'");
    view = finder.findRequiredView(source, R.id.tv_view_type, "field 'mTvViewType'");
    target.mTvViewType = finder.castView(view, R.id.tv_view_type, "field 'mTvViewType'");
    view = finder.findRequiredView(source, R.id.recycler_view_type, "field 'mRecyclerViewType'");
    target.mRecyclerViewType = finder.castView(view, R.id.recycler_view_type, "field 'mRecyclerViewType'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'mLlSort'");
    target.mLlSort = finder.castView(view, R.id.ll_sort, "field 'mLlSort'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'mLlFilter'");
    target.mLlFilter = finder.castView(view, R.id.ll_filter, "field 'mLlFilter'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter'");
    target.mTvFilter = finder.castView(view, R.id.tv_filter, "field 'mTvFilter'");
    view = finder.findRequiredView(source, R.id.ll_hide_controls, "field 'mLlHideControls'");
    target.mLlHideControls = finder.castView(view, R.id.ll_hide_controls, "field 'mLlHideControls'");
    view = finder.findRequiredView(source, R.id.tv_hide_controls, "field 'mTvHideControls'");
    target.mTvHideControls = finder.castView(view, R.id.tv_hide_controls, "field 'mTvHideControls'");
    view = finder.findRequiredView(source, R.id.ll_card_style, "field 'mLlCardStyle'");
    target.mLlCardStyle = finder.castView(view, R.id.ll_card_style, "field 'mLlCardStyle'");
    view = finder.findRequiredView(source, R.id.tv_card_style, "field 'mTvCardStyle'");
    target.mTvCardStyle = finder.castView(view, R.id.tv_card_style, "field 'mTvCardStyle'");
    view = finder.findRequiredView(source, R.id.ll_cover_position, "field 'mLlCoverPosition'");
    target.mLlCoverPosition = finder.castView(view, R.id.ll_cover_position, "field 'mLlCoverPosition'");
    view = finder.findRequiredView(source, R.id.tv_cover_position, "field 'mTvCoverPosition'");
    target.mTvCoverPosition = finder.castView(view, R.id.tv_cover_position, "field 'mTvCoverPosition'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own InnerUnbinder subclass, which can
   * clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * The only link from the unbinder to the activity, and it is released at unbind.
   */
  protected static class InnerUnbinder<T extends AddWorkSheetViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the bindings are cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The field is cleared only after unbind(target) finishes; if that step throws, target stays
      // set.
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, in the same order; a subclass override can clear more
     * fields.
     */
    protected void unbind(T target) {
      target.mEtViewName = null;
      target.mTvViewType = null;
      target.mRecyclerViewType = null;
      target.mLlSort = null;
      target.mTvSort = null;
      target.mLlFilter = null;
      target.mTvFilter = null;
      target.mLlHideControls = null;
      target.mTvHideControls = null;
      target.mLlCardStyle = null;
      target.mTvCardStyle = null;
      target.mLlCoverPosition = null;
      target.mTvCoverPosition = null;
    }
  }
}
