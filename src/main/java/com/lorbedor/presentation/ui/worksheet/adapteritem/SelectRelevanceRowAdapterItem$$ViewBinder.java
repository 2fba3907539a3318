/*
 * ButterKnife binder for SelectRelevanceRowAdapterItem: bind looks up sixteen views in the row
 * view by id and stores each in its field on the target, and the returned unbinder sets those same
 * sixteen fields back to null. A caller binds once per row view and calls unbind at most once.
 */
package com.lorbedor.presentation.ui.worksheet.adapteritem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SelectRelevanceRowAdapterItem from its row view. findRequiredView throws if an id is absent
 * from the layout.
 */
public class SelectRelevanceRowAdapterItem$$ViewBinder<T extends SelectRelevanceRowAdapterItem> implements ViewBinder<T> {
  /**
   * The source is the row view or other object the Finder searches; every lookup goes through the
   * Finder, so the same binder serves any source kind the Finder supports.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and only returned at the end, so if a required view
    // is missing the exception leaves the target partly bound and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps, find then cast to the field's declared type; the description
    // string names the field in the error if either step fails.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    target.mLlImage = finder.castView(view, R.id.ll_image, "field 'mLlImage'");
    view = finder.findRequiredView(source, R.id.ll_value, "field 'mLlValue'");
    target.mLlValue = finder.castView(view, R.id.ll_value, "field 'mLlValue'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_value, "field 'mTvSubValue'");
    target.mTvSubValue = finder.castView(view, R.id.tv_sub_value, "field 'mTvSubValue'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
    view = finder.findRequiredView(source, R.id.ll_sub_control, "field 'mLlSubControl'");
    target.mLlSubControl = finder.castView(view, R.id.ll_sub_control, "field 'mLlSubControl'");
    view = finder.findRequiredView(source, R.id.tv_third_value, "field 'mTvThirdValue'");
    target.mTvThirdValue = finder.castView(view, R.id.tv_third_value, "field 'mTvThirdValue'");
    view = finder.findRequiredView(source, R.id.tv_third_title, "field 'mTvThirdTitle'");
    target.mTvThirdTitle = finder.castView(view, R.id.tv_third_title, "field 'mTvThirdTitle'");
    view = finder.findRequiredView(source, R.id.ll_third_control, "field 'mLlThirdControl'");
    target.mLlThirdControl = finder.castView(view, R.id.ll_third_control, "field 'mLlThirdControl'");
    view = finder.findRequiredView(source, R.id.tv_four_value, "field 'mTvFourValue'");
    target.mTvFourValue = finder.castView(view, R.id.tv_four_value, "field 'mTvFourValue'");
    view = finder.findRequiredView(source, R.id.tv_four_title, "field 'mTvFourTitle'");
    target.mTvFourTitle = finder.castView(view, R.id.tv_four_title, "field 'mTvFourTitle'");
    view = finder.findRequiredView(source, R.id.ll_four_control, "field 'mLlFourControl'");
    target.mLlFourControl = finder.castView(view, R.id.ll_four_control, "field 'mLlFourControl'");
    view = finder.findRequiredView(source, R.id.fl_edit_tag, "field 'mFlEditTag'");
    target.mFlEditTag = finder.castView(view, R.id.fl_edit_tag, "field 'mFlEditTag'");
    view = finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'");
    target.mClRoot = finder.castView(view, R.id.cl_root, "field 'mClRoot'");
    // The caller keeps this to clear the fields when the row view is released.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass of the item can supply its own unbinder that also clears
   * the subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound item until unbind, then drops it.
   */
  protected static class InnerUnbinder<T extends SelectRelevanceRowAdapterItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard against a second call cannot be skipped by a subclass; subclasses extend
     * the per-field clearing instead.
     */
    @Override
    public final void unbind() {
      // A second unbind throws, as target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same sixteen fields that bind set, so the item holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.mIvCover = null;
      target.mLlImage = null;
      target.mLlValue = null;
      target.mIvSelected = null;
      target.mTvTitle = null;
      target.mTvSubValue = null;
      target.mTvSubTitle = null;
      target.mLlSubControl = null;
      target.mTvThirdValue = null;
      target.mTvThirdTitle = null;
      target.mLlThirdControl = null;
      target.mTvFourValue = null;
      target.mTvFourTitle = null;
      target.mLlFourControl = null;
      target.mFlEditTag = null;
      target.mClRoot = null;
    }
  }
}
