/*
 * Wires the layout's recycler_view into the activity's mRecyclerView when bind runs, and hands
 * back an unbinder that clears that field again. The unbinder holds the target only until its
 * first unbind, so a second unbind throws instead of touching an activity that has already been
 * released.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the list view field of SelectCardShowControlsActivity. findRequiredView throws if the id
 * is absent from the layout.
 */
public class SelectCardShowControlsActivity$$ViewBinder<T extends SelectCardShowControlsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectCardShowControlsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing it lets the activity be released, and it is what makes
      // the one-shot check above work.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
