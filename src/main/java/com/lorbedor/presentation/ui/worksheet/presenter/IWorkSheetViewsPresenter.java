package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Sorts, deletes and loads the views of one worksheet.
 */
public interface IWorkSheetViewsPresenter extends IPresenter {

    /**
     * viewIds holds the new order in one String.
     */
    void sortWorksheetView(String viewIds, String workSheetId, String appId);

    void deleteWorksheetView(WorkSheetView workSheetView, String appId);

    void getWrokSheetDetail(String workSheetId, String appId);
}
