/*
 * Wires the filter fragment's layout to its fields and click handlers, and returns an Unbinder
 * that later undoes that wiring. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. The eleven radio buttons also get a click listener that
 * forwards to the fragment's onClick or onClickStatus. Each of those eleven views is kept on the
 * InnerUnbinder, so unbind can detach the listeners after the target's own fields have been
 * nulled. The fragment must call unbind exactly once; a second call throws.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds a WorkFlowCompleteFilterFirstFragment or a subclass of it; T lets the click lambdas call
 * the fragment's package-private handlers with no cast.
 */
public class WorkFlowCompleteFilterFirstFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each listener-bearing view can be recorded
        // on it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field in that error; castView then converts the view to the field's declared
        // type, here TextView.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'");
        target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        // The description names both the field and the method because this view receives a click
        // handler as well as a field assignment.
        view = finder.findRequiredView(source, R.id.rb_handle_result_all, "field 'mRbHandleResultAll' and method 'onClick'");
        target.mRbHandleResultAll = finder.castView(view, R.id.rb_handle_result_all, "field 'mRbHandleResultAll'");
        // Recorded so unbind can remove this listener even after target.mRbHandleResultAll has
        // been set to null.
        unbinder.handleResultAllView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been dispatched, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All seven handle-result buttons share this one handler, and onClick tells them
                // apart with view.getId().
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_handle_result_input, "field 'mRbHandleResultInput' and method 'onClick'");
        target.mRbHandleResultInput = finder.castView(view, R.id.rb_handle_result_input, "field 'mRbHandleResultInput'");
        unbinder.handleResultInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_handle_result_approval, "field 'mRbHandleResultApproval' and method 'onClick'");
        target.mRbHandleResultApproval = finder.castView(view, R.id.rb_handle_result_approval, "field 'mRbHandleResultApproval'");
        unbinder.handleResultApprovalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_handle_result_refuse, "field 'mRbHandleResultRefuse' and method 'onClick'");
        target.mRbHandleResultRefuse = finder.castView(view, R.id.rb_handle_result_refuse, "field 'mRbHandleResultRefuse'");
        unbinder.handleResultRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_handle_result, "field 'mLlHandleResult'");
        target.mLlHandleResult = finder.castView(view, R.id.ll_handle_result, "field 'mLlHandleResult'");
        // The four status buttons go to onClickStatus, not onClick, so status choices never touch
        // handleResult.
        view = finder.findRequiredView(source, R.id.rb_status_all, "field 'mRbStatusAll' and method 'onClickStatus'");
        target.mRbStatusAll = finder.castView(view, R.id.rb_status_all, "field 'mRbStatusAll'");
        unbinder.statusAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickStatus(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_status_passed, "field 'mRbStatusPassed' and method 'onClickStatus'");
        target.mRbStatusPassed = finder.castView(view, R.id.rb_status_passed, "field 'mRbStatusPassed'");
        unbinder.statusPassedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickStatus(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_status_refused, "field 'mRbStatusRefused' and method 'onClickStatus'");
        target.mRbStatusRefused = finder.castView(view, R.id.rb_status_refused, "field 'mRbStatusRefused'");
        unbinder.statusRefusedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickStatus(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_status_stoped, "field 'mRbStatusStoped' and method 'onClickStatus'");
        target.mRbStatusStoped = finder.castView(view, R.id.rb_status_stoped, "field 'mRbStatusStoped'");
        unbinder.statusStopedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickStatus(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
        target.mLlStatus = finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
        view = finder.findRequiredView(source, R.id.tv_apk_name, "field 'mTvApkName'");
        target.mTvApkName = finder.castView(view, R.id.tv_apk_name, "field 'mTvApkName'");
        view = finder.findRequiredView(source, R.id.rl_select_apk, "field 'mRlSelectApk'");
        target.mRlSelectApk = finder.castView(view, R.id.rl_select_apk, "field 'mRlSelectApk'");
        view = finder.findRequiredView(source, R.id.ll_select_apk, "field 'mLlSelectApk'");
        target.mLlSelectApk = finder.castView(view, R.id.ll_select_apk, "field 'mLlSelectApk'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
        target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
        view = finder.findRequiredView(source, R.id.rl_select_create_account, "field 'mRlSelectCreateAccount'");
        target.mRlSelectCreateAccount = finder.castView(view, R.id.rl_select_create_account, "field 'mRlSelectCreateAccount'");
        // The field is a plain View, so the found view is assigned directly with no castView step.
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = view;
        view = finder.findRequiredView(source, R.id.ll_select_create_account, "field 'mLlSelectCreateAccount'");
        target.mLlSelectCreateAccount = finder.castView(view, R.id.ll_select_create_account, "field 'mLlSelectCreateAccount'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tab_shadow, "field 'mTabShadow'");
        target.mTabShadow = view;
        // These three handle-result buttons are bound after the other views, yet they still go to
        // the same onClick as the first four.
        view = finder.findRequiredView(source, R.id.rb_handle_result_other_input, "field 'mRbHandleResultOtherInput' and method 'onClick'");
        target.mRbHandleResultOtherInput = finder.castView(view, R.id.rb_handle_result_other_input, "field 'mRbHandleResultOtherInput'");
        unbinder.handleResultOtherInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_handle_result_other_approval, "field 'mRbHandleResultOtherApproval' and method 'onClick'");
        target.mRbHandleResultOtherApproval = finder.castView(view, R.id.rb_handle_result_other_approval, "field 'mRbHandleResultOtherApproval'");
        unbinder.handleResultOtherApprovalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_handle_result_other_ad_sign, "field 'mRbHandleResultOtherAdSign' and method 'onClick'");
        target.mRbHandleResultOtherAdSign = finder.castView(view, R.id.rb_handle_result_other_ad_sign, "field 'mRbHandleResultOtherAdSign'");
        unbinder.handleResultOtherAdSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The caller keeps this object; calling unbind on it is the only way to clear the fields
        // and listeners set above.
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply an InnerUnbinder subclass that clears
     * extra fields in its own unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound fragment plus the eleven views that carry click listeners, which is
     * everything unbind needs to reverse bind.
     */
    protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment> implements Unbinder {
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Set to null once unbinding finishes; a null value here is what marks the bindings as
         * already cleared.
         */
        private T target;

        View handleResultAllView;

        View handleResultInputView;

        View handleResultApprovalView;

        View handleResultRefuseView;

        View statusAllView;

        View statusPassedView;

        View statusRefusedView;

        View statusStopedView;

        View handleResultOtherInputView;

        View handleResultOtherApprovalView;

        View handleResultOtherAdSignView;

        /**
         * One-shot: the first call clears everything, and any later call throws
         * IllegalStateException.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is cleared only after unbind(target) returns, so if that call throws, the
            // bindings are not marked as cleared.
            unbind(target);
            this.target = null;
        }

        /**
         * For each clickable view, the listener is removed through the view reference held here
         * before the matching fragment field is nulled. Every bound field is set back to null, so
         * the fragment holds no view references after unbinding.
         */
        protected void unbind(T target) {
            target.mTvTitle = null;
            target.mTvReset = null;
            target.mTvConfirm = null;
            target.mLlBottom = null;
            // Removing the listener drops the view's reference to the anonymous listener, and with
            // it the listener's captured reference to the fragment.
            handleResultAllView.setOnClickListener(null);
            target.mRbHandleResultAll = null;
            handleResultInputView.setOnClickListener(null);
            target.mRbHandleResultInput = null;
            handleResultApprovalView.setOnClickListener(null);
            target.mRbHandleResultApproval = null;
            handleResultRefuseView.setOnClickListener(null);
            target.mRbHandleResultRefuse = null;
            target.mLlHandleResult = null;
            statusAllView.setOnClickListener(null);
            target.mRbStatusAll = null;
            statusPassedView.setOnClickListener(null);
            target.mRbStatusPassed = null;
            statusRefusedView.setOnClickListener(null);
            target.mRbStatusRefused = null;
            statusStopedView.setOnClickListener(null);
            target.mRbStatusStoped = null;
            target.mLlStatus = null;
            target.mTvApkName = null;
            target.mRlSelectApk = null;
            target.mLlSelectApk = null;
            target.mTvAccountName = null;
            target.mRlSelectCreateAccount = null;
            target.mVDivider = null;
            target.mLlSelectCreateAccount = null;
            target.mScrollView = null;
            target.mTabShadow = null;
            handleResultOtherInputView.setOnClickListener(null);
            target.mRbHandleResultOtherInput = null;
            handleResultOtherApprovalView.setOnClickListener(null);
            target.mRbHandleResultOtherApproval = null;
            handleResultOtherAdSignView.setOnClickListener(null);
            target.mRbHandleResultOtherAdSign = null;
        }
    }
}
