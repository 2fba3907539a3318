/*
 * Connects SystemSettingActivity's seven view fields to views with matching ids. bind looks up
 * each id in source through the Finder, casts the view to the field's type, stores it on the
 * target and returns an unbinder. Lookup and cast failures report the quoted field name. The
 * unbinder later sets the same seven fields back to null, and it can do this only once.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the view fields of SystemSettingActivity.
 */
public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds this target, so it clears exactly the
    // instance being bound here.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description appears only in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.ll_language, "field 'mLlLanguage'");
    target.mLlLanguage = finder.castView(view, R.id.ll_language, "field 'mLlLanguage'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
    target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache'");
    target.mLlClearCache = finder.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'mLlCheckUpdate'");
    target.mLlCheckUpdate = finder.castView(view, R.id.ll_check_update, "field 'mLlCheckUpdate'");
    view = finder.findRequiredView(source, R.id.ll_reset_address_book, "field 'mLlResetAddressBook'");
    target.mLlResetAddressBook = finder.castView(view, R.id.ll_reset_address_book, "field 'mLlResetAddressBook'");
    view = finder.findRequiredView(source, R.id.ll_push_info, "field 'mLlPushInfo'");
    target.mLlPushInfo = finder.castView(view, R.id.ll_push_info, "field 'mLlPushInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SystemSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means a kept unbinder no longer holds the activity.
      target = null;
    }

    /**
     * This must null out every field that bind sets; a new binding needs its matching line here as
     * well.
     */
    protected void unbind(T target) {
      target.mLlLanguage = null;
      target.mTvLanguage = null;
      target.mLlClearCache = null;
      target.mTvCacheSize = null;
      target.mLlCheckUpdate = null;
      target.mLlResetAddressBook = null;
      target.mLlPushInfo = null;
    }
  }
}
