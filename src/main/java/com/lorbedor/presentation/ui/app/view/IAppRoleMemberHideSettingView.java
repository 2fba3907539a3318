package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAppRoleMemberHideSettingView extends IBaseView {

    /**
     * status is the value that was sent (2 hide, 1 show).
     */
    void updateStatusResult(boolean success, int status);
}
