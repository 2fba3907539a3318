package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface ISelectDepartmentPresenter extends IPresenter {

    /**
     * Hands the account's companies to the view, to tell whether companyId is one of them.
     */
    void getInCompany(String companyId);

    /**
     * The company's departments under parentDepartId, the top level when it is null.
     */
    void getDepartments(String companyId, String parentDepartId);

    /**
     * The company's departments whose name holds keywords, those in selected marked.
     */
    void searchDepartments(String companyId, String keywords, List<SelectDepartment> selected);
}
