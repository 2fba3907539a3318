package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Presenter of the edit company card screen: for now only what its Dagger module line needs, the
 * view data it is built from.
 */
public class EditCompanyCardPresenter<T extends IBaseView> extends BasePresenter<T> implements IEditCompanyCardPresenter {
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;
    private final ContactViewData mContactViewData;
    private final OauthViewData mOauthViewData;

    public EditCompanyCardPresenter(CompanyViewData companyViewData, PassportViewData passportViewData, ContactViewData contactViewData, OauthViewData oauthViewData) {
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
        mContactViewData = contactViewData;
        mOauthViewData = oauthViewData;
    }
}
