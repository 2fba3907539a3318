/*
 * A filter panel for completed workflows that edits a WorkFlowFilter in place. mFilterType selects
 * which sections are visible and which filter fields count toward the default check. Radio clicks
 * write handleResult or statusResult into the filter and re-render the matching buttons. App and
 * creator choices arrive from outside: setSelectApp is called by the container view, and a
 * ContactSelectResultEvent comes back from the address book. Each change re-runs checkIsDefault,
 * which enables Reset only when the filter differs from its default. Reset and Confirm both post
 * EventConfirmWorkFlowFilter on the event bus.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterFirstView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkFlowCompleteFilterFirstFragment extends BaseFragmentV2 implements IWorkFlowCompleteFilterFirstView {

    // 0: already handled, 1: already looked, 2: created by me
    @Arg
    public int mFilterType;
    /**
     * This is the single filter object that every click, the app and contact callbacks, and reset
     * all mutate; getFilter hands out this same instance.
     */
    @Arg
    WorkFlowFilter mWorkFlowFilter;

    /**
     * Must be set through setProjectFilterContainerView before the app row is tapped, because that
     * click calls it without a null check.
     */
    private IWorkFlowCompleteFilterContainerView mContainerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rb_handle_result_all)
    RadioButton mRbHandleResultAll;
    @BindView(R.id.rb_handle_result_input)
    RadioButton mRbHandleResultInput;
    @BindView(R.id.rb_handle_result_approval)
    RadioButton mRbHandleResultApproval;
    @BindView(R.id.rb_handle_result_refuse)
    RadioButton mRbHandleResultRefuse;
    @BindView(R.id.ll_handle_result)
    LinearLayout mLlHandleResult;
    @BindView(R.id.rb_status_all)
    RadioButton mRbStatusAll;
    @BindView(R.id.rb_status_passed)
    RadioButton mRbStatusPassed;
    @BindView(R.id.rb_status_refused)
    RadioButton mRbStatusRefused;
    @BindView(R.id.rb_status_stoped)
    RadioButton mRbStatusStoped;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_apk_name)
    TextView mTvApkName;
    @BindView(R.id.rl_select_apk)
    RelativeLayout mRlSelectApk;
    @BindView(R.id.ll_select_apk)
    LinearLayout mLlSelectApk;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.rl_select_create_account)
    RelativeLayout mRlSelectCreateAccount;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.ll_select_create_account)
    LinearLayout mLlSelectCreateAccount;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tab_shadow)
    View mTabShadow;
    @BindView(R.id.rb_handle_result_other_input)
    RadioButton mRbHandleResultOtherInput;
    @BindView(R.id.rb_handle_result_other_approval)
    RadioButton mRbHandleResultOtherApproval;
    @BindView(R.id.rb_handle_result_other_ad_sign)
    RadioButton mRbHandleResultOtherAdSign;
    /**
     * A random id per fragment instance, passed to the address book and checked on the result
     * event, so each instance applies only the contact selections it asked for.
     */
    String mEventbusId = UUID.randomUUID().toString();

    @Override
    public void setProjectFilterContainerView(IWorkFlowCompleteFilterContainerView v) {
        mContainerView = v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so contact results are received
        // across view recreation while the fragment exists.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workflow_complete_filter_first;
    }

    @Override
    protected void initInjector() {
        // Fills mFilterType and mWorkFlowFilter from the fragment arguments; it must run before
        // setView reads them.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // Chooses the visible sections and the title from the filter type. A type matching no case
        // leaves visibility as the layout defines it and leaves the title unset.
        switch (mFilterType) {
            case WorkFlowFilter.FilterType.ALRAEDY_LOOK:
                mLlHandleResult.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.GONE);
                mLlSelectCreateAccount.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.filter_already_looked);
                break;
            case WorkFlowFilter.FilterType.ALRAEDY_HANDLE:
                mLlHandleResult.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.GONE);
                mLlSelectCreateAccount.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.filter_already_handled);
                break;
            case WorkFlowFilter.FilterType.ALRAEDY_MYCREATED_COMPLETE:
                mLlHandleResult.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.VISIBLE);
                mLlSelectCreateAccount.setVisibility(View.GONE);
                mTvTitle.setText(R.string.filter_already_mycreate);
                break;
        }
        // Order: the controls are filled from the filter first, then Reset is enabled or disabled,
        // and only then are the button listeners attached.
        refreshAllShow();
        checkIsDefault();
        initClickListener();
    }

    /**
     * Skips every refresh when no filter was passed, so the controls keep their layout defaults.
     */
    private void refreshAllShow() {
        if (mWorkFlowFilter != null) {
            refreshHandleResult();
            refreshStatusResult();
            refreshAppShow();
            refreshCreateAccount();
        }
    }

    /**
     * Only the fields the current type uses count. Type 1 with handleResult 3 is still default.
     * Unknown types always return true. Requires
     * mWorkFlowFilter to be non-null.
     */
    public boolean isDefaultFilter() {
        // Starts as true, so a type matching no case counts as default and Reset stays disabled.
        boolean isDefaultFilter = true;
        switch (mFilterType) {
            case WorkFlowFilter.FilterType.ALRAEDY_HANDLE:
                // Example: ALRAEDY_HANDLE with handleResult ALL and no creator, but with selectApp
                // set, yields false, and Reset becomes enabled.
                isDefaultFilter = mWorkFlowFilter.handleResult == WorkFlowFilter.HandleResult.ALL && mWorkFlowFilter.selectApp == null && mWorkFlowFilter.createAccount == null;
                break;
            case WorkFlowFilter.FilterType.ALRAEDY_LOOK:
                // Only the app and creator are compared, matching the sections shown for this
                // type; handleResult and statusResult are ignored.
                isDefaultFilter = mWorkFlowFilter.selectApp == null && mWorkFlowFilter.createAccount == null;
                break;
            case WorkFlowFilter.FilterType.ALRAEDY_MYCREATED_COMPLETE:
                isDefaultFilter = mWorkFlowFilter.statusResult == NewWorkflowDetailInfoEntity.Status.ALL && mWorkFlowFilter.selectApp == null && mWorkFlowFilter.createAccount == null;
                break;
        }
        return isDefaultFilter;
    }

    private void refreshAppShow() {
        // A null app means no app filter and shows the "all" label; a chosen app shows its name.
        if (mWorkFlowFilter.selectApp == null) {
            mTvApkName.setText(R.string.all);
        } else {
            mTvApkName.setText(mWorkFlowFilter.selectApp.name);
        }
    }

    private void refreshCreateAccount() {
        // A null creator means no creator filter and shows the "all" label; otherwise the
        // contact's full name is shown.
        if (mWorkFlowFilter.createAccount == null) {
            mTvAccountName.setText(R.string.all);
        } else {
            mTvAccountName.setText(mWorkFlowFilter.createAccount.fullName);
        }
    }

    private void refreshStatusResult() {
        // Each case checks one status button and clears the other three, so exactly one shows as
        // selected. A value matching no case leaves all four as they were.
        switch (mWorkFlowFilter.statusResult) {
            case NewWorkflowDetailInfoEntity.Status.ALL:
                mRbStatusAll.setChecked(true);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(false);
                break;
            case NewWorkflowDetailInfoEntity.Status.PASSED:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(true);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(false);
                break;
            case NewWorkflowDetailInfoEntity.Status.REFUSED:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(true);
                mRbStatusStoped.setChecked(false);
                break;
            case NewWorkflowDetailInfoEntity.Status.STOPED:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.rb_handle_result_all, R.id.rb_handle_result_input, R.id.rb_handle_result_approval,
            R.id.rb_handle_result_refuse, R.id.rb_handle_result_other_input,
            R.id.rb_handle_result_other_approval, R.id.rb_handle_result_other_ad_sign})
    void onClick(View view) {
        // Maps the clicked button's id to a handleResult value; an id matching no case leaves the
        // filter unchanged but still re-renders.
        switch (view.getId()) {
            case R.id.rb_handle_result_all:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.ALL;
                break;
            case R.id.rb_handle_result_input:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.INPUTED;
                break;
            case R.id.rb_handle_result_approval:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.PASSED;
                break;
            case R.id.rb_handle_result_refuse:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.REFUSED;
                break;
            case R.id.rb_handle_result_other_input:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.OTHER_INPUT;
                break;
            case R.id.rb_handle_result_other_approval:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.OTHER_APPROVAL;
                break;
            case R.id.rb_handle_result_other_ad_sign:
                mWorkFlowFilter.handleResult = WorkFlowFilter.HandleResult.OTHER_SIGNED;
                break;
        }
        // The buttons are re-rendered from the filter rather than trusting the click, so the
        // checked state always mirrors mWorkFlowFilter.handleResult.
        refreshHandleResult();
        checkIsDefault();
    }

    private void refreshHandleResult() {
        // Seven cases, each checking one button and clearing the other six. Example: REFUSED
        // leaves only mRbHandleResultRefuse checked. A value matching no case changes none of the
        // buttons.
        switch (mWorkFlowFilter.handleResult) {
            case WorkFlowFilter.HandleResult.ALL:
                mRbHandleResultAll.setChecked(true);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.INPUTED:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(true);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.PASSED:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(true);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.REFUSED:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(true);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.OTHER_INPUT:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(true);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.OTHER_APPROVAL:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(true);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case WorkFlowFilter.HandleResult.OTHER_SIGNED:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.rb_status_all, R.id.rb_status_passed, R.id.rb_status_refused, R.id.rb_status_stoped})
    void onClickStatus(View view) {
        // Same pattern as onClick, but it writes statusResult and redraws only the four status
        // buttons.
        switch (view.getId()) {
            case R.id.rb_status_all:
                mWorkFlowFilter.statusResult = NewWorkflowDetailInfoEntity.Status.ALL;
                break;
            case R.id.rb_status_passed:
                mWorkFlowFilter.statusResult = NewWorkflowDetailInfoEntity.Status.PASSED;
                break;
            case R.id.rb_status_refused:
                mWorkFlowFilter.statusResult = NewWorkflowDetailInfoEntity.Status.REFUSED;
                break;
            case R.id.rb_status_stoped:
                mWorkFlowFilter.statusResult = NewWorkflowDetailInfoEntity.Status.STOPED;
                break;
        }
        refreshStatusResult();
        checkIsDefault();
    }

    private void initClickListener() {
        // Reset restores the filter and then re-evaluates it, so Reset disables itself at once.
        // After redrawing every section, it posts the confirm event so the reset applies without a
        // separate Confirm tap.
        RxViewUtil.clicks(mTvReset).subscribe(x -> {
            mWorkFlowFilter.reset();
            checkIsDefault();
            refreshAllShow();
            MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
        });
        RxViewUtil.clicks(mTvConfirm).subscribe(x -> {
            // The event carries no data; whoever handles it has to read the filter from this
            // fragment, for example through getFilter.
            MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
        });
        RxViewUtil.clicks(mRlSelectApk).subscribe(x -> {
            // The current app is passed along so the picker can show it as selected; the choice
            // comes back through setSelectApp.
            mContainerView.goToSelectAppFragment(mWorkFlowFilter.selectApp);
        });
        RxViewUtil.clicks(mRlSelectCreateAccount).subscribe(x -> {
            // The list holds zero or one contact, the current creator, and is used both as the
            // pre-selected list and as the shield list.
            ArrayList<Contact> selectedContact = new ArrayList<>();
            if (mWorkFlowFilter.createAccount != null) {
                selectedContact.add(mWorkFlowFilter.createAccount);
            }
            // 12 is the select type passed to the address book
            Bundler.addressBookSelectActivity(12, WorkFlowCompleteFilterFirstFragment.class, mEventbusId)
                    .mMaxSelectableCount(1)
                    .mShieldContactList(selectedContact)
                    .mSelectedContactList(selectedContact)
                    .start(getActivity());
        });

    }

    @Override
    public void setSelectApp(HomeApp homeApp) {
        // Called with the picked app; a null value clears the app filter and restores the "all"
        // label.
        mWorkFlowFilter.selectApp = homeApp;
        refreshAppShow();
        checkIsDefault();
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Only events that pass the check against this class and this instance's mEventbusId are
        // applied; results meant for other screens are ignored.
        if (event.check(WorkFlowCompleteFilterFirstFragment.class, mEventbusId)) {
            // If no single contact is returned and this yields null, refreshCreateAccount shows
            // "all" and the creator no longer counts against the default.
            mWorkFlowFilter.createAccount = event.getSingleSelectedContact();
            refreshCreateAccount();
            checkIsDefault();
        }
    }

    private void checkIsDefault() {
        // Reset is enabled only when the filter differs from the default for the current type.
        boolean isDefaultFilter = isDefaultFilter();
        mTvReset.setEnabled(!isDefaultFilter);
    }

    @Override
    public WorkFlowFilter getFilter() {
        // Returns the live object this fragment keeps mutating, not a snapshot, so later clicks
        // are visible to the caller.
        return mWorkFlowFilter;
    }

    /**
     * Set in onCreateView and released in onDestroyView; it is the object returned by the binder's
     * bind.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields on the root view returned by the base class, before that view is
        // returned to the framework.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches the radio listeners; calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
