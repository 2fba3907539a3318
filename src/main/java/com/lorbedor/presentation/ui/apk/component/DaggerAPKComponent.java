/*
 * Dagger implementation of APKComponent. Builder gathers the two modules and the required
 * ApplicationComponent, and initialize() then wires the providers in dependency order. The
 * repository and the data source are forwarded from the application component, the APKViewData is
 * built over them, and two presenters are built over that. Scoped providers cache the view data
 * and each presenter for the life of one component. Both screens therefore share one APKViewData,
 * and repeated injections get the same presenter.
 */
package com.lorbedor.presentation.ui.apk.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.apk.module.APKModule;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProvideAppLibraryListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProvideAppRoleMemberHideSettingPresenterFactory;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAPKComponent implements APKComponent {
  /**
   * Forwards to applicationComponent.apkRepository() on every get(), with no caching at this
   * level.
   */
  private Provider<IAPKRepository> apkRepositoryProvider;

  private Provider<IAppDataSource> previewAppDataSourceProvider;

  private Provider<APKViewData> providerAPKViewDataProvider;

  private Provider<IAppLibraryListPresenter> provideAppLibraryListPresenterProvider;

  private MembersInjector<AppLibraryListActivity> appLibraryListActivityMembersInjector;

  private Provider<IAppRoleMemberHideSettingPresenter> provideAppRoleMemberHideSettingPresenterProvider;

  private MembersInjector<AppRoleMemberHideSettingActivity> appRoleMemberHideSettingActivityMembersInjector;

  private DaggerAPKComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apkRepositoryProvider =
        new Factory<IAPKRepository>() {
          // The application component is captured once, when initialize runs.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAPKRepository get() {
            IAPKRepository provided = applicationComponent.apkRepository();
            // Component methods not marked @Nullable may not return null, so a null from the
            // application component fails here.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.previewAppDataSourceProvider =
        new Factory<IAppDataSource>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAppDataSource get() {
            IAppDataSource provided = applicationComponent.previewAppDataSource();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // ScopedProvider keeps the first APKViewData, so both presenter providers below receive the
    // same instance. Each create call reads provider fields already assigned above, so reordering
    // these assignments would pass null providers.
    this.providerAPKViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProviderAPKViewDataFactory.create(
                builder.viewDataModule, apkRepositoryProvider, previewAppDataSourceProvider));
    // Cached per component, so every AppLibraryListActivity injected through this component gets
    // the same presenter.
    this.provideAppLibraryListPresenterProvider =
        ScopedProvider.create(
            APKModule_ProvideAppLibraryListPresenterFactory.create(builder.aPKModule, providerAPKViewDataProvider));
    // noOp means no fields from a superclass are injected; only the presenter is set from its
    // provider.
    this.appLibraryListActivityMembersInjector =
        AppLibraryListActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideAppLibraryListPresenterProvider);
    // Also built over the shared APKViewData, so both presenters see the same view data state.
    this.provideAppRoleMemberHideSettingPresenterProvider =
        ScopedProvider.create(
            APKModule_ProvideAppRoleMemberHideSettingPresenterFactory.create(builder.aPKModule, providerAPKViewDataProvider));
    this.appRoleMemberHideSettingActivityMembersInjector =
        AppRoleMemberHideSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideAppRoleMemberHideSettingPresenterProvider);
  }

  @Override
  public void inject(AppLibraryListActivity activity) {
    // Sets the activity's presenter. It must run before the activity uses that presenter.
    appLibraryListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppRoleMemberHideSettingActivity activity) {
    appRoleMemberHideSettingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private APKModule aPKModule;
    private ViewDataModule viewDataModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public APKComponent build() {
      // Missing modules get default instances. Only applicationComponent is required, because
      // nothing here can create one.
      if (aPKModule == null) {
        this.aPKModule = new APKModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerAPKComponent(this);
    }

    public Builder aPKModule(APKModule aPKModule) {
      // Setters reject null at once, so build() only has to deal with values that were never set.
      if (aPKModule == null) {
        throw new NullPointerException("aPKModule");
      }
      this.aPKModule = aPKModule;
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      if (viewDataModule == null) {
        throw new NullPointerException("viewDataModule");
      }
      this.viewDataModule = viewDataModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
