/*
 * Backs a screen that shows one row with its buttons. getButtonInfo loads four things at once
 * through Observable.zip (the worksheet detail, the app detail, the row detail and the row's
 * buttons) and renders them together once all four have arrived. It records the app id in mAppId,
 * which startProcess and deleteRow later send, so those calls depend on getButtonInfo having run.
 * Starting a button's workflow reports the server's boolean to the view together with the button.
 * Deleting the row notifies the view only when the server answers true.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.StartWorkFlowProcessBody;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetBtnListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func4;

/**
 * The buttons of one row: the worksheet, its app, the row and the row's buttons in one go; a
 * button's workflow started; the row deleted.
 */
public class WorkSheetBtnListPresenter<T extends IWorkSheetBtnListView> extends BasePresenter<T> implements IWorkSheetBtnListPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;
    private final WorkflowViewData mWorkflowViewData;
    /**
     * The app of the last getButtonInfo, which the row's workflows and delete are sent with.
     */
    private String mAppId;

    public WorkSheetBtnListPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
        mWorkflowViewData = workflowViewData;
    }

    /**
     * workIds are the rows the workflow starts for; when empty, the row rowId.
     */
    @Override
    public void startProcess(String rowId, ArrayList<String> workIds, final WorkSheetRowBtn workSheetRowBtn) {
        // mAppId is null until getButtonInfo has run, and it stays empty if neither the caller nor
        // the worksheet detail supplied one; the body is sent with whatever value it holds.
        // workSheetRowBtn must be non-null because its btnId is read here.
        StartWorkFlowProcessBody body = new StartWorkFlowProcessBody(mAppId, rowId, workIds, workSheetRowBtn.btnId);
        mWorkflowViewData.startProcess(body)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean started) {
                        // started is passed on as it is, so the view has to handle false itself.
                        // The button travels back with it so the view can tell which one ran.
                        mView.startProcessResult(started, workSheetRowBtn);
                    }
                });
    }

    /**
     * projectId (the company) is not needed to find them: the app tells its company.
     */
    @Override
    public void getButtonInfo(String projectId, String appId, final String worksheetId, final String rowId) {
        // This is set before the requests start, so startProcess or deleteRow called during
        // loading already use the caller's app id.
        mAppId = appId;
        // zip emits once, after each of the four sources has emitted. If any one of them fails,
        // the whole load fails and the onError below runs. With no appId an empty AppDetailData is
        // emitted instead of requesting the app, so the zip still gets its second value.
        Observable.zip(mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, false, appId, false),
                TextUtils.isEmpty(appId) ? Observable.just(new AppDetailData()) : mApkViewData.getAppDetail(appId),
                mWorksheetViewData.getRowDetail(worksheetId, rowId, appId, null),
                mWorksheetViewData.getRowButtons(worksheetId, rowId, appId, null),
                new Func4<WorkSheetDetail, AppDetailData, RowDetailData, ArrayList<WorkSheetRowBtn>, Object[]>() {
                    @Override
                    public Object[] call(WorkSheetDetail detail, AppDetailData app, RowDetailData row, ArrayList<WorkSheetRowBtn> buttons) {
                        // The four results travel as an untyped array in source order: 0 is the
                        // detail, 1 the app, 2 the row and 3 the buttons. onNext casts by these
                        // positions, so the order here and the order there must stay in step.
                        return new Object[]{detail, app, row, buttons};
                    }
                })
                .compose(RxUtil.<Object[]>common(mView))
                .compose(this.<Object[]>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Object[]>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] loaded) {
                        WorkSheetDetail detail = (WorkSheetDetail) loaded[0];
                        // mAppId is filled from the worksheet detail only when the caller gave
                        // none. A non-empty id from the caller is not replaced here.
                        if (TextUtils.isEmpty(mAppId)) {
                            mAppId = detail.appId;
                        }
                        // The rendering runs in this order: the detail with its app, then the row,
                        // then the buttons, then the bottom area is refreshed and the refresh
                        // indicator is hidden.
                        mView.renderWorkSheetDetail(detail, (AppDetailData) loaded[1]);
                        mView.renderRowDetailData((RowDetailData) loaded[2]);
                        mView.renderRowBtns((ArrayList<WorkSheetRowBtn>) loaded[3]);
                        mView.refreshBottomShow();
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super keeps SimpleSubscriber's usual error handling. hideRefresh
                        // is added so the indicator also stops when the load fails.
                        super.onError(e);
                        mView.hideRefresh();
                    }
                });
    }

    /**
     * filterKey is the view the row was listed in; deleteAttachment "true" drops the row's files.
     */
    @Override
    public void deleteRow(String worksheetId, final String rowId, String deleteAttachment, String filterKey) {
        // rowId is sent as the rows argument, together with the mAppId recorded by getButtonInfo.
        // Note that deleteRows takes filterKey before deleteAttachment, which is the reverse of
        // this method's parameter order.
        mWorksheetViewData.deleteRows(worksheetId, rowId, mAppId, filterKey, deleteAttachment)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // Boolean.TRUE.equals treats both false and null as not deleted, and in
                        // those cases the view hears nothing.
                        if (Boolean.TRUE.equals(deleted)) {
                            mView.deletesSuccess(rowId);
                        }
                    }
                });
    }
}
