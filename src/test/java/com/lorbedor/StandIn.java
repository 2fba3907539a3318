package com.lorbedor;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import standin.StandInServer;

/**
 * Points the app at a fresh stand-in server and signs in with its seeded account.
 */
public class StandIn {
    public static final String ACCOUNT = "demo@lorbedor.example";
    public static final String PASSWORD = "demo1234";

    public static StandInServer start() throws IOException {
        // Each test is a fresh start of the program: nothing handed over by an earlier one stays.
        try {
            java.lang.reflect.Field held = WeakDataHolder.class.getDeclaredField("mMap");
            held.setAccessible(true);
            ((java.util.Map<?, ?>) held.get(WeakDataHolder.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StandInServer server = StandInServer.start();
        IPreferenceManager settings = app().preferenceManager();
        settings.put(ApplicationModule.KEY_BASE_URL, server.url());
        settings.put(ApplicationModule.KEY_HOST_REDIRECT, server.url());
        return server;
    }

    public static CurUser signIn() {
        return signIn(ACCOUNT, PASSWORD);
    }

    public static CurUser signIn(String account, String password) {
        return new OauthViewData(app().loginRepository()).login(account, password).toBlocking().single();
    }

    /**
     * Lets the requests in flight answer and their results reach the main thread.
     */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static ApplicationComponent app() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }
}
