package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the new password screen: for now only what its Dagger module line needs, the view
 * data it is built from.
 */
public class NewPasswordPresenter<T extends IBaseView> extends BasePresenter<T> implements INewPasswordPresenter {
    private final PassportViewData mPassportViewData;

    public NewPasswordPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }
}
