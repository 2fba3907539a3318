/*
 * Binds YouzanShopActivity's browser and progress bar fields to the views with ids webView and
 * progress_bar in the given source. It returns an unbinder whose unbind nulls those fields again
 * and may be called only once.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public class YouzanShopActivity$$ViewBinder<T extends YouzanShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the bound
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.webView, "field 'mYouzanBrowser'");
    target.mYouzanBrowser = finder.castView(view, R.id.webView, "field 'mYouzanBrowser'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YouzanShopActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first one clears the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mYouzanBrowser = null;
      target.mProgressBar = null;
    }
  }
}
