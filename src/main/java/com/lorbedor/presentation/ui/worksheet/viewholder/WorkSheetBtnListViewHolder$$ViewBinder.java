/*
 * Fills the holder's button label, icon and background container from views found by id in the
 * item view. It returns an Unbinder that nulls those three fields, and only once. Any field added
 * to bind needs a matching line in unbind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of WorkSheetBtnListViewHolder from its item view. findRequiredView throws if an id is absent from
 * the layout.
 */
public class WorkSheetBtnListViewHolder$$ViewBinder<T extends WorkSheetBtnListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_name, "field 'mBtnName'");
    target.mBtnName = finder.castView(view, R.id.btn_name, "field 'mBtnName'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    // mLlBg takes whatever view type its field declares, and castView fails if the view under
    // ll_bg is not of that type.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
    target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetBtnListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.mBtnName = null;
      target.mIvIcon = null;
      target.mLlBg = null;
    }
  }
}
