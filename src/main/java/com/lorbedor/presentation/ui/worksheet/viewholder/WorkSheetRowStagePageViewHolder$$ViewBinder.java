/*
 * Binds the row count text, the row list, the stage name container and the root layout of a
 * WorkSheetRowStagePageViewHolder. Each is found by id, cast to its declared type and stored on
 * the holder. The returned unbinder sets the four fields back to null.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of WorkSheetRowStagePageViewHolder (fails where the layout lacks one of these ids).
 */
public class WorkSheetRowStagePageViewHolder$$ViewBinder<T extends WorkSheetRowStagePageViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so that the unbinder returned below is tied to this target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_count, "field 'mTvRowCount'");
    target.mTvRowCount = (TextView) finder.castView(view, R.id.tv_row_count, "field 'mTvRowCount'");
    view = finder.findRequiredView(source, R.id.recycler_view_row, "field 'mRecyclerViewRow'");
    // The cast is to the support RecyclerView, so recycler_view_row must be that class in the
    // layout.
    target.mRecyclerViewRow = (RecyclerView) finder.castView(view, R.id.recycler_view_row, "field 'mRecyclerViewRow'");
    view = finder.findRequiredView(source, R.id.ll_stage_name_container, "field 'mLlStageNameContainer'");
    target.mLlStageNameContainer = (LinearLayout) finder.castView(view, R.id.ll_stage_name_container, "field 'mLlStageNameContainer'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = (LinearLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRowStagePageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, as target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind.
     */
    protected void unbind(T target) {
      target.mTvRowCount = null;
      target.mRecyclerViewRow = null;
      target.mLlStageNameContainer = null;
      target.mRootLayout = null;
    }
  }
}
