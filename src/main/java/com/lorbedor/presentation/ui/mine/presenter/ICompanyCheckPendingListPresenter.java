package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the list of people waiting for approval to join a company (project).
 */
public interface ICompanyCheckPendingListPresenter extends IPresenter {

    /**
     * The company whose pending people are listed; set before the first fetch.
     */
    void setProjectId(String projectId);

    /**
     * Brings that company's part of the device's address book up to date.
     */
    void updateContactlist(String projectId);
}
