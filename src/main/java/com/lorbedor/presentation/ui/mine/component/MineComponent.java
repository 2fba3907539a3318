/*
 * Declares the activity-scoped injector for the two mine screens. It depends on
 * ApplicationComponent for repositories and draws presenters and view data from MineModule and
 * ViewDataModule.
 */
package com.lorbedor.presentation.ui.mine.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.module.MineModule;

import dagger.Component;

@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { MineModule.class, ViewDataModule.class }
)
public interface MineComponent {

    void inject(SystemSettingActivity systemSettingActivity);

    void inject(CompanyCheckPendingListActivity companyCheckPendingListActivity);
}
