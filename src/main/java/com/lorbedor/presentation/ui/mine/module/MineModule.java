/*
 * Wires each settings, password, privacy, push and company screen presenter interface to a
 * concrete presenter for Dagger. Each provider method receives its view-data or interactor
 * dependencies as parameters, which Dagger resolves from the graph, and passes them straight into
 * the presenter constructor. The module keeps no state of its own, and no provider method calls
 * another, so the order in which Dagger invokes them does not matter. Every binding carries the
 * @PerActivity scope, so a component of that scope hands out one presenter instance per binding
 * for its whole lifetime. Because the return types are the interfaces, injection sites must
 * request the interface type to receive these presenters.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.BindEmailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyInvitationPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyNetworkPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CreateCompanyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CreateCompanySuccessPresenter;
import com.lorbedor.presentation.ui.mine.presenter.EditCompanyCardPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IBindEmailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyInvitationPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyNetworkPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanySuccessPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IEditCompanyCardPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IJoinCompanyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.INewPasswordPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IOwnPushTestPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPasswordVerifyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPersonalProfilePresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPrivacySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPushSettingsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISecuritySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectJobsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.JoinCompanyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.NewPasswordPresenter;
import com.lorbedor.presentation.ui.mine.presenter.OwnPushTestPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PasswordVerifyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PersonalProfilePresenter;
import com.lorbedor.presentation.ui.mine.presenter.PrivacySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PushSettingsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SecuritySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectDepartmentPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectJobsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SystemSettingPresenter;

import dagger.Provides;

@dagger.Module
public class MineModule {
    @PerActivity
    @Provides
    IPersonalProfilePresenter providePersonalProfilePresenter(PassportViewData viewData) {
        // The diamond lets the compiler infer the presenter's view type parameter from the
        // interface being returned.
        return new PersonalProfilePresenter<>(viewData);
    }

    /**
     * ContactPatch drives the full address-book reset and ChatViewData supplies the push debug
     * info, both used by SystemSettingPresenter.
     */
    @PerActivity
    @Provides
    ISystemSettingPresenter provideSystemSettingPresenter(ContactPatch contactPatch, ChatViewData chatViewData) {
        return new SystemSettingPresenter<>(contactPatch, chatViewData);
    }

    /**
     * The password verify, new password and bind email presenters each depend only on
     * PassportViewData.
     */
    @PerActivity
    @Provides
    IPasswordVerifyPresenter providePasswordVerifyPresenter(PassportViewData passportViewData) {
        return new PasswordVerifyPresenter<>(passportViewData);
    }

    @PerActivity
    @Provides
    INewPasswordPresenter provideNewPasswordPresenter(PassportViewData passportViewData) {
        return new NewPasswordPresenter<>(passportViewData);
    }

    @PerActivity
    @Provides
    IBindEmailPresenter provideBindEmailPresenter(PassportViewData passportViewData) {
        return new BindEmailPresenter<>(passportViewData);
    }

    @PerActivity
    @Provides
    ICompanyNetworkPresenter provideCompanyNetworkPresenter(CompanyViewData companyViewData) {
        return new CompanyNetworkPresenter<>(companyViewData);
    }

    /**
     * Joining a company needs OauthViewData in addition to the company data, unlike the other
     * company presenters here that take CompanyViewData alone.
     */
    @PerActivity
    @Provides
    IJoinCompanyPresenter provideJoinCompanyPresenter(CompanyViewData companyViewData, OauthViewData oauthViewData) {
        return new JoinCompanyPresenter<>(companyViewData, oauthViewData);
    }

    /**
     * The widest binding in this module: the edit card presenter is built from four separate
     * view-data sources, all of which must be resolvable in the graph or the component will not
     * build.
     */
    @PerActivity
    @Provides
    IEditCompanyCardPresenter provideEditCompanyCardPresenter(CompanyViewData companyViewData, PassportViewData passportViewData, ContactViewData contactViewData, OauthViewData oauthViewData) {
        return new EditCompanyCardPresenter<>(companyViewData, passportViewData, contactViewData, oauthViewData);
    }

    @PerActivity
    @Provides
    ICompanyInvitationPresenter provideCompanyInvitationPresenter(CompanyViewData companyViewData) {
        return new CompanyInvitationPresenter<>(companyViewData);
    }

    @PerActivity
    @Provides
    ICreateCompanyPresenter provideCreateCompanyPresenter(CompanyViewData companyViewData) {
        return new CreateCompanyPresenter<>(companyViewData);
    }

    /**
     * InvitationViewData is bound here only, for the screen shown after a company has been
     * created.
     */
    @PerActivity
    @Provides
    ICreateCompanySuccessPresenter provideCreateCompanySuccessPresenter(CompanyViewData companyViewData, InvitationViewData invitationViewData) {
        return new CreateCompanySuccessPresenter<>(companyViewData, invitationViewData);
    }

    @PerActivity
    @Provides
    IPrivacySettingPresenter providePrivacySettingPresenter(PassportViewData passportViewData, CurUserViewData curUserViewData) {
        return new PrivacySettingPresenter<>(passportViewData, curUserViewData);
    }

    /**
     * CompanyCheckPendingListPresenter uses ContactViewData to page approval users and
     * ContactPatch to run a project contact update, so both must be available besides the company
     * data.
     */
    @PerActivity
    @Provides
    ICompanyCheckPendingListPresenter provideCompanyCheckPendingListPresenter(CompanyViewData companyViewData, ContactViewData contactViewData, ContactPatch contactPatch) {
        return new CompanyCheckPendingListPresenter<>(companyViewData, contactViewData, contactPatch);
    }

    @PerActivity
    @Provides
    ISelectDepartmentPresenter provideSelectDepartmentPresenter(CompanyViewData companyViewData) {
        return new SelectDepartmentPresenter<>(companyViewData);
    }

    @PerActivity
    @Provides
    ISelectJobsPresenter provideSelectJobsPresenter(CompanyViewData companyViewData) {
        return new SelectJobsPresenter<>(companyViewData);
    }

    /**
     * The m-prefixed parameter names do not affect injection; Dagger matches parameters by type
     * only.
     */
    @PerActivity
    @Provides
    ISecuritySettingPresenter provideSecuritySettingPresenter(PassportViewData mPassportViewData) {
        return new SecuritySettingPresenter<>(mPassportViewData);
    }

    @PerActivity
    @Provides
    IPushSettingsPresenter providePushSettingsPresenter(ChatViewData mChatViewData) {
        return new PushSettingsPresenter<>(mChatViewData);
    }

    /**
     * Both push-related presenters depend only on ChatViewData.
     */
    @PerActivity
    @Provides
    IOwnPushTestPresenter provideOwnPushTestPresenter(ChatViewData mChatViewData) {
        return new OwnPushTestPresenter<>(mChatViewData);
    }
}
