package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the system settings screen: language, cache, update check, address-book reset and
 * push debug info.
 */
public interface ISystemSettingPresenter extends IPresenter {

    void loadSetting();

    /**
     * Stores and applies the language type and restarts the app; the current type does nothing.
     */
    void changeLanguage(int language);

    void calcCacheSize();

    void clearCache();

    void checkUpdate();

    void resetAddressBook();

    void getDevicePushInfo();
}
