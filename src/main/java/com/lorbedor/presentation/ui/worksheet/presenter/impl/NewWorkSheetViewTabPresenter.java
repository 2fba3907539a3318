/*
 * Loads one worksheet's detail for an app and hands it to the view's renderWorkSheetDetail, with
 * no dialog and bound to the presenter's destroy event; a failure gets no view call beyond
 * SimpleSubscriber's own handling.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorkSheetViewTabView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class NewWorkSheetViewTabPresenter<T extends INewWorkSheetViewTabView> extends BasePresenter<T> implements INewWorkSheetViewTabPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;

    public NewWorkSheetViewTabPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void getWorkSheetDetail(String worksheetId, String appId) {
        // The last flag is true here, as in SelectRelevanceRowPresenter, while
        // NewWorkSheetViewRecordListPresenter passes false for its relation lookups.
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true)
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        // The detail is handed on unchanged.
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }
}
