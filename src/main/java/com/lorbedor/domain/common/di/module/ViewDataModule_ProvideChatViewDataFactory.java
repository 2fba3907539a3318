/*
 * Adapts ViewDataModule.provideChatViewData to Dagger's Factory interface: create or the
 * constructor stores the module and a chat repository provider, and each get() pulls a repository
 * from that provider, hands it to the module and returns the result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.domain.viewdata.chat.ChatViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ChatViewData of ViewDataModule.provideChatViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideChatViewDataFactory implements Factory<ChatViewData> {
  private final ViewDataModule module;
  private final Provider<IChatRepository> chatRepositoryProvider;

  public ViewDataModule_ProvideChatViewDataFactory(
      ViewDataModule module,
      Provider<IChatRepository> chatRepositoryProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; without them a
    // null argument is stored and only fails, as a NullPointerException, on the first get().
    assert module != null;
    this.module = module;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatViewData get() {
    ChatViewData provided = module.provideChatViewData(chatRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChatViewData> create(
      ViewDataModule module,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new ViewDataModule_ProvideChatViewDataFactory(module, chatRepositoryProvider);
  }
}
