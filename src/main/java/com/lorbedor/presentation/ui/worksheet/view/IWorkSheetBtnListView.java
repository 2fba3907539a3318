/*
 * Declares the callbacks for a view that lists row buttons. It renders the buttons, the worksheet
 * with its app detail and one row's detail, and it reports a deleted row id or a started process.
 * It also refreshes or hides parts of the screen.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetBtnListView extends IBaseView {
    void renderRowBtns(ArrayList<WorkSheetRowBtn> list);
    void deletesSuccess(String rowId);
    void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, AppDetailData appDetailData);
    void renderRowDetailData(RowDetailData rowDetailData);
    /**
     * isPass is a boxed Boolean, so an implementation must allow for null before unboxing it.
     */
    void startProcessResult(Boolean isPass,WorkSheetRowBtn btn);
    void refreshBottomShow();

    void hideRefresh();
}
