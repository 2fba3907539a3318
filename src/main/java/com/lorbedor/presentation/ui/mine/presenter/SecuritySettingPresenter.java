package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the security settings screen: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class SecuritySettingPresenter<T extends IBaseView> extends BasePresenter<T> implements ISecuritySettingPresenter {
    private final PassportViewData mPassportViewData;

    public SecuritySettingPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }
}
