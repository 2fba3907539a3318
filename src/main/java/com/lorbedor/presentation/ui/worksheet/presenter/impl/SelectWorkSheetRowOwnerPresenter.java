/*
 * Loads a row's detail for the view to show its owner, and sends a new owner's contact id to be
 * stored, then hands the owner the server returns back to the view. Both requests go through the
 * shared WorksheetViewData and are composed with an RxUtil wrapper and bindToDestroyEvent. Only
 * success reaches the view, because failures fall to SimpleSubscriber's own onError, which neither
 * method overrides.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetRowOwnerView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * A row's owner: the row as the account sees it (may it change the owner), and the change.
 */
public class SelectWorkSheetRowOwnerPresenter<T extends ISelectWorkSheetRowOwnerView> extends BasePresenter<T> implements ISelectWorkSheetRowOwnerPresenter {
    private final WorksheetViewData mWorksheetViewData;

    public SelectWorkSheetRowOwnerPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRowOwner(String workSheetId, String rowId, String appId, String viewId) {
        // This uses the plain RxUtil.common wrapper, while updateRowOwner uses the dialog variant.
        // The whole RowDetailData is passed on rather than just an owner field.
        mWorksheetViewData.getRowDetail(workSheetId, rowId, appId, viewId)
                .compose(RxUtil.<RowDetailData>common(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderRowOwner(rowDetailData);
                    }
                });
    }

    @Override
    public void updateRowOwner(String workSheetId, String rowId, Contact newOwner) {
        // Only newOwner.contactId is sent, so newOwner must be non-null or this throws before any
        // request is made. The view receives the Contact the call emits, not the newOwner object
        // passed in.
        mWorksheetViewData.updateRowOwner(workSheetId, rowId, newOwner.contactId)
                .compose(RxUtil.<Contact>commonWithDialog(mView))
                .compose(this.<Contact>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Contact>() {
                    @Override
                    public void onNext(Contact owner) {
                        mView.updateOwnerSuccess(owner);
                    }
                });
    }
}
