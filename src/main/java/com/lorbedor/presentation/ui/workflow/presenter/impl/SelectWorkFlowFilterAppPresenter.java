/*
 * Holds the APKViewData it was built with and, on getApps, subscribes to that source's getMyApps
 * stream. Each list it emits goes straight to the view's renderApps.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowFilterAppView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Presenter of the app picker of the workflow filter: lists the signed-in account's apps.
 */
public class SelectWorkFlowFilterAppPresenter<T extends ISelectWorkFlowFilterAppView> extends BasePresenter<T> implements ISelectWorkFlowFilterAppPresenter {
    private final APKViewData mApkViewData;

    public SelectWorkFlowFilterAppPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getApps() {
        // Every getApps call starts a new subscription. The stream goes through RxUtil.common with
        // the view, then bindToDestroyEvent, and only then is subscribed.
        mApkViewData.getMyApps()
                .compose(RxUtil.<ArrayList<HomeApp>>common(mView))
                .compose(this.<ArrayList<HomeApp>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<HomeApp>>() {
                    @Override
                    public void onNext(ArrayList<HomeApp> apps) {
                        // Only onNext is overridden, so errors and completion get
                        // SimpleSubscriber's own handling; every emitted list is passed on whole.
                        mView.renderApps(apps);
                    }
                });
    }
}
