package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Picks the field a stage (kanban) or grade (structure) view groups its rows by.
 */
public interface ISelectWorkSheetStageViewFiledView extends IBaseView {
    void renderTemplate(WorksheetTemplateEntity template);

    void saveViewControlSuccess(WorkSheetView view);
}
