/*
 * Butter Knife binder for AppLibraryListActivity. bind() finds the recycler view and swipe-refresh
 * layout in the given source, casts them into the activity's fields, and returns an Unbinder. That
 * Unbinder later nulls those same two fields and can be used only once.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class AppLibraryListActivity$$ViewBinder<T extends AppLibraryListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted field description
    // names the culprit in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can return its own InnerUnbinder that also clears
   * that subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppLibraryListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() fails here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind() set, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mSwipeRefresh = null;
    }
  }
}
