/*
 * Serves company lookups and the app setting by passing the login repository's token to the
 * company service and returning its Observable as is; nothing is cached here, so each call makes a
 * new request.
 */
package com.lorbedor.data.repository.company;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.net.company.ICompanyService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.List;

import rx.Observable;

public class CompanyRepository implements ICompanyRepository {
    private final ICompanyService mCompanyService;
    private final ILoginRepository mLoginRepository;

    public CompanyRepository(ICompanyService companyService, ILoginRepository loginRepository) {
        mCompanyService = companyService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<Company> getCompanyById(String companyId) {
        // The companyId goes to the service unchecked; a null or unknown id is left to the server
        // to answer.
        return mCompanyService.getCompanyById(mLoginRepository.getToken(), companyId);
    }

    @Override
    public Observable<List<Company>> getMyCompanies() {
        return mCompanyService.getMyCompanies(mLoginRepository.getToken());
    }

    @Override
    public Observable<AppSetting> getAppSetting() {
        return mCompanyService.getAppSetting(mLoginRepository.getToken());
    }
}
