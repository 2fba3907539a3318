/*
 * Finds the department count text, the remove and confirm buttons and the container in a
 * SelectWorkSheetOptionDialogFragment layout and stores them in its fields. The unbinder returned
 * by bind later nulls those same four fields and then drops the fragment.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectWorkSheetOptionDialogFragment.
 */
public class SelectWorkSheetOptionDialogFragment$$ViewBinder<T extends SelectWorkSheetOptionDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_department_num, "field 'mTvDepartmentNum'");
    // There is no explicit cast: castView takes its return type from the field it is assigned to,
    // and a view of the wrong type fails inside castView.
    target.mTvDepartmentNum = finder.castView(view, R.id.tv_department_num, "field 'mTvDepartmentNum'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove'");
    target.mBtnRemove = finder.castView(view, R.id.btn_remove, "field 'mBtnRemove'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    return unbinder;
  }

  /**
   * Override point for a subclass whose unbinder must clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkSheetOptionDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields, so a later unbind call hits the check above and throws rather
      // than repeating the work.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvDepartmentNum = null;
      target.mBtnRemove = null;
      target.mBtnConfirm = null;
      target.mContainer = null;
    }
  }
}
