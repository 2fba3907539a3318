/*
 * Base for fragments that pair a screen with an IPresenter and answer that presenter's IBaseView
 * calls, mostly by passing them on to the host activity. The subclass supplies the layout,
 * injection, presenter, view setup and first load as abstract hooks, which the lifecycle calls in
 * that order. One PublishSubject emits in onDestroy to end the Rx streams that the subclass
 * composes with bindToDestroyEvent(). Another carries the answers of a runtime permission request
 * from requestPermission to onRequestPermissionsResult.
 */
package com.lorbedor.presentation.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

import com.lorbedor.presentation.util.rx.RxUtil;
import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Fragment base. onCreateView inflates getLayoutId(), runs initInjector() and binds the presenter;
 * the subclass binds its views on the returned root; setView() and initData() follow in
 * onViewCreated.
 */
public abstract class BaseFragmentV2 extends Fragment implements IBaseView {
    private IPresenter mPresenter;
    private final PublishSubject<Void> mDestroyEvent = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    protected abstract void setView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Injection runs before bindPresenter so that an injected presenter field is already set
        // when the subclass returns it.
        initInjector();
        mPresenter = bindPresenter();
        // A screen without a presenter returns null here; onDestroy checks the same field before
        // using it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView comes before initData so that data from the first load finds its views already
        // set up.
        setView();
        initData();
    }

    public ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    public UtilComponent util() {
        return LorbedorApp.getInstance().util();
    }

    public Resources res() {
        return util().res();
    }

    /**
     * The returned transformer is built on mDestroyEvent, which emits once, in onDestroy.
     */
    public <T> Observable.Transformer<T, T> bindToDestroyEvent() {
        return RxUtil.takeUntil(mDestroyEvent);
    }

    /**
     * Each request that has to ask Android replaces this subject, so only the newest request's
     * subscribers get answers.
     */
    private PublishSubject<Permission> mPermissionAnswers;

    /**
     * One answer per permission, in the given order; Android asks the person for those the app
     * does not hold yet.
     */
    public Observable<Permission> requestPermission(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String permission : permissions) {
            // Example: for CAMERA (held) then CONTACTS (not held), CAMERA's answer is dropped and
            // both are asked again in one request, so all answers come later from
            // onRequestPermissionsResult. With every permission held, or none given, the collected
            // list is emitted at once and completes.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionAnswers = PublishSubject.create();
                // The whole given array is requested under request code 1, not only the missing
                // permissions; results are not matched on that code.
                requestPermissions(permissions, 1);
                // A PublishSubject passes on only what comes after subscription, so the caller
                // must subscribe before Android answers.
                return mPermissionAnswers;
            }
            answers.add(new Permission(permission, true));
        }
        return Observable.from(answers);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null until a request has gone to Android; each permissions[i] is paired with
        // grantResults[i], then the stream completes.
        if (mPermissionAnswers != null) {
            for (int i = 0; i < permissions.length; i++) {
                mPermissionAnswers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            mPermissionAnswers.onCompleted();
        }
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void showMsg(int resId) {
        showMsg(getString(resId));
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Loading is shown by the host activity when it is an IBaseView; in any other activity
        // these calls do nothing.
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void finishView() {
        // Needs the fragment attached, since getActivity() is null otherwise.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // The fragment's streams end before the presenter's destroy step, and both run before
        // super.onDestroy().
        mDestroyEvent.onNext(null);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
