package com.lorbedor.domain.viewdata.company;

import com.lorbedor.data.repository.company.ICompanyRepository;

public class CompanyViewData {
    private final ICompanyRepository mCompanyRepository;

    public CompanyViewData(ICompanyRepository companyRepository) {
        mCompanyRepository = companyRepository;
    }
}
