/*
 * Lists a company's departments for picking, either the children of one parent or those matching a
 * search, and fetches the account's companies so the view can check membership. Both department
 * paths feed render, which applies the shared transformers and hands the list to
 * renderDepartments. Search also marks departments already chosen, so a new search keeps earlier
 * picks visible.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectDepartmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectDepartmentPresenter<T extends ISelectDepartmentView> extends BasePresenter<T> implements ISelectDepartmentPresenter {
    private final CompanyViewData mCompanyViewData;
    private final ContactViewData mContactViewData;

    public SelectDepartmentPresenter(CompanyViewData companyViewData, ContactViewData contactViewData) {
        mCompanyViewData = companyViewData;
        mContactViewData = contactViewData;
    }

    @Override
    public void getInCompany(String companyId) {
        // Fetches all the account's companies and passes the whole list to isInCompany for the
        // view to check against.
        mCompanyViewData.getMyCompanies()
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.isInCompany(companies);
                    }
                });
    }

    @Override
    public void getDepartments(String companyId, String parentDepartId) {
        // Children of parentDepartId with no keyword; searchDepartments asks with a null parent
        // and a keyword instead.
        render(mContactViewData.getDepartments(companyId, parentDepartId, null));
    }

    @Override
    public void searchDepartments(String companyId, String keywords, final List<SelectDepartment> selected) {
        render(mContactViewData.getDepartments(companyId, null, keywords)
                .map(new Func1<List<SelectDepartment>, List<SelectDepartment>>() {
                    @Override
                    public List<SelectDepartment> call(List<SelectDepartment> departments) {
                        // selected and each chosen departmentId must be non-null; the check makes
                        // departments × selected comparisons.
                        for (SelectDepartment department : departments) {
                            for (SelectDepartment chosen : selected) {
                                // |= keeps a department marked once any chosen id matches, and
                                // never clears a flag it already had.
                                department.isSelected |= chosen.departmentId.equals(department.departmentId);
                            }
                        }
                        return departments;
                    }
                }));
    }

    /**
     * The shared tail of listing and search, so both reach the view the same way.
     */
    private void render(Observable<List<SelectDepartment>> departments) {
        departments.compose(RxUtil.<List<SelectDepartment>>common(mView))
                .compose(this.<List<SelectDepartment>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<SelectDepartment>>() {
                    @Override
                    public void onNext(List<SelectDepartment> list) {
                        mView.renderDepartments(list);
                    }
                });
    }
}
