/*
 * Binds the row holder's view fields to views found by resource id in the inflated row, and clears
 * them again later. bind looks up each view through the Finder, casts it to the field's declared
 * type and stores it on the target. It then returns an unbinder that holds the target. Calling
 * unbind on that unbinder nulls the same fields and drops the target, so a second call throws. The
 * quoted description passed with each lookup names the field, so a lookup that fails can report
 * which field it was.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * The type bound lets bind and unbind assign the holder's package-visible fields directly, and it
 * covers subclasses of the holder too.
 */
public class WorkSheetHistoryListViewHolder$$ViewBinder<T extends WorkSheetHistoryListViewHolder> implements ViewBinder<T> {
  /**
   * Each required lookup expects its id under source, so every id listed here must exist in both
   * row layouts the holder can inflate; the Finder resolves source, here the holder's itemView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before any lookup, so a subclass can
    // supply its own unbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cb_chekbox, "field 'mCbChekbox'");
    target.mCbChekbox = finder.castView(view, R.id.cb_chekbox, "field 'mCbChekbox'");
    view = finder.findRequiredView(source, R.id.ll_check_box_control, "field 'mLlCheckBoxControl'");
    target.mLlCheckBoxControl = finder.castView(view, R.id.ll_check_box_control, "field 'mLlCheckBoxControl'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The line view is stored as a plain View, so no cast is needed.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_value, "field 'mTvSubValue'");
    target.mTvSubValue = finder.castView(view, R.id.tv_sub_value, "field 'mTvSubValue'");
    view = finder.findRequiredView(source, R.id.tv_third_title, "field 'mTvThirdTitle'");
    target.mTvThirdTitle = finder.castView(view, R.id.tv_third_title, "field 'mTvThirdTitle'");
    view = finder.findRequiredView(source, R.id.tv_third_value, "field 'mTvThirdValue'");
    target.mTvThirdValue = finder.castView(view, R.id.tv_third_value, "field 'mTvThirdValue'");
    view = finder.findRequiredView(source, R.id.tv_four_title, "field 'mTvFourTitle'");
    target.mTvFourTitle = finder.castView(view, R.id.tv_four_title, "field 'mTvFourTitle'");
    view = finder.findRequiredView(source, R.id.tv_four_value, "field 'mTvFourValue'");
    target.mTvFourValue = finder.castView(view, R.id.tv_four_value, "field 'mTvFourValue'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'");
    target.mClRoot = finder.castView(view, R.id.cl_root, "field 'mClRoot'");
    view = finder.findRequiredView(source, R.id.fl_edit_tag, "field 'mFlEditTag'");
    target.mFlEditTag = finder.castView(view, R.id.fl_edit_tag, "field 'mFlEditTag'");
    view = finder.findRequiredView(source, R.id.ll_value, "field 'mLlValue'");
    target.mLlValue = finder.castView(view, R.id.ll_value, "field 'mLlValue'");
    view = finder.findRequiredView(source, R.id.ll_sub_control, "field 'mLlSubControl'");
    target.mLlSubControl = finder.castView(view, R.id.ll_sub_control, "field 'mLlSubControl'");
    view = finder.findRequiredView(source, R.id.ll_third_control, "field 'mLlThirdControl'");
    target.mLlThirdControl = finder.castView(view, R.id.ll_third_control, "field 'mLlThirdControl'");
    view = finder.findRequiredView(source, R.id.ll_four_control, "field 'mLlFourControl'");
    target.mLlFourControl = finder.castView(view, R.id.ll_four_control, "field 'mLlFourControl'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    target.mLlImage = finder.castView(view, R.id.ll_image, "field 'mLlImage'");
    // The view with id recycler_view is the list of shown controls and lands in the field
    // mRlShowControls.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRlShowControls'");
    target.mRlShowControls = finder.castView(view, R.id.recycler_view, "field 'mRlShowControls'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    view = finder.findRequiredView(source, R.id.tv_abstract, "field 'mTvAbstract'");
    target.mTvAbstract = finder.castView(view, R.id.tv_abstract, "field 'mTvAbstract'");
    return unbinder;
  }

  /**
   * This is a hook for subclasses; the default wraps the target in InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound target so that the same fields can be cleared once the row is released.
   */
  protected static class InnerUnbinder<T extends WorkSheetHistoryListViewHolder> implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final so the guard and the dropping of the target always run; subclasses extend the
     * clearing through unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields bind assigned, so the holder no longer keeps those views referenced.
     */
    protected void unbind(T target) {
      target.mCbChekbox = null;
      target.mLlCheckBoxControl = null;
      target.mViewLine = null;
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mTvSubValue = null;
      target.mTvThirdTitle = null;
      target.mTvThirdValue = null;
      target.mTvFourTitle = null;
      target.mTvFourValue = null;
      target.mIvCover = null;
      target.mClRoot = null;
      target.mFlEditTag = null;
      target.mLlValue = null;
      target.mLlSubControl = null;
      target.mLlThirdControl = null;
      target.mLlFourControl = null;
      target.mLlImage = null;
      target.mRlShowControls = null;
      target.mIvSelected = null;
      target.mTvAbstract = null;
    }
  }
}
