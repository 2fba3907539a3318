package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppRoleMemberHideSettingPresenter extends IPresenter {

    /**
     * status: 2 hides the app's role members, 1 shows them.
     */
    void updateMemberStatus(String appId, int status);
}
