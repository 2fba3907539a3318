/*
 * Wires the object graph for the mine screens: the Builder gathers MineModule, ViewDataModule and
 * the required ApplicationComponent, initialize() turns them into a chain of providers, and the
 * two inject() methods push presenters into SystemSettingActivity and
 * CompanyCheckPendingListActivity. Repositories are fetched from the ApplicationComponent on each
 * request. ContactPatch, ChatViewData and both presenters are wrapped in ScopedProvider, so each
 * is created at most once per component instance. The contact repository and ContactPatch
 * providers feed both presenter chains, so both activities injected through one component share
 * one ContactPatch.
 */
package com.lorbedor.presentation.ui.mine.component;

import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideContactPatchFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideContactViewDataFactory;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.module.MineModule;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCompanyCheckPendingListPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideSystemSettingPresenterFactory;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Unscoped: each get() calls ApplicationComponent.contactRepository() again. It feeds both the
   * ContactPatch and the ContactViewData factories.
   */
  private Provider<IContactRepository> contactRepositoryProvider;

  private Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Scoped, so one ContactPatch per component, shared by the system-setting presenter and the
   * pending-list presenter.
   */
  private Provider<ContactPatch> provideContactPatchProvider;

  private Provider<ChatViewData> provideChatViewDataProvider;

  private Provider<ISystemSettingPresenter> provideSystemSettingPresenterProvider;

  private MembersInjector<SystemSettingActivity> systemSettingActivityMembersInjector;

  private Provider<ICompanyRepository> companyRepositoryProvider;

  private Provider<ICompanyCheckPendingListPresenter> provideCompanyCheckPendingListPresenterProvider;

  private MembersInjector<CompanyCheckPendingListActivity> companyCheckPendingListActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already made both modules and the
   * applicationComponent non-null before initialize() reads them.
   */
  private DaggerMineComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line passes provider fields assigned above it into a factory, so moving a
   * line above the fields it reads would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.contactRepositoryProvider =
        new Factory<IContactRepository>() {
          // Captures the component once. Each get() then calls into it, so this factory caches no
          // repository itself.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IContactRepository get() {
            IContactRepository provided = applicationComponent.contactRepository();
            // The component method is not @Nullable, so a null repository becomes an immediate
            // NullPointerException instead of reaching the view-data factories.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.chatRepositoryProvider =
        new Factory<IChatRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IChatRepository get() {
            IChatRepository provided = applicationComponent.chatRepository();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.provideContactPatchProvider =
        ScopedProvider.create(
            ViewDataModule_ProvideContactPatchFactory.create(builder.viewDataModule, contactRepositoryProvider));
    this.provideChatViewDataProvider =
        ScopedProvider.create(
            ViewDataModule_ProvideChatViewDataFactory.create(builder.viewDataModule, chatRepositoryProvider));
    this.provideSystemSettingPresenterProvider =
        ScopedProvider.create(
            MineModule_ProvideSystemSettingPresenterFactory.create(
                builder.mineModule, provideContactPatchProvider, provideChatViewDataProvider));
    // noOp() injects nothing for the activity's supertypes, so mPresenter is the only field set.
    this.systemSettingActivityMembersInjector =
        SystemSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideSystemSettingPresenterProvider);
    this.companyRepositoryProvider =
        new Factory<ICompanyRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ICompanyRepository get() {
            ICompanyRepository provided = applicationComponent.companyRepository();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.provideCompanyCheckPendingListPresenterProvider =
        ScopedProvider.create(
            MineModule_ProvideCompanyCheckPendingListPresenterFactory.create(
                builder.mineModule,
                ViewDataModule_ProvideCompanyViewDataFactory.create(builder.viewDataModule, companyRepositoryProvider),
                ViewDataModule_ProvideContactViewDataFactory.create(builder.viewDataModule, contactRepositoryProvider),
                provideContactPatchProvider));
    this.companyCheckPendingListActivityMembersInjector =
        CompanyCheckPendingListActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideCompanyCheckPendingListPresenterProvider);
  }

  /**
   * Because the presenter provider is scoped, injecting two SystemSettingActivity instances with
   * the same component gives both the same presenter.
   */
  @Override
  public void inject(SystemSettingActivity systemSettingActivity) {
    systemSettingActivityMembersInjector.injectMembers(systemSettingActivity);
  }

  @Override
  public void inject(CompanyCheckPendingListActivity companyCheckPendingListActivity) {
    companyCheckPendingListActivityMembersInjector.injectMembers(companyCheckPendingListActivity);
  }

  public static final class Builder {
    private MineModule mineModule;
    private ViewDataModule viewDataModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The modules fall back to new instances, but the ApplicationComponent has no default. For
     * example, builder().build() throws IllegalStateException, while
     * builder().applicationComponent(app).build() succeeds with a fresh MineModule and a fresh
     * ViewDataModule.
     */
    public MineComponent build() {
      if (mineModule == null) {
        this.mineModule = new MineModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMineComponent(this);
    }

    /**
     * The setters reject null, so a null field seen in build() can only mean the value was never
     * set.
     */
    public Builder mineModule(MineModule mineModule) {
      if (mineModule == null) {
        throw new NullPointerException("mineModule");
      }
      this.mineModule = mineModule;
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
