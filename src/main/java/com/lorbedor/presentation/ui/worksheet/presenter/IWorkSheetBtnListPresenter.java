/*
 * Declares a presenter for a worksheet row's button list: it loads button info for a row, starts a
 * process for a list of work ids, and deletes a row.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IWorkSheetBtnListPresenter extends IPresenter {

    void startProcess(String rowId, ArrayList<String> workIds, WorkSheetRowBtn workSheetRowBtn);

    void getButtonInfo(String projectId, String appId, String worksheetId, String rowId);

    void deleteRow(String worksheetId, String rowId, String deleteAttachment, String filterKey);
}
