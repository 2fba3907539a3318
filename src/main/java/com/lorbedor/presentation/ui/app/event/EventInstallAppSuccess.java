package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * An app was installed from the app library; mHomeApp is the new app.
 */
public class EventInstallAppSuccess {
    public final HomeApp mHomeApp;

    public EventInstallAppSuccess(HomeApp homeApp) {
        mHomeApp = homeApp;
    }
}
