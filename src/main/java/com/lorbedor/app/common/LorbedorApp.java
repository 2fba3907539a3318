/*
 * Keeps the one Application instance in a static field and, in onCreate, sets up DBFlow and then
 * builds the Dagger application component and the util component that wraps it. Other code reaches
 * both through getInstance() and the two getters.
 */
package com.lorbedor.app.common;

import android.app.Application;

import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.DaggerApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application: creates what the screens ask of it.
 */
public class LorbedorApp extends Application {
    private static LorbedorApp sInstance;
    private ApplicationComponent mApplicationComponent;
    private UtilComponent mUtilComponent;

    /**
     * Null until onCreate has run.
     */
    public static LorbedorApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so from here on getInstance() returns this object.
        sInstance = this;
        FlowManager.init(this);
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Takes the built application component, so this step has to follow the builder.
        mUtilComponent = new UtilComponent(mApplicationComponent);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public UtilComponent util() {
        return mUtilComponent;
    }
}
