/*
 * Binds one worksheet template control into a settings row with a type icon, the control's name, a
 * switch showing the control's mIsCardShow flag, and an optional divider. The adapter supplies an
 * OnSwitchCheckChangeListener at construction. Each bind sets the switch from the model without
 * reporting it, then attaches a fresh listener that reports user toggles as the checked value plus
 * the row's layout position. The control's mType is mapped to an icon by a switch statement, and
 * some icons are drawn at reduced scale.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCardFiledSettingAdapter;

public class WorkSheetCardFiledSettingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept in a field so the listener created in each bind can reach it. It may be null, in which
     * case toggles are not reported anywhere.
     */
    private final WorkSheetCardFiledSettingAdapter.OnSwitchCheckChangeListener mOnSwitchCheckChangeListener;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.sb_checked)
    SwitchButton mSbChecked;
    @BindView(R.id.divider)
    View mDivider;

    public WorkSheetCardFiledSettingViewHolder(@NonNull ViewGroup parent, WorkSheetCardFiledSettingAdapter.OnSwitchCheckChangeListener onSwitchCheckChangeListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_filed_setting, parent, false));
        ButterKnife.bind(this, itemView);
        mOnSwitchCheckChangeListener = onSwitchCheckChangeListener;
    }

    /**
     * showDivider is decided by the caller. GONE rather than INVISIBLE is used, so a hidden
     * divider takes no layout space.
     */
    public void bind(WorksheetTemplateControl control, boolean showDivider) {
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // The previous bind's listener is detached and the new one attached only after the
        // checked state is applied, so no listener sees this programmatic change.
        mSbChecked.setOnCheckedChangeListener(null);
        mSbChecked.setChecked(control.mIsCardShow);
        mSbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnSwitchCheckChangeListener != null) {
                    // Only the checked value and the layout position are passed, not the control.
                    // To keep a toggle across rebinds, the receiver has to find the control by
                    // position and update its mIsCardShow, since the next bind reads the switch
                    // state from that field.
                    mOnSwitchCheckChangeListener.onCheckChanged(isChecked, getLayoutPosition());
                }
            }
        });
        mTvControlName.setText(control.mControlName);
        // Scale is reset to 1 before the switch because only some types shrink the icon. Without
        // this, a holder that last showed a type 7 control at 0.7 would draw a later type 5 icon
        // at 0.7 too.
        mIvType.setScaleX(1f);
        mIvType.setScaleY(1f);
        // Several types share an icon: 1 and 2 use the text icon, 3 and 4 the phone icon, 9 and 10
        // the option icon, 15 and 16 the time icon, 17 and 18 the time-buckets icon, and 19, 23
        // and 24 the area icon.
        switch (control.mType) {
            case 1:
            case 2:
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
            case 3:
                mIvType.setImageResource(R.drawable.ic_field_phone_gray);
                break;
            case 4:
                mIvType.setImageResource(R.drawable.ic_field_phone_gray);
                break;
            case 5:
                mIvType.setImageResource(R.drawable.ic_mailbox_gray);
                break;
            case 6:
                mIvType.setImageResource(R.drawable.ic_number_gray);
                break;
            case 7:
                mIvType.setImageResource(R.drawable.ic_certificate_gray);
                // Types 7, 29, 30, 31, 32, 37, 40 and 42 shrink the icon to 70% on both axes;
                // every other case keeps the reset scale of 1.
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 8:
                mIvType.setImageResource(R.drawable.ic_amount_gray);
                break;
            case 9:
            case 10:
                mIvType.setImageResource(R.drawable.ic_option_gray);
                break;
            case 11:
                mIvType.setImageResource(R.drawable.ic_selected_gray);
                break;
            case 14:
                mIvType.setImageResource(R.drawable.ic_document_gray);
                break;
            case 15:
            case 16:
                mIvType.setImageResource(R.drawable.ic_time_gray);
                break;
            case 17:
            case 18:
                mIvType.setImageResource(R.drawable.ic_time_buckets_gray);
                break;
            case 19:
                mIvType.setImageResource(R.drawable.ic_area_gray);
                break;
            case 21:
                mIvType.setImageResource(R.drawable.ic_connection_gray);
                break;
            case 22:
                mIvType.setImageResource(R.drawable.ic_border_gray);
                break;
            case 23:
                mIvType.setImageResource(R.drawable.ic_area_gray);
                break;
            case 24:
                mIvType.setImageResource(R.drawable.ic_area_gray);
                break;
            case 25:
                mIvType.setImageResource(R.drawable.ic_amountinwords_gray);
                break;
            case 26:
                mIvType.setImageResource(R.drawable.ic_people_gray);
                break;
            case 27:
                mIvType.setImageResource(R.drawable.ic_department_gray);
                break;
            case 28:
                mIvType.setImageResource(R.drawable.ic_level_gray);
                break;
            case 29:
                mIvType.setImageResource(R.drawable.ic_relevance_row_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 30:
                mIvType.setImageResource(R.drawable.ic_relevance_row_field_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 31:
                mIvType.setImageResource(R.drawable.ic_formula_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 32:
                mIvType.setImageResource(R.drawable.ic_textstitching_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 33:
                mIvType.setImageResource(R.drawable.ic_auto_number_gray);
                break;
            case 36:
                mIvType.setImageResource(R.drawable.ic_filed_checkbox_gray);
                break;
            case 37:
                mIvType.setImageResource(R.drawable.ic_filed_summary_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 40:
                mIvType.setImageResource(R.drawable.ic_filed_location_gray_75);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            // 10010 is matched like any other constant. Case order in a Java switch does not
            // affect matching, so its place between 40 and 42 changes nothing.
            case 10010:
                mIvType.setImageResource(R.drawable.ic_direction_gray);
                break;
            case 42:
                mIvType.setImageResource(R.drawable.ic_filed_signature_grey);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            // Types with no case, such as 12, 13 and 20, get the text icon at full scale, so they
            // look the same as types 1 and 2.
            default:
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
        }
    }
}
