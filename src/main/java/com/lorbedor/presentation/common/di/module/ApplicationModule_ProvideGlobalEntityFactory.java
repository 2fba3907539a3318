/*
 * Supplies the GlobalEntity that ApplicationModule.provideGlobalEntity creates, with no inputs but
 * the module.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;

import dagger.internal.Factory;

/**
 * Supplies the GlobalEntity of ApplicationModule.provideGlobalEntity.
 */
public final class ApplicationModule_ProvideGlobalEntityFactory implements Factory<GlobalEntity> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGlobalEntityFactory(ApplicationModule module) {
    // Evaluated only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public GlobalEntity get() {
    // This class keeps no instance, so each get() returns a new GlobalEntity; sharing one object
    // relies on the @Singleton scope of the module method.
    GlobalEntity provided = module.provideGlobalEntity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GlobalEntity> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGlobalEntityFactory(module);
  }
}
