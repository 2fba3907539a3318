/*
 * Base for screens in the presentation layer. onCreate builds the content, either inside the
 * shared toolbar frame or on its own, and then calls the subclass hooks in a fixed order.
 * onDestroy tears down in reverse: it dismisses the dialog, signals destroy, and then releases the
 * presenter. It also implements IBaseView with a toast for messages and a progress dialog that is
 * built lazily for loading. It gives out a transformer tied to the destroy subject so that
 * subscriptions can be ended when the screen goes away.
 */
package com.lorbedor.presentation.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

import butterknife.ButterKnife;

import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Screen base. onCreate runs, in order: layout, initInjector(), view binding, initToolbar(),
 * the presenter from bindPresenter(), setView(), initData().
 */
public abstract class BaseActivityV2 extends AppCompatActivity implements IBaseView {
    /**
     * Set in onCreate only when hasToolbar() is true; otherwise a subclass has to assign it
     * itself.
     */
    protected Toolbar mToolbar;
    private View mShadowView;
    private IPresenter mPresenter;
    private MaterialDialog mLoadingDialog;
    /**
     * Fired once in onDestroy, and bindToDestroyEvent() passes it to RxUtil.takeUntil.
     */
    private final PublishSubject<Void> mDestroyEvent = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    protected abstract void setView();

    protected abstract void initData();

    /**
     * True: the content sits below the toolbar of activity_base. False: the layout brings its
     * own toolbar and hands it over in initToolbar().
     */
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setContentView(R.layout.activity_base);
            mToolbar = findViewById(R.id.toolbar);
            mShadowView = findViewById(R.id.view_shadow);
            // The screen's own layout is inflated into the base layout's fl_content, so its views
            // remain reachable through the activity for ButterKnife and findViewById.
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_content));
        } else {
            setContentView(getLayoutId());
        }
        // Injection runs before binding and before bindPresenter(), so a subclass can return an
        // injected presenter from that hook.
        initInjector();
        ButterKnife.bind(this);
        // Runs after binding, so a subclass whose layout has its own toolbar can assign a bound
        // toolbar to mToolbar in an override before calling super.
        initToolbar();
        mPresenter = bindPresenter();
        // bindPresenter() may return null for a screen without a presenter; attachView and the
        // presenter's onDestroy are then both skipped.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        setView();
        initData();
    }

    protected void initToolbar() {
        // With no toolbar, the support action bar is left alone.
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar() is not null
        // at this point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setShadowViewVisible(boolean visible) {
        if (mShadowView != null) {
            mShadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideShadow() {
        setShadowViewVisible(false);
    }

    public ApplicationComponent getApplicationComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    public UtilComponent util() {
        return LorbedorApp.getInstance().util();
    }

    public Resources res() {
        return util().res();
    }

    /**
     * Each call builds a new transformer over the same subject, so every chain ends at the single
     * destroy emission.
     */
    public <T> Observable.Transformer<T, T> bindToDestroyEvent() {
        return RxUtil.takeUntil(mDestroyEvent);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showMsg(int resId) {
        showMsg(getString(resId));
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Built once and then reused; later calls only show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this).content(R.string.loading).progress(true, 0).build();
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when loading was never shown, since the dialog then does not exist yet.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, then subscriptions are ended, then
        // the presenter is released, all before super.onDestroy().
        hideLoading();
        // PublishSubject<Void> carries no data; null is the emitted value.
        mDestroyEvent.onNext(null);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
