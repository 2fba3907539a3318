/*
 * Assigns the holder's selection mark, type icon, name and divider fields from views found by id
 * in the item view. It returns an Unbinder that nulls all four fields once. A field added to one
 * of the two methods needs a matching line in the other.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectWorkSheetStageGradeControlViewHolder (fails where the layout lacks one of these ids).
 */
public class SelectWorkSheetStageGradeControlViewHolder$$ViewBinder<T extends SelectWorkSheetStageGradeControlViewHolder> implements ViewBinder<T> {
  /**
   * The explicit casts to ImageView and TextView fix the result type of castView, while mDivider
   * takes whatever type its field declares.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = (ImageView) finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = (ImageView) finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = finder.castView(view, R.id.divider, "field 'mDivider'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkSheetStageGradeControlViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(target) runs before target is cleared because it needs the holder. After this step
      // the unbinder keeps no reference to the holder.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvSelected = null;
      target.mIvType = null;
      target.mTvControlName = null;
      target.mDivider = null;
    }
  }
}
