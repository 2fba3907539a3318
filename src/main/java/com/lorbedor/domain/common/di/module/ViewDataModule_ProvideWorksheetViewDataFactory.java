/*
 * Gives the component a Factory for WorksheetViewData: it keeps the module and an
 * IWorksheetRepository provider, and get() asks the provider for a repository, builds the view
 * data through ViewDataModule.provideWorksheetViewData and rejects a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the WorksheetViewData of ViewDataModule.provideWorksheetViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideWorksheetViewDataFactory implements Factory<WorksheetViewData> {
  private final ViewDataModule module;
  private final Provider<IWorksheetRepository> worksheetRepositoryProvider;

  public ViewDataModule_ProvideWorksheetViewDataFactory(
      ViewDataModule module,
      Provider<IWorksheetRepository> worksheetRepositoryProvider) {
    // The asserts only run with assertions enabled; a null module or provider otherwise passes
    // unchecked here and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert worksheetRepositoryProvider != null;
    this.worksheetRepositoryProvider = worksheetRepositoryProvider;
  }

  @Override
  public WorksheetViewData get() {
    WorksheetViewData provided = module.provideWorksheetViewData(worksheetRepositoryProvider.get());
    if (provided == null) {
      // The message names the rule broken: a provide method not marked @Nullable returned null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WorksheetViewData> create(
      ViewDataModule module,
      Provider<IWorksheetRepository> worksheetRepositoryProvider) {
    return new ViewDataModule_ProvideWorksheetViewDataFactory(module, worksheetRepositoryProvider);
  }
}
