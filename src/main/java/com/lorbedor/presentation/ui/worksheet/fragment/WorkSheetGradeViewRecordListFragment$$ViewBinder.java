/*
 * Stores the list and the empty-state text of a WorkSheetGradeViewRecordListFragment layout in its
 * fields, and returns an unbinder that sets both back to null once.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of WorkSheetGradeViewRecordListFragment (fails where the layout lacks one of these ids).
 */
public class WorkSheetGradeViewRecordListFragment$$ViewBinder<T extends WorkSheetGradeViewRecordListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    // The cast must match the field's declared type; the id and the quoted name serve only to
    // describe a failure.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable, so a subclass can supply an unbinder that also clears its own fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetGradeViewRecordListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the fragment here lets it be collected even while this unbinder is still
      // referenced.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvEmpty = null;
    }
  }
}
