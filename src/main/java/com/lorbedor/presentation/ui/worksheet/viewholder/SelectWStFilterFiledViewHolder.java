/*
 * A RecyclerView row that lists one worksheet field in a filter picker. It shows the field name,
 * coloured by whether the field is selected, and an icon chosen from the field's numeric type. The
 * constructor inflates the row, binds the two views with ButterKnife and forwards whole-row clicks
 * to the listener with the current layout position. bind resets the icon scale to 1 before the
 * type switch, because a few types shrink their icon and a recycled holder would otherwise keep
 * the smaller scale.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class SelectWStFilterFiledViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;

    public SelectWStFilterFiledViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_sheet_filter_select_filed, parent, false));
        ButterKnife.bind(this, itemView);
        // With a null listener a click does nothing; the position is read when clicked, so
        // recycling never reports a stale row index.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        // Selection changes only the name's text colour; the icon chosen below depends on mType
        // alone.
        mTvControlName.setText(control.mControlName);
        mTvControlName.setTextColor(control.mIsSelected ? ResUtil.getColorRes(R.color.blue_lorbedor) : ResUtil.getColorRes(R.color.text_main));
        // Reset on every bind. For example, a holder that last showed type 35 at 0.5 and is now
        // bound to type 6 would otherwise draw the number icon at half size.
        mIvType.setScaleX(1);
        mIvType.setScaleY(1);
        // Some codes share an icon by falling through: 1 and 2, 9 and 10, 15 and 16, 17 and 18.
        // Others reach the same drawable through separate cases: 3 and 4 use the phone icon, and
        // 19, 23 and 24 use the area icon. Codes with no case, such as 12, 13, 20, 34 or 38 to 41,
        // fall to default.
        switch (control.mType) {
            case 1://单行输入
            case 2://段落输入
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
            case 3://电话号码
                mIvType.setImageResource(R.drawable.ic_field_phone_gray);
                break;
            case 4://电话号码
                mIvType.setImageResource(R.drawable.ic_field_phone_gray);
                break;
            case 5:// 邮件
                mIvType.setImageResource(R.drawable.ic_mailbox_gray);
                break;
            case 6:// 数值
                mIvType.setImageResource(R.drawable.ic_number_gray);
                break;
            case 7://证件
                mIvType.setImageResource(R.drawable.ic_certificate_gray);
                // Types 7, 29, 30, 31, 32, 37 and 42 draw at 0.7 and type 35 at 0.5; every other
                // type keeps the 1.0 set before the switch.
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 8:// 金额
                mIvType.setImageResource(R.drawable.ic_amount_gray);
                break;
            case 9://单选项
            case 10://多选项
                mIvType.setImageResource(R.drawable.ic_option_gray);
                break;
            case 11://下拉框
                mIvType.setImageResource(R.drawable.ic_selected_gray);
                break;
            case 14:// 附件
                mIvType.setImageResource(R.drawable.ic_document_gray);
                break;
            case 15:// 日期
            case 16:// 日期(含时间)
                mIvType.setImageResource(R.drawable.ic_time_gray);
                break;
            case 17://时间段
            case 18://时长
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
            case 23://地区
                mIvType.setImageResource(R.drawable.ic_area_gray);
                break;
            case 24://地区
                mIvType.setImageResource(R.drawable.ic_area_gray);
                break;
            case 25://大写金额
                mIvType.setImageResource(R.drawable.ic_amountinwords_gray);
                break;
            case 26:// 成員
                mIvType.setImageResource(R.drawable.ic_people_gray);
                break;
            case 27:// 部门
                mIvType.setImageResource(R.drawable.ic_department_gray);
                break;
            case 28:// 等级
                mIvType.setImageResource(R.drawable.ic_level_gray);
                break;
            case 29:// 关联表
                mIvType.setImageResource(R.drawable.ic_relevance_row_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 30:// 他表控件
                mIvType.setImageResource(R.drawable.ic_other_row_filed_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 31:// 公式控件
                mIvType.setImageResource(R.drawable.ic_formula_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 32://文本组合
                mIvType.setImageResource(R.drawable.ic_textstitching_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 33://自动编号
                mIvType.setImageResource(R.drawable.ic_auto_number_gray);
                break;
            case 35://级联
                mIvType.setImageResource(R.drawable.ic_filed_relevance_multiple_grey);
                mIvType.setScaleX(0.5f);
                mIvType.setScaleY(0.5f);
                break;
            case 36://检查
                mIvType.setImageResource(R.drawable.ic_filed_checkbox_gray);
                break;
            case 37://汇总
                mIvType.setImageResource(R.drawable.ic_filed_summary_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 42://签名
                mIvType.setImageResource(R.drawable.ic_filed_signature_grey);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            // Matched by its exact value; without this case it would fall to default and show the
            // text icon.
            case 10010:
                mIvType.setImageResource(R.drawable.ic_direction_gray);
                break;
            // Any unlisted or unknown code also lands here, so the icon view never keeps the
            // previous row's image after a rebind.
            default:
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
        }
    }
}
