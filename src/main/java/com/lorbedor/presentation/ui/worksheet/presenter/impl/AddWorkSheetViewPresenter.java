/*
 * Saves a worksheet view's settings through WorksheetViewData and loads a worksheet template for
 * editing, passing each result back to the attached view. Both calls run the data layer's
 * Observable through an RxUtil dialog transformer built on mView and are bound to the destroy
 * event, so their callbacks stop once the presenter's lifecycle ends. A save tells the view
 * whether it added a new view or updated an existing one, based on the view id the server returns.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorkSheetViewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.mylibs.assist.L;

import rx.Subscriber;

/**
 * mView, inherited from BasePresenter, receives every result, so a view has to be attached before
 * either method runs.
 */
public class AddWorkSheetViewPresenter<T extends IAddWorkSheetViewView> extends BasePresenter<T> implements IAddWorkSheetViewPresenter {

    private final WorksheetViewData mWorkSheetViewData;

    public AddWorkSheetViewPresenter(WorksheetViewData worksheetViewData) {
        this.mWorkSheetViewData = worksheetViewData;
    }

    @Override
    public void saveWorksheetView(String viewId, String name, int sortType, String worksheetId, String hideControlIds
            , String filters, String sortCid, String appId, boolean unRead, String coverCid
            , boolean isCustomDisplay, String displayControls, int viewType, String viewControl
            , int coverType, boolean showControlName, String moreSort, String advancedSetting) {
        // A null viewId becomes an empty string, so the equals call in onNext always has a
        // non-null receiver.
        final String realViewId = viewId != null ? viewId : "";
        mWorkSheetViewData.saveWorksheetView(realViewId, name, sortType
                , worksheetId, hideControlIds
                , filters, sortCid
                , appId, unRead, coverCid
                , isCustomDisplay, displayControls, viewType
                , viewControl, coverType, showControlName, moreSort, advancedSetting)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetView>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so neither view callback runs after a failed
                        // save.
                        L.d("");
                    }

                    @Override
                    public void onNext(WorkSheetView workSheetView) {
                        // A null result calls neither view callback.
                        if (workSheetView != null) {
                            // Chooses between add and update by comparing ids. Saving with no
                            // viewId and getting back viewId "v1" calls addViewSuccess; saving
                            // "v1" and getting "v1" back calls updateViewSuccess.
                            if (!realViewId.equals(workSheetView.viewId)) {
                                mView.addViewSuccess(workSheetView);
                            } else {
                                mView.updateViewSuccess(workSheetView);
                            }
                        }

                    }
                });
    }

    @Override
    public void getTemplateIntoEdit(String templateId) {
        // The view is updated only when a non-null entity arrives. Errors and completion are
        // ignored here, and this call uses the delayed-dialog transformer rather than the plain
        // one.
        mWorkSheetViewData.getWorksheetTemplateFiled(templateId)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorksheetTemplateEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorksheetTemplateEntity worksheetTemplateEntity) {
                        if (worksheetTemplateEntity != null) {
                            mView.updateTemplateEntity(worksheetTemplateEntity);
                        }
                    }
                });
    }
}
