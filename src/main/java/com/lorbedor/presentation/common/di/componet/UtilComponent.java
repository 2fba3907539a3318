package com.lorbedor.presentation.common.di.componet;

import android.app.Application;
import android.content.res.Resources;

import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.util.PreferenceManager;

/**
 * The app-wide helpers that screens and presenters reach through util().
 */
public class UtilComponent {
    private final Application mApplication;
    private final IPreferenceManager mPreferenceManager;

    public UtilComponent(Application application) {
        mApplication = application;
        mPreferenceManager = new PreferenceManager(application);
    }

    public Resources res() {
        return mApplication.getResources();
    }

    public IPreferenceManager preferenceManager() {
        return mPreferenceManager;
    }
}
