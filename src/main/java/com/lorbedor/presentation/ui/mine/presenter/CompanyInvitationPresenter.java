package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the company invitation screen: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class CompanyInvitationPresenter<T extends IBaseView> extends BasePresenter<T> implements ICompanyInvitationPresenter {
    private final CompanyViewData mCompanyViewData;

    public CompanyInvitationPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }
}
