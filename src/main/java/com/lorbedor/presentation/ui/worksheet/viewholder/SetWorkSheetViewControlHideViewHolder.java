/*
 * Shows one worksheet control in a list where the user switches the control's visibility on or
 * off. bind sets the name, checks the switch when the control is not hidden, and picks a gray type
 * icon and its scale from mType. The switch listener writes the user's choice back into the bound
 * control's isHide and reports the row position to the adapter's listener. bind raises mBinding
 * around its own setChecked call, so only changes made by the user update the model and notify the
 * listener.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.SetWorkSheetViewControlHideAdapter;

public class SetWorkSheetViewControlHideViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.sw_btn)
    SwitchButton mSwBtn;

    /**
     * The switch listener writes isHide into this control, so bind must run before any toggle can
     * happen.
     */
    private WorksheetTemplateControl mControl;

    /**
     * True while bind sets the switch, so that change is not reported as the user's.
     */
    private boolean mBinding;

    public SetWorkSheetViewControlHideViewHolder(@NonNull ViewGroup parent, final SetWorkSheetViewControlHideAdapter.OnControlCheckedChangeListener onControlCheckedChangeListener) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches item
        // views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_worksheet_view_hide, parent, false));
        ButterKnife.bind(this, itemView);

        // The listener is attached once and reads mControl when the event fires. It therefore acts
        // on whichever control this recycled holder was bound to most recently.
        mSwBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mBinding) return;
                // A checked switch means visible, so checked true stores isHide false.
                mControl.isHide = !isChecked;
                if (onControlCheckedChangeListener != null)
                    onControlCheckedChangeListener.onCheckChange(getLayoutPosition());
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mControl = control;
        mTvControlName.setText(control.mControlName);
        // Without this guard, binding a recycled holder would run the listener, rewrite isHide and
        // notify the adapter as if the user had toggled the switch.
        mBinding = true;
        mSwBtn.setChecked(!control.isHide);
        mBinding = false;
        // Several types shrink the icon to 0.7, so the scale is reset to full first. Without the
        // reset, a recycled holder would keep a previous row's smaller scale.
        mIvType.setScaleX(1F);
        mIvType.setScaleY(1F);
        // Types not listed fall to the default case, which shows the text icon at full scale.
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
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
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
                // Type 22 is the only case that replaces the name set above: an empty name shows
                // the line_no_named string instead.
                if (TextUtils.isEmpty(control.mControlName)) {
                    mTvControlName.setText(ResUtil.getStringRes(R.string.line_no_named));
                } else {
                    mTvControlName.setText(control.mControlName);
                }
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
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;
            case 30:
                mIvType.setImageResource(R.drawable.ic_relevance_row_field_gray);
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;
            case 31:
                mIvType.setImageResource(R.drawable.ic_formula_gray);
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;

            case 32:
                //文本拼接
                mIvType.setImageResource(R.drawable.ic_textstitching_gray);
                //图标大小
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;
            case 33:
                //自动编号
                mIvType.setImageResource(R.drawable.ic_auto_number_gray);
                break;
            case 36:
                //检查
                mIvType.setImageResource(R.drawable.ic_filed_checkbox_gray);
                break;
            case 37:
                //汇总
                mIvType.setImageResource(R.drawable.ic_filed_summary_gray);
                //图标大小
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;
            case 42:
                //签名
                mIvType.setImageResource(R.drawable.ic_filed_signature_grey);
                //图标大小
                mIvType.setScaleX(0.7F);
                mIvType.setScaleY(0.7F);
                break;
            case 10010:
                mIvType.setImageResource(R.drawable.ic_direction_gray);
                break;
            default:
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
        }
    }
}
