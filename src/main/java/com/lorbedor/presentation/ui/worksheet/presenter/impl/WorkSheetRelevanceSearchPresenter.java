/*
 * Builds a presenter for a relevance search screen around a single worksheet data source that is
 * passed in when it is created.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;

public class WorkSheetRelevanceSearchPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetRelevanceSearchPresenter {
    private final WorksheetViewData mWorksheetViewData;

    /**
     * The reference is stored as passed, and the final field means it cannot be swapped later.
     */
    public WorkSheetRelevanceSearchPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }
}
