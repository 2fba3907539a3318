package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * Loads and saves the fields of a worksheet template.
 */
public interface IEditFiledPresenter extends IPresenter {

    void getTemplateFiled(String worksheetId, String appId);

    /**
     * oldIds are the ids of the controls the template had before editing.
     */
    void saveTemplate(String projectId, String sourceId, String templateId, int version, String name,
                      ArrayList<WorksheetTemplateControl> data, ArrayList<String> oldIds);
}
