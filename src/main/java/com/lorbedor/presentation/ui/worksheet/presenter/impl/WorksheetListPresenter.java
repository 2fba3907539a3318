/*
 * Presenter built with two data sources, one for company data and one for worksheet data, both
 * kept in final fields; it declares nothing beyond the constructor, so any behaviour it has comes
 * from BasePresenter.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;

public class WorksheetListPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorksheetListPresenter {
    private final CompanyViewData mCompanyViewData;
    private final WorksheetViewData mWorksheetViewData;

    public WorksheetListPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        mCompanyViewData = companyViewData;
        mWorksheetViewData = worksheetViewData;
    }
}
