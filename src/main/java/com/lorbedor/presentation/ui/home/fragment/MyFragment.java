/*
 * Shows the signed-in user's profile summary and a menu of rows, each opening another screen or
 * action. The overrides getLayoutId, initInjector, bindPresenter, setView and initData plug into
 * BaseFragmentV2, and Dagger supplies mPresenter in initInjector. setView fills the header from
 * the presenter's current user, sets the security badge and picks which sections are visible.
 * onResume calls initData, so the presenter is asked to update the user on every resume. View
 * fields are bound in onCreateView and released in onDestroyView through the Unbinder, and every
 * clickable row shares onClick, which dispatches by view id.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.OldHomeActivity;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.event.EventUserInfoLoaded;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.view.IMyFrgmentView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

@RequireBundler
public class MyFragment extends BaseFragmentV2 implements IMyFrgmentView {
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.tv_company_expire_time)
    TextView mTvCompanyExpireTime;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.ll_safty_setting)
    LinearLayout mLlSaftySetting;
    @BindView(R.id.ll_privacy_setting)
    LinearLayout mLlPrivacySetting;
    @BindView(R.id.ll_system_setting)
    LinearLayout mLlSystemSetting;
    @BindView(R.id.ll_help_center)
    LinearLayout mLlHelpCenter;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_recommend)
    LinearLayout mLlRecommend;
    @BindView(R.id.ll_join_us)
    LinearLayout mLlJoinUs;
    @BindView(R.id.ll_third_extend)
    LinearLayout mLlThirdExtend;
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;
    Unbinder unbinder;
    /**
     * Null until initInjector runs the Dagger component; every method here that touches it relies
     * on that having happened.
     */
    @Inject
    IMyFragmentPresenter mPresenter;
    @BindView(R.id.iv_safty)
    ImageView mIvSafty;
    /**
     * True while the first-time security hint is pending. That holds when the preference is still
     * true and the user lacks a phone or an email. refreshSecuritySetting recomputes it, and the
     * safety row click reads it.
     */
    private boolean mIsFirstSecuritySetting;
    @BindView(R.id.rl_my_info)
    RelativeLayout mRlMyInfo;
    @BindView(R.id.ll_container_2)
    LinearLayout mLlContainer2;
    @BindView(R.id.ll_container_3)
    LinearLayout mLlContainer3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);

        DaggerHomeComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Handing mPresenter to the base class means it must already be injected when
        // bindPresenter is called.
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Header and badge are filled from the cached user before initData asks the presenter for
        // fresh data.
        renderUserInfo();
        refreshSecuritySetting();
        // build edition is fixed at compile time
        switch (5) {
            case 1:
                mRlCompany.setVisibility(View.GONE);
                mLlContainer2.setVisibility(View.GONE);
                mLlContainer3.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                mLlSaftySetting.setVisibility(View.GONE);
                mLlSaftySetting.setVisibility(View.VISIBLE);
                mRlCompany.setVisibility(View.VISIBLE);
                mLlContainer2.setVisibility(View.GONE);
                mLlContainer3.setVisibility(View.GONE);
                break;
            // The switch constant is 5, so only this branch runs: the safety and company rows are
            // shown and containers 2 and 3 are hidden; the other cases never execute as written.
            case 5:
                mLlSaftySetting.setVisibility(View.VISIBLE);
                mRlCompany.setVisibility(View.VISIBLE);
                mLlContainer2.setVisibility(View.GONE);
                mLlContainer3.setVisibility(View.GONE);
                break;
            default:
                mRlCompany.setVisibility(View.VISIBLE);
                mLlContainer2.setVisibility(View.VISIBLE);
                mLlContainer3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        // Called from onResume, so the user is refreshed each time the screen returns to the
        // foreground.
        mPresenter.updateUserInfo();
    }

    /**
     * The id list matches the eleven listeners installed by the view binder, and each case below
     * handles one of them.
     */
    @OnClick({R.id.rl_my_info, R.id.rl_company, R.id.ll_safty_setting, R.id.ll_privacy_setting, R.id.ll_system_setting, R.id.ll_help_center, R.id.ll_feedback, R.id.ll_recommend, R.id.ll_join_us, R.id.ll_third_extend, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recommend:
                Bundler.ambassadorActivity().start(getActivity());
                break;
            case R.id.rl_my_info:
                Bundler.personalProfileActivity().start(getActivity());
                break;
            case R.id.rl_company:
                Bundler.companyNetworkActivity().start(getActivity());
                break;
            case R.id.ll_safty_setting:
                // On the first tap while the hint is pending, the preference is cleared and the
                // badge recomputed before the next screen opens. If the email is verified, the red
                // dot is gone when the user comes back.
                if (mIsFirstSecuritySetting) {
                    util().preferenceManager().put("first_security_setting", false);
                    refreshSecuritySetting();
                }
                Bundler.securitySettingActivity().start(getActivity());
                break;
            case R.id.ll_privacy_setting:
                Bundler.privacySettingActivity().start(getActivity());
                break;
            case R.id.ll_system_setting:
                Bundler.systemSettingActivity().start(getActivity());
                break;
            case R.id.ll_help_center:
                util().kF5Manager().gotoHelpCenterActivity(getActivity(), 0);
                break;
            case R.id.ll_feedback:
                // Any exception from the email check or the dialog is printed and swallowed, so
                // the tap then does nothing visible.
                try {
                    // Feedback opens only when an email is bound; otherwise the binding dialog is
                    // shown instead.
                    if (util().kF5Manager().checkBindEmail()) {
                        Bundler.feedbackActivity().start(getActivity());
                    } else {
                        util().kF5Manager().showEmailBindDialog(getActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_join_us:
                Bundler.webViewActivity("https://www.partner-portal.example/partners.htm", OldHomeActivity.class, null).start(getActivity());
                break;
            case R.id.ll_third_extend:
                Bundler.extendAppsActivity().start(getActivity());
                break;
            case R.id.btn_logout:
                // Logout runs only from the positive button; other ways of closing the dialog call
                // nothing here.
                new DialogBuilder(getActivity())
                        .content(R.string.confirm_logout)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.logout();
                            }
                        })
                        .build().show();
                break;

        }
    }


    /**
     * Worked cases: with the preference true and the phone empty, the hint is pending. With
     * isVerify true the badge follows that hint; with isVerify false the red dot shows regardless,
     * so an unverified email keeps the dot even after the preference is cleared.
     */
    private void refreshSecuritySetting() {
        CurUser curUser = mPresenter.getCurUser();
        boolean mEmailVerify = mPresenter.getCurUser().isVerify;
        boolean first = util().preferenceManager().get("first_security_setting", true);
        // Both conditions must hold: for a user with both phone and email set, the hint is false
        // even on first launch.
        mIsFirstSecuritySetting = first && (TextUtils.isEmpty(curUser.mobilePhone) || TextUtils.isEmpty(curUser.email));
        if (mEmailVerify) {
            setSecurityBadge(mIsFirstSecuritySetting);
        } else {
            setSecurityBadge(true);
        }
    }

    /**
     * Swaps the drawable instead of hiding the view, so mIvSafty always shows either the plain or
     * the red-dot icon.
     */
    public void setSecurityBadge(boolean visible){
        mIvSafty.setImageResource(visible ? R.drawable.ic_safety_my_red_dot : R.drawable.ic_safety_my);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by super, so the @BindView fields are null until this
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field and clears the click listeners; a second call would
        // throw, since the unbinder is single-use.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the user update on every resume, including the first one after creation.
        initData();
    }

    @Override
    public void renderUserInfo() {
        CurUser curUser = mPresenter.getCurUser();
        // The event is posted before the null check, so subscribers hear of it even when there is
        // no current user.
        MDEventBus.getBus().post(new EventUserInfoLoaded());
        if (curUser != null) {
            ImageLoader.displayAvatar(getActivity(), curUser.avatar, mIvAvatar);
            mTvName.setText(curUser.fullName);
            // expireDate is parsed with hours and minutes but shown as a date only, then inserted
            // into the enterprise_account string.
            String date = DateUtil.getStr(DateUtil.getDateFromAPI(curUser.expireDate, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd");
            mTvCompanyExpireTime.setText(getString(R.string.enterprise_account, date));
            mTvCompany.setText(curUser.company);
            mTvProfession.setText(curUser.profession);
        }
    }

}
