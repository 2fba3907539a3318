/*
 * Binds the five view fields of a WorkSheetStageViewRecordDataRvManager to views found by resource
 * id inside a source object. It also returns an unbinder that sets those same fields back to null.
 * bind looks up each view as required, casts it to the field's type and assigns it, then returns
 * the InnerUnbinder that createUnbinder built at the start. Each unbinder may be used only once.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetStageViewRecordDataRvManager$$ViewBinder<T extends com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetStageViewRecordDataRvManager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the field's description so that a missing id can be reported with the
    // field it was meant for; castView then checks that the view has the expected widget type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.ll_item_root, "field 'mLlItemRoot'");
    target.mLlItemRoot = (RelativeLayout) finder.castView(view, R.id.ll_item_root, "field 'mLlItemRoot'");
    view = finder.findRequiredView(source, R.id.ll_image_view, "field 'mLlImageView'");
    target.mLlImageView = (LinearLayout) finder.castView(view, R.id.ll_image_view, "field 'mLlImageView'");
    return unbinder;
  }

  /**
   * bind returns whatever this produces, so an override can supply a different unbinder for the
   * same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetStageViewRecordDataRvManager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes any second unbind throw instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mTvName = null;
      target.mRecyclerView = null;
      target.mIvCover = null;
      target.mLlItemRoot = null;
      target.mLlImageView = null;
    }
  }
}
