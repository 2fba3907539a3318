/*
 * Butter Knife view binding for the relation-row picker: bind() looks up two views by id, casts
 * each to its field type and stores it on the target. The returned unbinder later clears those
 * same fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the add bar of SelectRelevanceRowActivity. findRequiredView throws if an id is absent
 * from the layout.
 */
public class SelectRelevanceRowActivity$$ViewBinder<T extends SelectRelevanceRowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target, and createUnbinder
    // is the hook a subclass can override to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_add_row, "field 'mLlAddRow'");
    target.mLlAddRow = finder.castView(view, R.id.ll_add_row, "field 'mLlAddRow'");
    view = finder.findRequiredView(source, R.id.tv_add_entity_name, "field 'mTvAddEntityName'");
    target.mTvAddEntityName = finder.castView(view, R.id.tv_add_entity_name, "field 'mTvAddEntityName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectRelevanceRowActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, and nulling target afterwards drops the unbinder's reference to
      // the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlAddRow = null;
      target.mTvAddEntityName = null;
    }
  }
}
