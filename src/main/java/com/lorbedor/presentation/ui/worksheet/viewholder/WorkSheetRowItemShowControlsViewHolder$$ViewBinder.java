/*
 * Finds seven views of a WorkSheetRowItemShowControlsViewHolder by id: the name and value texts,
 * the layout containers and the record view. Each is cast to its field's type and assigned, and
 * the returned unbinder nulls the same seven fields. The lookups run in the listed order, so a
 * missing id throws at that field and every field after it stays unset.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of WorkSheetRowItemShowControlsViewHolder from its item view. findRequiredView throws if an id is absent from
 * the layout.
 */
public class WorkSheetRowItemShowControlsViewHolder$$ViewBinder<T extends WorkSheetRowItemShowControlsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup and keeps the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id below is required, so each must exist in the layout this holder inflates.
    view = finder.findRequiredView(source, R.id.tv_control_name_one_one, "field 'mTvControlNameOneOne'");
    target.mTvControlNameOneOne = finder.castView(view, R.id.tv_control_name_one_one, "field 'mTvControlNameOneOne'");
    view = finder.findRequiredView(source, R.id.record_view, "field 'mRecordView'");
    target.mRecordView = finder.castView(view, R.id.record_view, "field 'mRecordView'");
    view = finder.findRequiredView(source, R.id.rl_one_line_one, "field 'mRlOneLineOne'");
    target.mRlOneLineOne = finder.castView(view, R.id.rl_one_line_one, "field 'mRlOneLineOne'");
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.ll_top_bottom, "field 'mLlTopBottom'");
    target.mLlTopBottom = finder.castView(view, R.id.ll_top_bottom, "field 'mLlTopBottom'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRowItemShowControlsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once; a second call throws because target is set to null just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same seven fields that bind sets. A field added to bind but not here would
     * still be referenced after unbind.
     */
    protected void unbind(T target) {
      target.mTvControlNameOneOne = null;
      target.mRecordView = null;
      target.mRlOneLineOne = null;
      target.mTvControlName = null;
      target.mTvValue = null;
      target.mLlTopBottom = null;
      target.mRlRootView = null;
    }
  }
}
