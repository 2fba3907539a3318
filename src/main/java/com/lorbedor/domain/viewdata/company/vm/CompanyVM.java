package com.lorbedor.domain.viewdata.company.vm;

import com.lorbedor.data.model.local.Company;

/**
 * View model of a company (also kept as JSON in the preferences as the current company).
 */
public class CompanyVM {
    private final Company mData;

    public CompanyVM(Company data) {
        mData = data;
    }

    public Company getData() {
        return mData;
    }
}
