/*
 * Passes each app and app-library request on to the Retrofit service, adding the access token from
 * the login repository, and returns the service's Observable unchanged. The class keeps no state
 * beyond the two collaborators it is given.
 */
package com.lorbedor.data.repository.apk;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.net.apk.IAPKService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.ArrayList;

import rx.Observable;

public class APKRepository implements IAPKRepository {
    private final IAPKService mAPKService;
    private final ILoginRepository mLoginRepository;

    public APKRepository(IAPKService apkService, ILoginRepository loginRepository) {
        mAPKService = apkService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<ArrayList<HomeApp>> getMyApps() {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // an Observable built before the token changes still sends the old one; every method here
        // works the same way.
        return mAPKService.getMyApps(mLoginRepository.getToken());
    }

    @Override
    public Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId) {
        return mAPKService.getAppLibraries(mLoginRepository.getToken(), categoryId);
    }

    @Override
    public Observable<ArrayList<Company>> getInstallCompanies() {
        return mAPKService.getInstallCompanies(mLoginRepository.getToken());
    }

    @Override
    public Observable<HomeApp> installApp(String libraryId, String companyId) {
        return mAPKService.installApp(mLoginRepository.getToken(), libraryId, companyId);
    }

    @Override
    public Observable<Boolean> updateMemberStatus(String appId, int status) {
        // The status goes to the service unchecked, so any int reaches the server as given.
        return mAPKService.updateMemberStatus(mLoginRepository.getToken(), appId, status);
    }

    @Override
    public Observable<AppDetailData> getAppDetail(String appId) {
        return mAPKService.getAppDetail(mLoginRepository.getToken(), appId);
    }
}
