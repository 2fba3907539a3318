package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IMyFragmentPresenter extends IPresenter {

    /**
     * Fetches the signed-in account from the server, then has the view show it.
     */
    void updateUserInfo();

    /**
     * Signs out on the server and on the device, then closes the screen.
     */
    void logout();
}
