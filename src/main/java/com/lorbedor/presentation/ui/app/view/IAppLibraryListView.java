package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IAppLibraryListView extends IBaseView {

    /**
     * The companies the library at clickPostion can be installed into (an ArrayList).
     */
    void showInstallAppDialog(List<Company> companies, int clickPostion);

    /**
     * homeApp is the new app on success, null otherwise.
     */
    void installAppResult(boolean success, HomeApp homeApp);

    void hiderRefresh();

    void renderLibraries(ArrayList<AppLibrary> appLibraries);
}
