/*
 * Finds each required view of the worksheet-record row layout by id, casts it and stores it in the
 * matching package-private field of the holder. bind returns an InnerUnbinder that holds the
 * holder and, on unbind, sets all of those fields back to null.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetRecordNormalControlViewHolder$$ViewBinder<T extends WorkSheetRecordNormalControlViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and keeps the target. createUnbinder is
        // protected so that a subclass can return its own InnerUnbinder subclass with extra
        // cleanup.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
        view = finder.findRequiredView(source, R.id.et_control_value, "field 'mEtControlValue'");
        target.mEtControlValue = (EditText) finder.castView(view, R.id.et_control_value, "field 'mEtControlValue'");
        view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
        target.mIvRightArrow = (ImageView) finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
        view = finder.findRequiredView(source, R.id.iv_email_or_phone, "field 'mIvEmailOrPhone'");
        target.mIvEmailOrPhone = (ImageView) finder.castView(view, R.id.iv_email_or_phone, "field 'mIvEmailOrPhone'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight'");
        target.mRlRight = (RelativeLayout) finder.castView(view, R.id.rl_right, "field 'mRlRight'");
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'mLinearLayout2'");
        // mLinearLayout2 is cast to RelativeLayout despite its id, so the view with that id in the
        // layout must be a RelativeLayout or castView fails.
        target.mLinearLayout2 = (RelativeLayout) finder.castView(view, R.id.linearLayout2, "field 'mLinearLayout2'");
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        // mVDivider is declared as a plain View, so the found view is assigned without a cast.
        target.mVDivider = view;
        view = finder.findRequiredView(source, R.id.iv_desc, "field 'mIvDesc'");
        target.mIvDesc = (ImageView) finder.castView(view, R.id.iv_desc, "field 'mIvDesc'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = finder.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore'");
        target.mTvLookMore = (TextView) finder.castView(view, R.id.tv_look_more, "field 'mTvLookMore'");
        view = finder.findRequiredView(source, R.id.ll_control_name, "field 'mLlControlName'");
        target.mLlControlName = (LinearLayout) finder.castView(view, R.id.ll_control_name, "field 'mLlControlName'");
        view = finder.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode'");
        target.mTvCountryCode = (TextView) finder.castView(view, R.id.tv_country_code, "field 'mTvCountryCode'");
        view = finder.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode'");
        target.mLlCountryCode = (LinearLayout) finder.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'");
        view = finder.findRequiredView(source, R.id.tv_negative_number, "field 'mTvNegativeNumber'");
        target.mTvNegativeNumber = (TextView) finder.castView(view, R.id.tv_negative_number, "field 'mTvNegativeNumber'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'mRlLeft'");
        target.mRlLeft = (RelativeLayout) finder.castView(view, R.id.rl_left, "field 'mRlLeft'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WorkSheetRecordNormalControlViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind is one-shot: target is set to null after the fields are cleared, so a second call
         * throws IllegalStateException instead of touching a holder it no longer owns.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This overridable hook clears the same fields that bind assigned, so the holder no longer
         * references the views after unbinding.
         */
        protected void unbind(T target) {
            target.mTvControlName = null;
            target.mEtControlValue = null;
            target.mIvRightArrow = null;
            target.mIvEmailOrPhone = null;
            target.mRlRight = null;
            target.mLinearLayout2 = null;
            target.mVDivider = null;
            target.mIvDesc = null;
            target.mIvQrCode = null;
            target.mTvLookMore = null;
            target.mLlControlName = null;
            target.mTvCountryCode = null;
            target.mLlCountryCode = null;
            target.mTvNegativeNumber = null;
            target.mRlLeft = null;
        }
    }
}
