/*
 * Fills the holder's icon, name and mTvAsnc fields from the item view by id, and returns an
 * Unbinder that nulls the same three fields. Any field added to bind also needs a line in unbind,
 * or the holder keeps that view after unbinding.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectWStSortFiledViewHolder from its item view. findRequiredView throws if an id is absent from
 * the layout.
 */
public class SelectWStSortFiledViewHolder$$ViewBinder<T extends SelectWStSortFiledViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.tv_asnc, "field 'mTvAsnc'");
    target.mTvAsnc = finder.castView(view, R.id.tv_asnc, "field 'mTvAsnc'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectWStSortFiledViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works only once: a second unbind finds target null and throws. Clearing
      // target afterwards drops the unbinder's reference to the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Being protected, this method lets a subclass of InnerUnbinder clear more fields on top of
     * these three.
     */
    protected void unbind(T target) {
      target.mIvType = null;
      target.mTvControlName = null;
      target.mTvAsnc = null;
    }
  }
}
