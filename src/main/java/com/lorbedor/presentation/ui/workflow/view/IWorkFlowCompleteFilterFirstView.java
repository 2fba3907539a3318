package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

/**
 * The filter form of a finished-workflow tab.
 */
public interface IWorkFlowCompleteFilterFirstView {

    void setProjectFilterContainerView(IWorkFlowCompleteFilterContainerView v);

    /**
     * The app chosen in the picker (null: all apps).
     */
    void setSelectApp(HomeApp homeApp);

    WorkFlowFilter getFilter();
}
