package com.lorbedor.data.repository.apk;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;

import java.util.ArrayList;

import rx.Observable;

/**
 * The server's apps and the app library.
 */
public interface IAPKRepository {

    /**
     * The apps of the signed-in account's companies.
     */
    Observable<ArrayList<HomeApp>> getMyApps();

    /**
     * The app library's entries of one category.
     */
    Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId);

    /**
     * The signed-in account's companies that an app can be installed into.
     */
    Observable<ArrayList<Company>> getInstallCompanies();

    /**
     * Creates an app from the library entry in the company; the new app.
     */
    Observable<HomeApp> installApp(String libraryId, String companyId);

    /**
     * Stores whether the app's role members are hidden (status 2) or shown (1); true on success.
     */
    Observable<Boolean> updateMemberStatus(String appId, int status);

    /**
     * An app: its company, the account's role in it and whether it is paid up.
     */
    Observable<AppDetailData> getAppDetail(String appId);
}
