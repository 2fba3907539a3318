package com.lorbedor.presentation.util.upgrade;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The update screen that the update check opens when a newer version is out. So far it is only a
 * route target: it receives the VersionInfo and shows nothing of it yet.
 */
@RequireBundler
public class ForceUpdateActivity extends BaseActivityV2 {

    @Arg
    VersionInfo mVersionInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void initData() {
    }
}
