/*
 * Activity that shows the fragment from Bundler.myFragment() in R.id.fl_container under the
 * R.string.me title, with no presenter or injection of its own.
 */
package com.lorbedor.presentation.ui.home;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The home screen: hosts the Me tab.
 */
public class OldHomeActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_home;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.me);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding only when the container is empty keeps a single copy; commitNow adds it before
        // setView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, Bundler.myFragment().create())
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
    }
}
