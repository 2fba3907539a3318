/*
 * Binds and clears the activity's switch for ButterKnife. bind looks up the required sw_btn view
 * in the source, casts it and stores it in mSwBtn. The returned unbinder sets that field back to
 * null.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;

public class AppRoleMemberHideSettingActivity$$ViewBinder<T extends AppRoleMemberHideSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field name in its message when the layout has no sw_btn
    // view.
    view = finder.findRequiredView(source, R.id.sw_btn, "field 'mSwBtn'");
    target.mSwBtn = finder.castView(view, R.id.sw_btn, "field 'mSwBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppRoleMemberHideSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwBtn = null;
    }
  }
}
