/*
 * Presenter that asks APKViewData to set an app's role-member visibility and reports the outcome
 * to the view. The outcome always comes with the status that was requested, on success and on
 * error. The request passes through RxUtil.common for the view and then the base class's
 * bindToDestroyEvent().
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMemberHideSettingView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

public class AppRoleMemberHideSettingPresenter<T extends IAppRoleMemberHideSettingView> extends BasePresenter<T>
        implements IAppRoleMemberHideSettingPresenter {
    private final APKViewData mAPKViewData;

    public AppRoleMemberHideSettingPresenter(APKViewData apkViewData) {
        mAPKViewData = apkViewData;
    }

    @Override
    public void updateMemberStatus(String appId, final int status) {
        mAPKViewData.updateMemberStatus(appId, status)
                .compose(RxUtil.<Boolean>common(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // success is the data layer's Boolean, so a completed request can still
                        // report false.
                        mView.updateStatusResult(success, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the base handling runs, then the view is told the change failed
                        // for that same requested status.
                        mView.updateStatusResult(false, status);
                    }
                });
    }
}
