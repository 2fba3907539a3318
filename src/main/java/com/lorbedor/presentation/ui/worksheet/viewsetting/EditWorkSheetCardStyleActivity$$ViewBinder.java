/*
 * Connects each layout view of EditWorkSheetCardStyleActivity to its matching field on the
 * activity, and later clears those fields again. bind looks up eleven views by resource id in the
 * given source, casts each one to its field type and stores it on the target. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls the same eleven fields
 * and drops the target, so it can be called only once per bind.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;

public class EditWorkSheetCardStyleActivity$$ViewBinder<T extends EditWorkSheetCardStyleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target. It is returned
    // only after every field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field follows the same two steps. findRequiredView fetches the view by id and fails if
    // the layout lacks it, and castView converts it to the field's type. The quoted field name
    // only describes the field in a failure message.
    view = finder.findRequiredView(source, R.id.recycler_view_preview, "field 'mRecyclerViewPreview'");
    target.mRecyclerViewPreview = finder.castView(view, R.id.recycler_view_preview, "field 'mRecyclerViewPreview'");
    view = finder.findRequiredView(source, R.id.tv_abstract_control_name, "field 'mTvAbstractControlName'");
    target.mTvAbstractControlName = finder.castView(view, R.id.tv_abstract_control_name, "field 'mTvAbstractControlName'");
    view = finder.findRequiredView(source, R.id.ll_abstract, "field 'mLlAbstract'");
    target.mLlAbstract = finder.castView(view, R.id.ll_abstract, "field 'mLlAbstract'");
    view = finder.findRequiredView(source, R.id.tv_show_cover_control_name, "field 'mTvShowCoverControlName'");
    target.mTvShowCoverControlName = finder.castView(view, R.id.tv_show_cover_control_name, "field 'mTvShowCoverControlName'");
    view = finder.findRequiredView(source, R.id.ll_show_cover, "field 'mLlShowCover'");
    target.mLlShowCover = finder.castView(view, R.id.ll_show_cover, "field 'mLlShowCover'");
    view = finder.findRequiredView(source, R.id.recycler_view_show_controls, "field 'mRecyclerViewShowControls'");
    target.mRecyclerViewShowControls = finder.castView(view, R.id.recycler_view_show_controls, "field 'mRecyclerViewShowControls'");
    view = finder.findRequiredView(source, R.id.ll_add_show_controls, "field 'mLlAddShowControls'");
    target.mLlAddShowControls = finder.castView(view, R.id.ll_add_show_controls, "field 'mLlAddShowControls'");
    view = finder.findRequiredView(source, R.id.tv_checkbox_control_name, "field 'mTvCheckboxControlName'");
    target.mTvCheckboxControlName = finder.castView(view, R.id.tv_checkbox_control_name, "field 'mTvCheckboxControlName'");
    view = finder.findRequiredView(source, R.id.ll_check_box_control, "field 'mLlCheckBoxControl'");
    target.mLlCheckBoxControl = finder.castView(view, R.id.ll_check_box_control, "field 'mLlCheckBoxControl'");
    view = finder.findRequiredView(source, R.id.sb_show_control_name, "field 'mSbShowControlName'");
    target.mSbShowControlName = finder.castView(view, R.id.sb_show_control_name, "field 'mSbShowControlName'");
    view = finder.findRequiredView(source, R.id.ll_show_control_name, "field 'mLlShowControlName'");
    target.mLlShowControlName = finder.castView(view, R.id.ll_show_control_name, "field 'mLlShowControlName'");
    return unbinder;
  }

  /**
   * This is a separate factory so that a subclass can return its own InnerUnbinder subtype that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target means the bindings were already released.
   */
  protected static class InnerUnbinder<T extends EditWorkSheetCardStyleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws here instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be collected even if the unbinder
      // is still held.
      target = null;
    }

    /**
     * This must null exactly the fields that bind sets. A field set in bind but not cleared here
     * keeps its view alive after unbind.
     */
    protected void unbind(T target) {
      target.mRecyclerViewPreview = null;
      target.mTvAbstractControlName = null;
      target.mLlAbstract = null;
      target.mTvShowCoverControlName = null;
      target.mLlShowCover = null;
      target.mRecyclerViewShowControls = null;
      target.mLlAddShowControls = null;
      target.mTvCheckboxControlName = null;
      target.mLlCheckBoxControl = null;
      target.mSbShowControlName = null;
      target.mLlShowControlName = null;
    }
  }
}
