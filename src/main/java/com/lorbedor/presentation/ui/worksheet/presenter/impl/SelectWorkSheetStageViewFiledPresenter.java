/*
 * Fetches a worksheet's template so the view can list its controls, then saves a view again with
 * one chosen control as its grouping field, passing every other setting of the view back as
 * loaded. The save turns the view's list settings into JSON with Gson. Null lists become empty
 * JSON arrays, while null sort items and null advance settings are sent as Java null. The view
 * gets back the view the server saved.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetStageViewFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The worksheet's fields, and a view saved with the one it groups its rows by (its other
 * settings as they are).
 */
public class SelectWorkSheetStageViewFiledPresenter<T extends ISelectWorkSheetStageViewFiledView> extends BasePresenter<T> implements ISelectWorkSheetStageViewFiledPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public SelectWorkSheetStageViewFiledPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getWorksheetTemplate(String workSheetId) {
        // The flag and null arguments pass straight through to getAppWorkSheetDetailInfo. Only
        // detail.template is used from the result.
        mWorksheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, false)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail detail) {
                        mView.renderTemplate(detail.template);
                    }
                });
    }

    @Override
    public void saveViewControl(String appId, WorkSheetView view, WorksheetTemplateControl control) {
        // A new Gson is built on each call and is used only to build the JSON strings below.
        Gson gson = new Gson();
        // The argument order must match saveWorksheetView exactly. The one slot filled from
        // outside the view is control.mControlId in the view-control position, which
        // copyWorksheetView fills with view.viewControl instead; that slot is what turns this into
        // a grouping change. Null lists are replaced by empty ArrayLists, so "[]" is sent rather
        // than JSON null.
        mWorksheetViewData.saveWorksheetView(view.viewId, view.name, view.sortType, view.worksheetId,
                gson.toJson(view.mHideControlIds == null ? new ArrayList<String>() : view.mHideControlIds),
                gson.toJson(view.mFilterItems == null ? new ArrayList<>() : view.mFilterItems),
                view.sortCid, appId, false, view.coverCid, view.customDisplay,
                gson.toJson(view.displayControls == null ? new ArrayList<String>() : view.displayControls),
                view.viewType, control.mControlId, view.coverType, view.showControlName,
                view.moreSortItems == null ? null : gson.toJson(view.moreSortItems),
                view.mWorkSheetViewAdvanceSetting == null ? null : gson.toJson(view.mWorkSheetViewAdvanceSetting))
                .compose(RxUtil.<WorkSheetView>commonWithDialog(mView))
                .compose(this.<WorkSheetView>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetView>() {
                    @Override
                    public void onNext(WorkSheetView saved) {
                        mView.saveViewControlSuccess(saved);
                    }
                });
    }
}
