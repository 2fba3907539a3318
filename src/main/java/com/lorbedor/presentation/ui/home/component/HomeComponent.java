/*
 * Dagger component with activity scope that takes shared bindings from ApplicationComponent,
 * builds the home presenter from HomeModule and ViewDataModule, and fills the injected fields of
 * MyFragment.
 */
package com.lorbedor.presentation.ui.home.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.module.HomeModule;

import dagger.Component;

@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { HomeModule.class, ViewDataModule.class }
)
public interface HomeComponent {

    void inject(MyFragment myFragment);
}
