/*
 * Presenter for a worksheet's view list that reorders the views, deletes one view and loads the
 * sheet detail, each through a single call on the WorksheetViewData it is built with. Every stream
 * passes through an RxUtil dialog transformer and bindToDestroyEvent, and its result reaches the
 * screen only through mView.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewsView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorkSheetViewsPresenter<T extends IWorkSheetViewsView> extends BasePresenter<T> implements IWorkSheetViewsPresenter {

    private final WorksheetViewData mWorkSheetViewData;

    public WorkSheetViewsPresenter(WorksheetViewData viewData) {
        mWorkSheetViewData = viewData;
    }


    @Override
    public void sortWorksheetView(String viewIds, final String workSheetId, String appId) {
        // workSheetId is final so that the anonymous subscriber can use it. On true the presenter
        // posts EventSortViews for that sheet and then finishes the view. On false it posts
        // nothing and leaves the view open.
        mWorkSheetViewData.sortWorksheetView(viewIds, workSheetId, appId)
            .compose(RxUtil.<Boolean>commonWithDialog(mView))
            .compose(this.<Boolean>bindToDestroyEvent())
            .subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean){
                        MDEventBus.getBus().post(new EventSortViews(workSheetId));
                        mView.finishView();
                    }
                }
            });
    }

    @Override
    public void deleteWorksheetView(final WorkSheetView workSheetView, String appId) {
        // Only viewId goes to the data layer, but the whole final object is captured so that
        // deleteViewSuccess receives the same instance. Unlike the other two calls, this one uses
        // commonWithDialogDelay.
        mWorkSheetViewData.deleteWorksheetView(workSheetView.viewId, appId)
            .compose(RxUtil.<Boolean>commonWithDialogDelay(mView))
            .compose(this.<Boolean>bindToDestroyEvent())
            .subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean){
                        mView.deleteViewSuccess(workSheetView);
                    }
                }
            });
    }

    @Override
    public void getWrokSheetDetail(String workSheetId, String appId) {
        // Each emitted detail goes straight to renderWorkSheetDetail with no check on it.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId,true, appId, true)
            .compose(RxUtil.<WorkSheetDetail>commonWithDialog(mView))
            .compose(this.<WorkSheetDetail>bindToDestroyEvent())
            .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                @Override
                public void onNext(WorkSheetDetail workSheetDetail) {
                    mView.renderWorkSheetDetail(workSheetDetail);
                }
            });
    }
}
