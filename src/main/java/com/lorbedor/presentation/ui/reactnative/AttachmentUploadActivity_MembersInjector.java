/*
 * Dagger code that fills the activity's presenter when a component injects it. injectMembers first
 * rejects a null target, then runs the supertype's injector, then sets mPresenter. Because the
 * supertype runs first, fields declared higher up are ready before this class's own field is set.
 * The two providers are fixed at construction, and create is the factory the component calls to
 * get one.
 */
package com.lorbedor.presentation.ui.reactnative;

import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AttachmentUploadActivity from their providers, after its supertypes' members.
 */
public final class AttachmentUploadActivity_MembersInjector implements MembersInjector<AttachmentUploadActivity> {
  private final MembersInjector<? super AttachmentUploadActivity> supertypeInjector;
  private final Provider<IAttachmentUploadPresenter> mPresenterProvider;

  public AttachmentUploadActivity_MembersInjector(
      MembersInjector<? super AttachmentUploadActivity> supertypeInjector,
      Provider<IAttachmentUploadPresenter> mPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null argument may not fail
    // until injectMembers is called.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AttachmentUploadActivity instance) {
    // The null check comes before any provider is used, so a null target never triggers a get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get on every injection, so each call receives whatever the provider hands out at that
    // moment, whether new or scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AttachmentUploadActivity> create(
      MembersInjector<? super AttachmentUploadActivity> supertypeInjector,
      Provider<IAttachmentUploadPresenter> mPresenterProvider) {
    return new AttachmentUploadActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
