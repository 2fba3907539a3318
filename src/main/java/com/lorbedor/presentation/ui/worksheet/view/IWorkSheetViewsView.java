/*
 * Callbacks for the screen that lists a worksheet's views: the loaded worksheet detail, and the
 * view that was just deleted.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A screen listing the views of one worksheet (WorkSheetViewsPresenter).
 */
public interface IWorkSheetViewsView extends IBaseView {

    /**
     * Receives the view that was deleted.
     */
    void deleteViewSuccess(WorkSheetView workSheetView);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
