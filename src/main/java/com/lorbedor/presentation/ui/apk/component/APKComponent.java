/*
 * Dagger component in @PerActivity scope that takes its repository and data source from
 * ApplicationComponent and its bindings from APKModule and ViewDataModule. Its two inject methods
 * set the presenters of the two app library screens.
 */
package com.lorbedor.presentation.ui.apk.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.apk.module.APKModule;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;

import dagger.Component;

@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { APKModule.class, ViewDataModule.class }
)
public interface APKComponent {

    void inject(AppLibraryListActivity activity);

    void inject(AppRoleMemberHideSettingActivity activity);
}
