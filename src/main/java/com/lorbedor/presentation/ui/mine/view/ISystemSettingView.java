package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The system settings screen, as its presenter uses it.
 */
public interface ISystemSettingView extends IBaseView {

    /**
     * Redraws the settings; the presenter passes no settings object (null).
     */
    void refreshSetting(Object setting);

    /**
     * Restarts the app so that a newly chosen language takes effect everywhere.
     */
    void restartApp();

    void renderCacheSize(String cacheSize);

    void finishClearCache();

    void rendetPushInfo(DebugInfoData debugInfoData);
}
