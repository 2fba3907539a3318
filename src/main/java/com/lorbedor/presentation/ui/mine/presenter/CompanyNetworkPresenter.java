package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the company network screen: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class CompanyNetworkPresenter<T extends IBaseView> extends BasePresenter<T> implements ICompanyNetworkPresenter {
    private final CompanyViewData mCompanyViewData;

    public CompanyNetworkPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }
}
