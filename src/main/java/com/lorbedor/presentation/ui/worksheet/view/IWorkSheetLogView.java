package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetRowLog;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * The change log of a record.
 */
public interface IWorkSheetLogView extends IBaseView {

    /**
     * The row's changes, newest first.
     */
    void renderRowLogs(ArrayList<WorkSheetRowLog> logs);
}
