/*
 * Forwards app-center queries and changes to an IAPKRepository. Each method hands its arguments on
 * unchanged and returns the repository's Observable as is, adding no mapping, caching or thread
 * switching. The IAppDataSource given to the constructor is kept in a final field beside the
 * repository.
 */
package com.lorbedor.domain.viewdata.apk;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.repository.apk.IAPKRepository;

import java.util.ArrayList;

import rx.Observable;

public class APKViewData {
    private final IAPKRepository mApkRepository;
    private final IAppDataSource mAppDataSource;

    public APKViewData(IAPKRepository apkRepository, IAppDataSource appDataSource) {
        mApkRepository = apkRepository;
        mAppDataSource = appDataSource;
    }

    /**
     * The apps of the signed-in account's companies.
     */
    public Observable<ArrayList<HomeApp>> getMyApps() {
        return mApkRepository.getMyApps();
    }

    public Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId) {
        return mApkRepository.getAppLibraries(categoryId);
    }

    public Observable<ArrayList<Company>> getInstallCompanies() {
        return mApkRepository.getInstallCompanies();
    }

    public Observable<HomeApp> installApp(String libraryId, String companyId) {
        // Both ids pass on unchecked, library id first and then company id. The emitted HomeApp
        // comes from the repository unchanged.
        return mApkRepository.installApp(libraryId, companyId);
    }

    /**
     * status: 2 hides the app's role members, 1 shows them.
     */
    public Observable<Boolean> updateMemberStatus(String appId, int status) {
        // No other status value is rejected here; whatever int is given reaches the repository as
        // is.
        return mApkRepository.updateMemberStatus(appId, status);
    }

    public Observable<AppDetailData> getAppDetail(String appId) {
        return mApkRepository.getAppDetail(appId);
    }
}
