/*
 * Presenter contract that sends every setting of a worksheet view in one call and loads a template
 * for editing.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Creates or updates a worksheet view.
 */
public interface IAddWorkSheetViewPresenter extends IPresenter {

    /**
     * A null or empty viewId creates a view.
     */
    void saveWorksheetView(String viewId, String name, int sortType, String worksheetId, String hideControlIds,
                           String filters, String sortCid, String appId, boolean unRead, String coverCid,
                           boolean isCustomDisplay, String displayControls, int viewType, String viewControl,
                           int coverType, boolean showControlName, String moreSort, String advancedSetting);

    /**
     * Void like saveWorksheetView, so any template this loads is not handed back to the caller
     * directly.
     */
    void getTemplateIntoEdit(String templateId);
}
