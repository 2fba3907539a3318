/*
 * Looks up the legend image and the value text of a WorkSheetReportChartClickTopViewHolder by id,
 * casts them to ImageView and TextView, and stores them on the holder. It returns an unbinder that
 * sets both fields back to null. findRequiredView fails when the layout lacks either id, and
 * castView fails when a view has another type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetReportChartClickTopViewHolder$$ViewBinder<T extends WorkSheetReportChartClickTopViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups and returned at the end, tied to this target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_legend, "field 'mIvLegend'");
    target.mIvLegend = (ImageView) finder.castView(view, R.id.iv_legend, "field 'mIvLegend'");
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetReportChartClickTopViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind on the same unbinder, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the two fields assigned in bind.
     */
    protected void unbind(T target) {
      target.mIvLegend = null;
      target.mTvValue = null;
    }
  }
}
