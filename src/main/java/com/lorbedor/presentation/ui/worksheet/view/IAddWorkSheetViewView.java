/*
 * Callbacks for a screen that creates or edits a worksheet view: one for a created view, one for
 * an updated view, and one that delivers the worksheet's template.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A screen that creates or edits a worksheet view (AddWorkSheetViewPresenter).
 */
public interface IAddWorkSheetViewView extends IBaseView {

    void addViewSuccess(WorkSheetView workSheetView);

    void updateViewSuccess(WorkSheetView workSheetView);

    void updateTemplateEntity(WorksheetTemplateEntity templateEntity);
}
