/*
 * Dagger module that builds an IYouzanManager as a YouzanManager from the Application and the
 * IPreferenceManager. The @Singleton scope makes a component of that scope hand out one shared
 * instance.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;

import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.youzan.IYouzanManager;
import com.lorbedor.presentation.util.youzan.YouzanManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilModule {

    @Provides
    @Singleton
    IYouzanManager provideYouzanManager(Application application, IPreferenceManager preferenceManager) {
        return new YouzanManager(application, preferenceManager);
    }
}
