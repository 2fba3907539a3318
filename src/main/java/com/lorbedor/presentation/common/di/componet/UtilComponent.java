/*
 * Gives screens and presenters app-wide helpers built on ApplicationComponent: resources, the
 * preference manager, and the upgrade, upload, KF5 and Youzan managers. Each manager is created on
 * its first call from objects the component supplies and then kept, so later calls return the same
 * instance and any setting read at creation stays fixed.
 */
package com.lorbedor.presentation.common.di.componet;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.lorbedor.R;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadManager;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.kf5.KF5Manager;
import com.lorbedor.presentation.util.upgrade.UpgradeManager;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.common.di.module.UtilModule;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideYouzanManagerFactory;
import com.lorbedor.presentation.util.youzan.IYouzanManager;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The app-wide helpers that screens and presenters reach through util().
 */
public class UtilComponent {
    private final ApplicationComponent mApplicationComponent;
    private UpgradeManager mUpgradeManager;
    private KF5Manager mKF5Manager;
    private Provider<IYouzanManager> mYouzanManagerProvider;
    private QiNiuUploadManager mQiNiuUploadManager;

    public UtilComponent(ApplicationComponent applicationComponent) {
        mApplicationComponent = applicationComponent;
    }

    /**
     * Reads resources through the component's context on every call; nothing is cached here.
     */
    public Resources res() {
        return mApplicationComponent.context().getResources();
    }

    public IPreferenceManager preferenceManager() {
        return mApplicationComponent.preferenceManager();
    }

    /**
     * On the first call, reads this app's own version code from the package manager and combines
     * it with the channel and app_key string resources.
     */
    public UpgradeManager upgradeManager() {
        if (mUpgradeManager == null) {
            Context context = mApplicationComponent.context();
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // The app's own package name should resolve; if it does not, the checked exception
                // is rethrown unchecked and no manager is kept, so the next call tries again.
                throw new IllegalStateException(e);
            }
            mUpgradeManager = new UpgradeManager(mApplicationComponent.upgradeService(),
                    context.getString(R.string.channel), versionCode, context.getString(R.string.app_key));
        }
        return mUpgradeManager;
    }

    /**
     * Uploads to the file store of the server the app talks to (the base address setting).
     */
    public QiNiuUploadManager qiNiuUploadManage() {
        // The base address is read once here, falling back to the base_url resource when the
        // setting is absent; a later change to that setting does not reach the kept manager.
        if (mQiNiuUploadManager == null) {
            Context context = mApplicationComponent.context();
            mQiNiuUploadManager = new QiNiuUploadManager(mApplicationComponent.preferenceManager()
                    .get(ApplicationModule.KEY_BASE_URL, context.getString(R.string.base_url)));
        }
        return mQiNiuUploadManager;
    }

    public KF5Manager kF5Manager() {
        if (mKF5Manager == null) {
            mKF5Manager = new KF5Manager(mApplicationComponent.loginRepository());
        }
        return mKF5Manager;
    }

    public IYouzanManager youzanManager() {
        // A ScopedProvider is kept instead of the manager, so UtilModule's factory builds it once
        // on the first get(); the two providers below read from the component only when that build
        // asks for them.
        if (mYouzanManagerProvider == null) {
            mYouzanManagerProvider = ScopedProvider.create(UtilModule_ProvideYouzanManagerFactory.create(new UtilModule(),
                    new Provider<Application>() {
                        @Override
                        public Application get() {
                            // Requires the component's context to be the Application object
                            // itself; any other Context makes this cast throw ClassCastException.
                            return (Application) mApplicationComponent.context();
                        }
                    },
                    new Provider<IPreferenceManager>() {
                        @Override
                        public IPreferenceManager get() {
                            return mApplicationComponent.preferenceManager();
                        }
                    }));
        }
        return mYouzanManagerProvider.get();
    }
}
