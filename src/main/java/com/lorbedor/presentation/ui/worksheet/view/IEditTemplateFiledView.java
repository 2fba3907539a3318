package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A screen that edits the fields of a worksheet template (EditFiledPresenter).
 */
public interface IEditTemplateFiledView extends IBaseView {

    void loadWorksheetInfo(WorkSheetDetail workSheetDetail);

    /**
     * The worksheet's template; may be null.
     */
    void loadFiled(WorksheetTemplateEntity templateEntity);

    void showSuccess();
}
