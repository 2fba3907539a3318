/*
 * Creates an ISelectDepartmentPresenter from company and contact view data. get reads one
 * CompanyViewData and one ContactViewData from the providers stored at construction, passes them
 * in that order to providerSelectDepartmentPresenter on the module, and returns the presenter only
 * when it is non-null. Both create and the constructor produce the same wiring, and no instance is
 * kept between calls.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ISelectDepartmentPresenter, fed by the company and contact view data.
 */
public final class WorkSheetModule_ProviderSelectDepartmentPresenterFactory implements Factory<ISelectDepartmentPresenter> {
    private final WorkSheetModule module;

    private final Provider<CompanyViewData> companyViewDataProvider;

    private final Provider<ContactViewData> contactViewDataProvider;

    public WorkSheetModule_ProviderSelectDepartmentPresenterFactory(WorkSheetModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
        // Only enforced when assertions are enabled; with them off, a null module or provider is
        // accepted and the failure moves to the first get call.
        assert module != null;
        this.module = module;
        assert companyViewDataProvider != null;
        this.companyViewDataProvider = companyViewDataProvider;
        assert contactViewDataProvider != null;
        this.contactViewDataProvider = contactViewDataProvider;
    }

    @Override
    public ISelectDepartmentPresenter get() {
        // The company provider is queried before the contact provider because arguments are
        // evaluated left to right; an exception from the first stops the second call and the
        // module call.
        ISelectDepartmentPresenter provided = module.providerSelectDepartmentPresenter(companyViewDataProvider.get(), contactViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ISelectDepartmentPresenter> create(WorkSheetModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
        return new WorkSheetModule_ProviderSelectDepartmentPresenterFactory(module, companyViewDataProvider, contactViewDataProvider);
    }
}
