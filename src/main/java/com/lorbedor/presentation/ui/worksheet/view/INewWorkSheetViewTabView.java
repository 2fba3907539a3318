package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A worksheet with its views, one tab each.
 */
public interface INewWorkSheetViewTabView extends IBaseView {
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
