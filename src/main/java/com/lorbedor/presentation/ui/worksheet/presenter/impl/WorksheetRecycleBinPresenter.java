/*
 * Presenter for a worksheet recycle-bin screen that, as shown, only keeps the worksheet view data
 * passed to its constructor, on top of what BasePresenter supplies.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;

public class WorksheetRecycleBinPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorksheetRecycleBinPresenter {
    /**
     * Set once by the constructor and never reassigned.
     */
    private final WorksheetViewData mWorksheetViewData;

    public WorksheetRecycleBinPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }
}
