/*
 * Presenter for the app-library list. It loads a category's libraries, fetches the companies an
 * app can be installed into, and installs a library into a chosen company. Each of these is an Rx
 * request on APKViewData whose result is handed to mView. Every chain first goes through an RxUtil
 * transformer built from the view and then through the base class's bindToDestroyEvent().
 * getCompanies passes the caller's position back with the companies, so the view can match the
 * install dialog to the row that asked.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppLibraryListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.functions.Action0;

public class AppLibraryListPresenter<T extends IAppLibraryListView> extends BasePresenter<T> implements IAppLibraryListPresenter {
    private final APKViewData mAPKViewData;

    public AppLibraryListPresenter(APKViewData apkViewData) {
        mAPKViewData = apkViewData;
    }

    @Override
    public void getAppLibraries(String categoryId) {
        // The categoryId is passed through unchanged; only onNext is overridden, so an error gets
        // only SimpleSubscriber's default handling plus the refresh reset below.
        mAPKViewData.getAppLibraries(categoryId)
                .compose(RxUtil.<ArrayList<AppLibrary>>common(mView))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.hiderRefresh();
                    }
                })
                .compose(this.<ArrayList<AppLibrary>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<AppLibrary>>() {
                    @Override
                    public void onNext(ArrayList<AppLibrary> appLibraries) {
                        mView.renderLibraries(appLibraries);
                    }
                });
    }

    @Override
    public void getCompanies(final int position) {
        // Uses commonWithDialog where the other two requests use common; this is the only request
        // whose success opens a dialog on the view.
        mAPKViewData.getInstallCompanies()
                .compose(RxUtil.<ArrayList<Company>>commonWithDialog(mView))
                .compose(this.<ArrayList<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<Company>>() {
                    @Override
                    public void onNext(ArrayList<Company> companies) {
                        // position is the final argument captured from the call, passed back
                        // untouched so the dialog is tied to the tapped row.
                        mView.showInstallAppDialog(companies, position);
                    }
                });
    }

    @Override
    public void installApp(String libraryId, String companyId) {
        mAPKViewData.installApp(libraryId, companyId)
                .compose(RxUtil.<HomeApp>common(mView))
                .compose(this.<HomeApp>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<HomeApp>() {
                    @Override
                    public void onNext(HomeApp homeApp) {
                        // On success the view gets true together with the installed HomeApp.
                        mView.installAppResult(true, homeApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view gets an explicit
                        // failure with a null app, as installAppResult expects.
                        super.onError(e);
                        mView.installAppResult(false, null);
                    }
                });
    }
}
