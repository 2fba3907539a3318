/*
 * Asks the server for a link that shares one row and hands the link text to the view. The request
 * uses RxUtil's dialog wrapper and bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetRowShareUrl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IShareSettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The link that shares a row, made by the server.
 */
public class ShareSettingPresenter<T extends IShareSettingView> extends BasePresenter<T> implements IShareSettingPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public ShareSettingPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRowShareUrl(String workSheetId, String rowId) {
        // Only shareLink goes to the view and the rest of WorkSheetRowShareUrl is dropped. A
        // failure reaches nothing but SimpleSubscriber's default error handling, since onError is
        // not overridden here.
        mWorksheetViewData.getRowShareUrl(workSheetId, rowId)
                .compose(RxUtil.<WorkSheetRowShareUrl>commonWithDialog(mView))
                .compose(this.<WorkSheetRowShareUrl>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRowShareUrl>() {
                    @Override
                    public void onNext(WorkSheetRowShareUrl url) {
                        mView.renderShareUrl(url.shareLink);
                    }
                });
    }
}
