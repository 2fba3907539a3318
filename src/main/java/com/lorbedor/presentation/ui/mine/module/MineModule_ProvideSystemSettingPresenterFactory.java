/*
 * Supplies ISystemSettingPresenter through Dagger's Factory interface by delegating to
 * MineModule.provideSystemSettingPresenter. It holds the module and one Provider per constructor
 * argument; each get() pulls a dependency from each provider, calls the module method, and rejects
 * a null result. get() caches nothing itself, so every call builds a new presenter.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineModule_ProvideSystemSettingPresenterFactory implements Factory<ISystemSettingPresenter> {
  private final MineModule module;

  private final Provider<ContactPatch> contactPatchProvider;

  private final Provider<ChatViewData> chatViewDataProvider;

  public MineModule_ProvideSystemSettingPresenterFactory(MineModule module, Provider<ContactPatch> contactPatchProvider, Provider<ChatViewData> chatViewDataProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as-is and fails later inside get().
    assert module != null;
    this.module = module;
    assert contactPatchProvider != null;
    this.contactPatchProvider = contactPatchProvider;
    assert chatViewDataProvider != null;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  @Override 
  public ISystemSettingPresenter get() {  
    // Dependencies are fetched on every call, so the providers decide whether fresh or shared
    // instances are passed in.
    ISystemSettingPresenter provided = module.provideSystemSettingPresenter(contactPatchProvider.get(), chatViewDataProvider.get());
    // The module method is not marked @Nullable, so a null result is treated as a contract breach
    // rather than returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, with the same non-null requirements on all
   * three arguments.
   */
  public static Factory<ISystemSettingPresenter> create(MineModule module, Provider<ContactPatch> contactPatchProvider, Provider<ChatViewData> chatViewDataProvider) {
    return new MineModule_ProvideSystemSettingPresenterFactory(module, contactPatchProvider, chatViewDataProvider);
  }
}
