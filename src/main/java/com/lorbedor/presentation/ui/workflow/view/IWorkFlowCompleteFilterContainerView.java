package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

/**
 * The drawer's container of the finished-workflow filter pages: the filter form, and the app
 * picker pushed above it.
 */
public interface IWorkFlowCompleteFilterContainerView {

    WorkFlowFilter getFilter();

    /**
     * Pushes the app picker, marking selectApp (null: all apps).
     */
    void goToSelectAppFragment(HomeApp selectApp);

    /**
     * Pops one page; false when the filter form was already the only one.
     */
    boolean gotoPreviousPage();

    void gotoFirstPage();
}
