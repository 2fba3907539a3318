/*
 * Hands Dagger the Context that ApplicationModule.provideContext returns.
 */
package com.lorbedor.presentation.common.di.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Supplies the Context of ApplicationModule.provideContext, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(
      ApplicationModule module) {
    // Active only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // provideContext returns the Application the module was constructed with, so this is the one
    // factory here whose null check fires if that argument was null.
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }
}
