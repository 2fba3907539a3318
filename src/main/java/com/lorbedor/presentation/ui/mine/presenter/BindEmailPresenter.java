package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the bind e-mail screen: for now only what its Dagger module line needs, the view
 * data it is built from.
 */
public class BindEmailPresenter<T extends IBaseView> extends BasePresenter<T> implements IBindEmailPresenter {
    private final PassportViewData mPassportViewData;

    public BindEmailPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }
}
