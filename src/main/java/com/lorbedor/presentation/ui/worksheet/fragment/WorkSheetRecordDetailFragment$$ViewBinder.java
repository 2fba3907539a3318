/*
 * Connects WorkSheetRecordDetailFragment's view fields to views found by id in the given source
 * and loads the normal_detail_tabs string array into mTitles. bind runs every lookup in a fixed
 * order and returns an InnerUnbinder that holds the fragment. Calling unbind on it once nulls each
 * view field and releases the fragment reference. Subclasses can supply their own unbinder through
 * createUnbinder and extend the clearing through the protected unbind(T).
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetRecordDetailFragment$$ViewBinder<T extends WorkSheetRecordDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so createUnbinder sees a target whose view fields
    // this call has not yet set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One View variable is reused for every lookup, and each result is cast and stored before the
    // next lookup overwrites it.
    View view;
    // Each findRequiredView call fails with the quoted field name if its id is missing. Binding
    // stops at that point and leaves the later fields unset, so the layout must contain every id
    // listed here.
    view = finder.findRequiredView(source, R.id.recycler_view_create, "field 'mRecyclerViewCreate'");
    target.mRecyclerViewCreate = finder.castView(view, R.id.recycler_view_create, "field 'mRecyclerViewCreate'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.rl_comment_num, "field 'mRlCommentNum'");
    target.mRlCommentNum = finder.castView(view, R.id.rl_comment_num, "field 'mRlCommentNum'");
    // The numbered groups one to four each bind a number view and an entity name view here. The
    // five group, together with its container, is looked up only at the end, after the row and the
    // other containers.
    view = finder.findRequiredView(source, R.id.tv_one_num, "field 'mTvOneNum'");
    target.mTvOneNum = finder.castView(view, R.id.tv_one_num, "field 'mTvOneNum'");
    view = finder.findRequiredView(source, R.id.tv_one_entity_name, "field 'mTvOneEntityName'");
    target.mTvOneEntityName = finder.castView(view, R.id.tv_one_entity_name, "field 'mTvOneEntityName'");
    view = finder.findRequiredView(source, R.id.tv_two_num, "field 'mTvTwoNum'");
    target.mTvTwoNum = finder.castView(view, R.id.tv_two_num, "field 'mTvTwoNum'");
    view = finder.findRequiredView(source, R.id.tv_two_entity_name, "field 'mTvTwoEntityName'");
    target.mTvTwoEntityName = finder.castView(view, R.id.tv_two_entity_name, "field 'mTvTwoEntityName'");
    view = finder.findRequiredView(source, R.id.tv_three_num, "field 'mTvThreeNum'");
    target.mTvThreeNum = finder.castView(view, R.id.tv_three_num, "field 'mTvThreeNum'");
    view = finder.findRequiredView(source, R.id.tv_three_entity_name, "field 'mTvThreeEntityName'");
    target.mTvThreeEntityName = finder.castView(view, R.id.tv_three_entity_name, "field 'mTvThreeEntityName'");
    view = finder.findRequiredView(source, R.id.tv_four_num, "field 'mTvFourNum'");
    target.mTvFourNum = finder.castView(view, R.id.tv_four_num, "field 'mTvFourNum'");
    view = finder.findRequiredView(source, R.id.tv_four_entity_name, "field 'mTvFourEntityName'");
    target.mTvFourEntityName = finder.castView(view, R.id.tv_four_entity_name, "field 'mTvFourEntityName'");
    view = finder.findRequiredView(source, R.id.tv_relevance_more, "field 'mTvRelevanceMore'");
    target.mTvRelevanceMore = finder.castView(view, R.id.tv_relevance_more, "field 'mTvRelevanceMore'");
    view = finder.findRequiredView(source, R.id.ll_relevance_more, "field 'mLlRelevanceMore'");
    target.mLlRelevanceMore = finder.castView(view, R.id.ll_relevance_more, "field 'mLlRelevanceMore'");
    view = finder.findRequiredView(source, R.id.ll_relevance_row, "field 'mLlRelevanceRow'");
    target.mLlRelevanceRow = finder.castView(view, R.id.ll_relevance_row, "field 'mLlRelevanceRow'");
    view = finder.findRequiredView(source, R.id.ll_one_relevance, "field 'mLlOneRelevance'");
    target.mLlOneRelevance = finder.castView(view, R.id.ll_one_relevance, "field 'mLlOneRelevance'");
    view = finder.findRequiredView(source, R.id.ll_two_relevance, "field 'mLlTwoRelevance'");
    target.mLlTwoRelevance = finder.castView(view, R.id.ll_two_relevance, "field 'mLlTwoRelevance'");
    view = finder.findRequiredView(source, R.id.ll_three_relevance, "field 'mLlThreeRelevance'");
    target.mLlThreeRelevance = finder.castView(view, R.id.ll_three_relevance, "field 'mLlThreeRelevance'");
    view = finder.findRequiredView(source, R.id.ll_four_relevance, "field 'mLlFourRelevance'");
    target.mLlFourRelevance = finder.castView(view, R.id.ll_four_relevance, "field 'mLlFourRelevance'");
    view = finder.findRequiredView(source, R.id.tv_five_num, "field 'mTvFiveNum'");
    target.mTvFiveNum = finder.castView(view, R.id.tv_five_num, "field 'mTvFiveNum'");
    view = finder.findRequiredView(source, R.id.tv_five_entity_name, "field 'mTvFiveEntityName'");
    target.mTvFiveEntityName = finder.castView(view, R.id.tv_five_entity_name, "field 'mTvFiveEntityName'");
    view = finder.findRequiredView(source, R.id.ll_five_relevance, "field 'mLlFiveRelevance'");
    target.mLlFiveRelevance = finder.castView(view, R.id.ll_five_relevance, "field 'mLlFiveRelevance'");
    // mTitles is read from resources through the source's context, not found as a view. The
    // unbinder therefore leaves it set.
    target.mTitles = finder.getContext(source).getResources().getStringArray(R.array.normal_detail_tabs);
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an InnerUnbinder subclass that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRecordDetailFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because the first call set target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, so an overriding unbind(T) still receives
      // the fragment.
      unbind(target);
      target = null;
    }

    /**
     * Nulls each view field set in bind, in the same order. mTitles is not touched.
     */
    protected void unbind(T target) {
      target.mRecyclerViewCreate = null;
      target.mRlRoot = null;
      target.mTvCommentNum = null;
      target.mRlCommentNum = null;
      target.mTvOneNum = null;
      target.mTvOneEntityName = null;
      target.mTvTwoNum = null;
      target.mTvTwoEntityName = null;
      target.mTvThreeNum = null;
      target.mTvThreeEntityName = null;
      target.mTvFourNum = null;
      target.mTvFourEntityName = null;
      target.mTvRelevanceMore = null;
      target.mLlRelevanceMore = null;
      target.mLlRelevanceRow = null;
      target.mLlOneRelevance = null;
      target.mLlTwoRelevance = null;
      target.mLlThreeRelevance = null;
      target.mLlFourRelevance = null;
      target.mTvFiveNum = null;
      target.mTvFiveEntityName = null;
      target.mLlFiveRelevance = null;
    }
  }
}
