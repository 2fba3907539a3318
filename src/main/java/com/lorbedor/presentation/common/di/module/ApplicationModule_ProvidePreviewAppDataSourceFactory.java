/*
 * Hands Dagger the IAppDataSource from ApplicationModule.providePreviewAppDataSource, which needs
 * nothing but the module.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;

import dagger.internal.Factory;

/**
 * Supplies the IAppDataSource of ApplicationModule.providePreviewAppDataSource, reading its inputs from their providers on every get().
 */
public final class ApplicationModule_ProvidePreviewAppDataSourceFactory implements Factory<IAppDataSource> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreviewAppDataSourceFactory(
      ApplicationModule module) {
    // Evaluated only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IAppDataSource get() {
    // Each get() returns a new PreviewAppDataSource; the module method creates one per call and
    // this class keeps none.
    IAppDataSource provided = module.providePreviewAppDataSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IAppDataSource> create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePreviewAppDataSourceFactory(module);
  }
}
