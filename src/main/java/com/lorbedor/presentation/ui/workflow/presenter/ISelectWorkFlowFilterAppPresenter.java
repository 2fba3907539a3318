package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the app picker of the workflow filter. Nothing in the program calls it yet; it
 * exists so that the Dagger module that provides it compiles.
 */
public interface ISelectWorkFlowFilterAppPresenter extends IPresenter {
}
