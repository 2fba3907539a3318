package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IMyFrgmentView extends IBaseView {

    /**
     * Shows the signed-in account as the presenter now holds it.
     */
    void renderUserInfo();
}
