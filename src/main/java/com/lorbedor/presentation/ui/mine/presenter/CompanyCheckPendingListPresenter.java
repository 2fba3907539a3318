/*
 * Pages through the users awaiting approval for one project and can trigger a contact update for a
 * given project. setProjectId must be called before the first fetch, because onFetchListData reads
 * mProjectId and would otherwise pass null. Paging state and list handling come from
 * BaseLoadMorePresenter, which supplies the page counter used here; this class only builds the
 * observable for each page.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyCheckPendingListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 待审核人员列表
 */
public class CompanyCheckPendingListPresenter<T extends ICompanyCheckPendingListView> extends BaseLoadMorePresenter<T, GetApprovalUserVM> implements ICompanyCheckPendingListPresenter {
    private final CompanyViewData mCompanyData;
    private final ContactViewData mContactViewData;
    private final ContactPatch mContactPatch;

    /**
     * Set through setProjectId and read by every page fetch; it is not used by updateContactlist,
     * which takes its own project id.
     */
    private String mProjectId;

    public CompanyCheckPendingListPresenter(CompanyViewData companyData, ContactViewData contactViewData, ContactPatch contactPatch) {
        super();
        mCompanyData = companyData;
        mContactViewData = contactViewData;
        mContactPatch = contactPatch;
    }

    @Override
    public void setProjectId(String projectId) {
        this.mProjectId = projectId;
    }

    @Override
    public Observable<List<GetApprovalUserVM>> onFetchListData() {
        // Each request asks for up to 100 users on the inherited page; the result runs on the
        // async schedulers, reports failures to the view, is tied to the destroy event and is
        // finally mapped into a list of GetApprovalUserVM.
        return mContactViewData.getApprovalUsers(mProjectId, page, 100)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .compose(VMUtil.toVMList(GetApprovalUserVM.class));
    }

    @Override
    public void updateContactlist(String projectId) {
        // Uses the passed projectId rather than mProjectId, so it can update a project other than
        // the one being listed.
        mContactPatch.executeProjectContactUpdate(projectId)
                .compose(RxUtil.commonWithDialog(mView))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }
}
