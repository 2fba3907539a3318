/*
 * Base presenter that gives subclasses the attached view as T, a destroy-bound Rx transformer, and
 * the app-wide components and current user from the LorbedorApp singleton.
 */
package com.lorbedor.presentation.ui.base;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds the view and ends every stream composed with bindToDestroyEvent() when the screen goes.
 */
public abstract class BasePresenter<T extends IBaseView> implements IPresenter {
    protected T mView;
    private final PublishSubject<Void> mDestroyEvent = PublishSubject.create();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        // Unchecked cast: a view that is not a T passes here and fails with ClassCastException
        // later, where mView is used as T.
        mView = (T) view;
    }

    @Override
    public void onDestroy() {
        // Emits once; streams composed with bindToDestroyEvent() after this get no signal from it.
        mDestroyEvent.onNext(null);
    }

    public <R> Observable.Transformer<R, R> bindToDestroyEvent() {
        return RxUtil.takeUntil(mDestroyEvent);
    }

    @Override
    public CurUser getCurUser() {
        return getAppComponent().loginRepository().getCurUser();
    }

    protected ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    protected UtilComponent util() {
        return LorbedorApp.getInstance().util();
    }
}
