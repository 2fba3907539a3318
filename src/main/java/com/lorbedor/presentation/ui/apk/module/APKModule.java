/*
 * Dagger module that turns the graph's APKViewData into the two presenters of the app-library
 * screens. Each binding is @PerActivity, so one activity-scoped component hands the same presenter
 * to every place it injects.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppRoleMemberHideSettingPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class APKModule {

    @Provides
    @PerActivity
    IAppLibraryListPresenter provideAppLibraryListPresenter(APKViewData apkViewData) {
        // The diamond leaves the presenter's view type to inference within its IAppLibraryListView
        // bound.
        return new AppLibraryListPresenter<>(apkViewData);
    }

    @Provides
    @PerActivity
    IAppRoleMemberHideSettingPresenter provideAppRoleMemberHideSettingPresenter(APKViewData apkViewData) {
        return new AppRoleMemberHideSettingPresenter<>(apkViewData);
    }
}
