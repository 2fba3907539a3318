/*
 * Binds the six view fields of a NewSelectDepartViewHolder from a source view and clears them
 * again. bind looks up each id with findRequiredView. Where the field's type is not a plain View,
 * it casts the view to that widget type, then stores it on the target. It returns an InnerUnbinder
 * holding that target. Calling unbind on it nulls the same six fields and drops its target
 * reference, so each binding can be cleared only once.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class NewSelectDepartViewHolder$$ViewBinder<T extends NewSelectDepartViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description passed here is what ButterKnife puts in its error when the id is
    // absent from the source, so a layout lacking any of these ids fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.rb_single, "field 'mRbSingle'");
    target.mRbSingle = (RadioButton) finder.castView(view, R.id.rb_single, "field 'mRbSingle'");
    view = (View) finder.findRequiredView(source, R.id.cb_multiple, "field 'mCbMultiple'");
    target.mCbMultiple = (CheckBox) finder.castView(view, R.id.cb_multiple, "field 'mCbMultiple'");
    view = (View) finder.findRequiredView(source, R.id.tv_depart_name, "field 'mTvDepartName'");
    target.mTvDepartName = (TextView) finder.castView(view, R.id.tv_depart_name, "field 'mTvDepartName'");
    view = (View) finder.findRequiredView(source, R.id.iv_has_child, "field 'mIvHasChild'");
    target.mIvHasChild = (ImageView) finder.castView(view, R.id.iv_has_child, "field 'mIvHasChild'");
    view = (View) finder.findRequiredView(source, R.id.view_left_cover, "field 'mViewLeftCover'");
    target.mViewLeftCover = view;
    view = (View) finder.findRequiredView(source, R.id.view_right_cover, "field 'mViewRightCover'");
    target.mViewRightCover = view;
    return unbinder;
  }

  /**
   * Being protected, a subclass can return its own InnerUnbinder that overrides unbind(T) to clear
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewSelectDepartViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRbSingle = null;
      target.mCbMultiple = null;
      target.mTvDepartName = null;
      target.mIvHasChild = null;
      target.mViewLeftCover = null;
      target.mViewRightCover = null;
    }
  }
}
