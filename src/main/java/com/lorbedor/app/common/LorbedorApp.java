package com.lorbedor.app.common;

import android.app.Application;

import com.lorbedor.presentation.common.di.componet.UtilComponent;

/**
 * The application: creates what the screens ask of it.
 */
public class LorbedorApp extends Application {
    private static LorbedorApp sInstance;
    private UtilComponent mUtilComponent;

    public static LorbedorApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mUtilComponent = new UtilComponent(this);
    }

    public UtilComponent util() {
        return mUtilComponent;
    }
}
