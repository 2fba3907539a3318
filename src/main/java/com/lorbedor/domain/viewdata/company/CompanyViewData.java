package com.lorbedor.domain.viewdata.company;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.repository.company.ICompanyRepository;

import rx.Observable;

public class CompanyViewData {
    private final ICompanyRepository mCompanyRepository;

    public CompanyViewData(ICompanyRepository companyRepository) {
        mCompanyRepository = companyRepository;
    }

    public Observable<Company> getCompanyById(String companyId) {
        return mCompanyRepository.getCompanyById(companyId);
    }
}
