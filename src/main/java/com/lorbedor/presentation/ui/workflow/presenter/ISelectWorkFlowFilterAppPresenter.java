package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the app picker of the workflow filter.
 */
public interface ISelectWorkFlowFilterAppPresenter extends IPresenter {

    /**
     * Loads the signed-in account's apps; they arrive through renderApps.
     */
    void getApps();
}
