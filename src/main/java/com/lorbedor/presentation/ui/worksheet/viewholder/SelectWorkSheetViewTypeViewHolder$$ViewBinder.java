/*
 * Stores the holder's view-type name and icon views, found by id in the item view, and returns an
 * Unbinder that nulls both fields once. Any field added to bind needs its own null in unbind, or
 * the holder keeps that view after unbinding.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectWorkSheetViewTypeViewHolder from its item view.
 */
public class SelectWorkSheetViewTypeViewHolder$$ViewBinder<T extends SelectWorkSheetViewTypeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Lookups run in order, so a missing name id fails before the icon id is tried.
    view = finder.findRequiredView(source, R.id.tv_view_type_name, "field 'mTvViewTypeName'");
    target.mTvViewTypeName = finder.castView(view, R.id.tv_view_type_name, "field 'mTvViewTypeName'");
    view = finder.findRequiredView(source, R.id.iv_view_type, "field 'mIvViewType'");
    target.mIvViewType = finder.castView(view, R.id.iv_view_type, "field 'mIvViewType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkSheetViewTypeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvViewTypeName = null;
      target.mIvViewType = null;
    }
  }
}
