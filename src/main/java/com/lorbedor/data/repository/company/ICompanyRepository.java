package com.lorbedor.data.repository.company;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;

import java.util.List;

import rx.Observable;

/**
 * The server's companies.
 */
public interface ICompanyRepository {

    /**
     * One of the signed-in account's companies, with its licence version.
     */
    Observable<Company> getCompanyById(String companyId);

    /**
     * The signed-in account's companies.
     */
    Observable<List<Company>> getMyCompanies();

    Observable<AppSetting> getAppSetting();
}
