package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppLibraryListPresenter extends IPresenter {

    void getAppLibraries(String categoryId);

    /**
     * Fetches the companies to install into; position is handed back to the view unchanged.
     */
    void getCompanies(int position);

    void installApp(String libraryId, String companyId);
}
