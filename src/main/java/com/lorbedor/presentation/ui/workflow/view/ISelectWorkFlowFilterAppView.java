package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The app picker of the workflow filter.
 */
public interface ISelectWorkFlowFilterAppView extends IBaseView {

    void renderApps(List<HomeApp> apps);
}
