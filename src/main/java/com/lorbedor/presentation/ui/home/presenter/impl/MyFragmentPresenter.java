/*
 * Presenter for the Me tab. Each action takes an Observable from the view data layer, applies an
 * RxUtil transformer built from mView, binds it to the presenter's destroy event and subscribes. A
 * value arriving in onNext is then reported to the view: renderUserInfo after a user update,
 * finishView after sign-out. mView comes from BasePresenter and is read both when the chain is
 * built and when a value arrives.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.view.IMyFrgmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class MyFragmentPresenter<T extends IMyFrgmentView> extends BasePresenter<T> implements IMyFragmentPresenter {
    private final CurUserViewData mCurUserViewData;
    private final PassportViewData mPassportViewData;

    public MyFragmentPresenter(CurUserViewData curUserViewData, PassportViewData passportViewData) {
        mCurUserViewData = curUserViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void updateUserInfo() {
        mCurUserViewData.updateCurUser()
                .compose(RxUtil.<CurUser>common(mView))
                .compose(this.<CurUser>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CurUser>() {
                    @Override
                    public void onNext(CurUser curUser) {
                        // The CurUser value is not passed on; renderUserInfo takes no argument.
                        mView.renderUserInfo();
                    }
                });
    }

    @Override
    public void logout() {
        mPassportViewData.logout()
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean is not inspected, so any emitted value closes the view,
                        // whether true or false.
                        mView.finishView();
                    }
                });
    }
}
