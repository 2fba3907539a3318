/*
 * Wires the Home screen's dependency graph and injects MyFragment with it. initialize builds the
 * providers in dependency order. The login repository taken from the ApplicationComponent feeds
 * the current-user and passport view data made by ViewDataModule, and both of these feed the
 * IMyFragmentPresenter made by HomeModule. Each scoped provider creates its value once and returns
 * it on every later get, so every MyFragment injected by one component gets the same presenter.
 * The Builder must be given an ApplicationComponent, while both modules default to new instances.
 */
package com.lorbedor.presentation.ui.home.component;

import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCurUserViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragment_MembersInjector;
import com.lorbedor.presentation.ui.home.module.HomeModule;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideMyFragmentPresenterFactory;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<ILoginRepository> loginRepositoryProvider;

  private Provider<CurUserViewData> provideCurUserViewDataProvider;

  private Provider<PassportViewData> providePassportViewDataProvider;

  private Provider<IMyFragmentPresenter> provideMyFragmentPresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() passes itself, never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.loginRepositoryProvider =
        new Factory<ILoginRepository>() {
          // The component is captured when this provider is built; get() asks it again on every
          // call, so the repository is not cached at this level.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ILoginRepository get() {
            ILoginRepository provided = applicationComponent.loginRepository();
            // A null repository fails here, at the first get, rather than inside the view-data
            // factories.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Both view-data providers take loginRepositoryProvider, so it must be assigned first; built
    // earlier, they would receive null.
    this.provideCurUserViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProvideCurUserViewDataFactory.create(builder.viewDataModule, loginRepositoryProvider));
    this.providePassportViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProvidePassportViewDataFactory.create(builder.viewDataModule, loginRepositoryProvider));
    this.provideMyFragmentPresenterProvider =
        ScopedProvider.create(
            HomeModule_ProvideMyFragmentPresenterFactory.create(
                builder.homeModule, provideCurUserViewDataProvider, providePassportViewDataProvider));
    this.myFragmentMembersInjector =
        MyFragment_MembersInjector.create(MembersInjectors.noOp(), provideMyFragmentPresenterProvider);
  }

  @Override
  public void inject(MyFragment myFragment) {
    // Every call hands over the same scoped presenter for the life of this component.
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  public static final class Builder {
    private HomeModule homeModule;
    private ViewDataModule viewDataModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Unlike the modules, the ApplicationComponent has no default, so build() throws
      // IllegalStateException when it was never set.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // Each setter rejects null at once, so build() meets null only for fields that were never
      // set.
      if (homeModule == null) {
        throw new NullPointerException("homeModule");
      }
      this.homeModule = homeModule;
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
