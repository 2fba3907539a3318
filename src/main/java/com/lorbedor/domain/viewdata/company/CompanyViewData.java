/*
 * Passes company lookups and the app setting query straight to an ICompanyRepository and returns
 * each of its Observables unchanged; nothing is converted or stored here.
 */
package com.lorbedor.domain.viewdata.company;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.repository.company.ICompanyRepository;

import java.util.List;

import rx.Observable;

public class CompanyViewData {
    private final ICompanyRepository mCompanyRepository;

    public CompanyViewData(ICompanyRepository companyRepository) {
        mCompanyRepository = companyRepository;
    }

    public Observable<Company> getCompanyById(String companyId) {
        // companyId is not checked here, so a null or unknown id goes to the repository as given.
        return mCompanyRepository.getCompanyById(companyId);
    }

    public Observable<List<Company>> getMyCompanies() {
        return mCompanyRepository.getMyCompanies();
    }

    public Observable<AppSetting> getAppSetting() {
        return mCompanyRepository.getAppSetting();
    }
}
