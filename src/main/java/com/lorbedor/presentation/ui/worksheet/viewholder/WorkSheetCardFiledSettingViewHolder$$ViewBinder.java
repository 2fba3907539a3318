/*
 * Assigns the holder's type icon, name, checked control and divider from views found by id in the
 * item view, and returns an Unbinder that clears all four once. bind and unbind must name the same
 * fields, or a view stays held after unbinding.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of WorkSheetCardFiledSettingViewHolder from its item view. findRequiredView throws if an id is absent from
 * the layout.
 */
public class WorkSheetCardFiledSettingViewHolder$$ViewBinder<T extends WorkSheetCardFiledSettingViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.sb_checked, "field 'mSbChecked'");
    target.mSbChecked = finder.castView(view, R.id.sb_checked, "field 'mSbChecked'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider is stored as found, with no castView, so mDivider has to be typed to accept a
    // plain View.
    target.mDivider = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetCardFiledSettingViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is already null. Nulling target after clearing the
      // fields drops the last reference to the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvType = null;
      target.mTvControlName = null;
      target.mSbChecked = null;
      target.mDivider = null;
    }
  }
}
