/*
 * Shows one switch that controls whether an app hides its role members, starting from the
 * mHideMember value passed in the launching intent. Each toggle sends the new status to the
 * presenter at once, encoded as 2 for hidden and 1 for shown. updateStatusResult puts the switch
 * back when an update fails. On back, the final state is posted with the app id as an
 * EventUpdateMemberStatus.
 */
package com.lorbedor.presentation.ui.app;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventUpdateMemberStatus;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMemberHideSettingView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

@RequireBundler
public class AppRoleMemberHideSettingActivity extends BaseActivityV2 implements
        IAppRoleMemberHideSettingView {

    /**
     * Both fields are filled from the launching intent by Bundler.inject; afterwards mHideMember
     * follows the switch.
     */
    @Arg
    String mAppId;
    @Arg
    boolean mHideMember;

    @BindView(R.id.sw_btn)
    SwitchButton mSwBtn;

    @Inject
    IAppRoleMemberHideSettingPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_role_member_hide_setting;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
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
        hideShadow();
        setTitle(R.string.hide_app_member);
        // Sets the starting state before the listener is attached, so the initial value sends no
        // request.
        mSwBtn.setChecked(mHideMember);
        mSwBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mHideMember = isChecked;
                mPresenter.updateMemberStatus(mAppId, mHideMember ? 2 : 1);
            }
        });
    }

    @Override
    public void updateStatusResult(boolean success, int status) {
        if (!success) {
            // status is the value that was requested. If it fails, the switch goes back, e.g. a
            // failed 2 (hide) leaves the switch unchecked; setCheckedNoEvent detaches the listener
            // around it, so the revert sends no request of its own.
            mHideMember = status != 2;
            mSwBtn.setCheckedNoEvent(mHideMember);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed. It reports the last switch state, including a state
        // restored after a failed update.
        MDEventBus.getBus().post(new EventUpdateMemberStatus(mHideMember ? 2 : 1, mAppId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
