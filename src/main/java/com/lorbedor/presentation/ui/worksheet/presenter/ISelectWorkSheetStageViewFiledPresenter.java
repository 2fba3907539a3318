package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectWorkSheetStageViewFiledPresenter extends IPresenter {
    /**
     * The worksheet's fields (its template).
     */
    void getWorksheetTemplate(String workSheetId);

    /**
     * Saves the view grouping its rows by the field control.
     */
    void saveViewControl(String appId, WorkSheetView view, WorksheetTemplateControl control);
}
