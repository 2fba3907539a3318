package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface INewWorkSheetViewTabPresenter extends IPresenter {
    /**
     * The worksheet with its template and views.
     */
    void getWorkSheetDetail(String worksheetId, String appId);
}
