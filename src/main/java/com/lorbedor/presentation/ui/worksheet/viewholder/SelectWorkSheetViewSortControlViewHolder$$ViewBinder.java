/*
 * Looks up the holder's type icon, name, divider and sort-value views by id in the item view and
 * stores them in its fields. The returned Unbinder nulls the same four fields, and can do so once.
 * The lookups in bind and the lines in unbind must list the same fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectWorkSheetViewSortControlViewHolder from its item view.
 */
public class SelectWorkSheetViewSortControlViewHolder$$ViewBinder<T extends SelectWorkSheetViewSortControlViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // mDivider gets the found view as it is, with no castView, so its field has to accept a plain
    // View.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.tv_sort_value, "field 'mTvSortValue'");
    target.mTvSortValue = finder.castView(view, R.id.tv_sort_value, "field 'mTvSortValue'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkSheetViewSortControlViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvType = null;
      target.mTvControlName = null;
      target.mDivider = null;
      target.mTvSortValue = null;
    }
  }
}
