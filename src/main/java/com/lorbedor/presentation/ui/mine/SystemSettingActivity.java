/*
 * Settings screen in which each row click calls the injected presenter, and the presenter updates
 * the screen through the ISystemSettingView callbacks. initData asks for the saved settings and
 * the cache size. refreshSetting then shows the current language from LanguageUtil, and
 * renderCacheSize shows the size text. After the cache is cleared, finishClearCache shows a
 * message and asks for the size again. restartApp relaunches the app's launcher entry in a fresh
 * task.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;
import com.lorbedor.presentation.ui.mine.view.ISystemSettingView;
import com.lorbedor.presentation.util.view.DialogBuilder;

import javax.inject.Inject;

/**
 * System settings: language, cache, update check, address-book reset and push debug info.
 */
public class SystemSettingActivity extends BaseActivityV2 implements ISystemSettingView {
    @BindView(R.id.ll_language)
    LinearLayout mLlLanguage;
    @BindView(R.id.tv_language)
    TextView mTvLanguage;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    @BindView(R.id.ll_reset_address_book)
    LinearLayout mLlResetAddressBook;
    @BindView(R.id.ll_push_info)
    LinearLayout mLlPushInfo;
    /**
     * Set by the mine component in initInjector, then used by the click listeners and initData.
     */
    @Inject
    ISystemSettingPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.system_setting);
        mLlLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(SystemSettingActivity.this)
                        .items(R.array.languages)
                        .itemsCallbackSingleChoice(LanguageUtil.getSetLanguageType(), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // which is the position in R.array.languages, e.g. 0 for its first
                                // entry. Returning true lets MaterialDialog accept the choice.
                                mPresenter.changeLanguage(which);
                                return true;
                            }
                        })
                        .show();
            }
        });
        mLlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearCache();
            }
        });
        mLlCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkUpdate();
            }
        });
        mLlResetAddressBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.resetAddressBook();
            }
        });
        mLlPushInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getDevicePushInfo();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadSetting();
        mPresenter.calcCacheSize();
    }

    @Override
    public void refreshSetting(Object setting) {
        // The label is read with the same index the dialog uses, so an index outside
        // R.array.languages would throw here.
        mTvLanguage.setText(getResources().getStringArray(R.array.languages)[LanguageUtil.getSetLanguageType()]);
    }

    @Override
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK together with CLEAR_TASK clears the current task, so the relaunched app starts
        // with only its launcher screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void renderCacheSize(String cacheSize) {
        mTvCacheSize.setText(cacheSize);
    }

    @Override
    public void finishClearCache() {
        showMsg(R.string.clear_cache_success);
        // Computing the size again updates the label through renderCacheSize once the presenter
        // answers.
        mPresenter.calcCacheSize();
    }

    @Override
    public void rendetPushInfo(DebugInfoData debugInfoData) {
        // The four debug values fill the placeholders of push_info_content in this order: device,
        // regId, notifyType, appVersion.
        new DialogBuilder(this)
                .title(R.string.push_info)
                .content(getString(R.string.push_info_content, debugInfoData.device, debugInfoData.regId,
                        debugInfoData.notifyType, debugInfoData.appVersion))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the seven @BindView fields by id among this activity's views, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
