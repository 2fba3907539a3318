/*
 * Page of the department picker. It receives the departments to list and, through isInCompany, the
 * companies of the signed-in account.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The department picker's page.
 */
public interface ISelectDepartmentView extends IBaseView {

    void renderDepartments(List<SelectDepartment> departments);

    /**
     * The signed-in account's companies.
     */
    void isInCompany(List<Company> companies);
}
