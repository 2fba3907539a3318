/*
 * Builds and fills one row of a list for picking a sort field. The row shows a control's name, a
 * type icon and, on the chosen control, a sort-direction text. The constructor inflates the row
 * layout, binds the views with ButterKnife and forwards taps on the whole row to the supplied
 * listener with the row's current layout position. The adapter then calls bind for each position.
 * bind sets the highlight and sort text from the selected control id and the default-sort flag,
 * and picks the icon from the control's numeric type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

public class SelectWStSortFiledViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    /**
     * Shows asncStr only on the selected row; it is hidden on every other row and whenever default
     * sort is on.
     */
    @BindView(R.id.tv_asnc)
    TextView mTvAsnc;

    /**
     * ButterKnife.bind runs after super so that itemView exists and the annotated fields are set
     * before any bind call. The position is read with getLayoutPosition inside the click handler,
     * at tap time, so it follows the row after the list changes. A null listener makes taps do
     * nothing.
     */
    public SelectWStSortFiledViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_sheet_filter_select_filed, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * Every branch sets both the name colour and the sort text visibility, so a recycled row never
     * keeps the highlight of its earlier item. Example: with mIsDefaultSort false and
     * selectControlId equal to this control's id, the name takes the highlight colour and asncStr
     * appears. Any other id, including null, gives the main text colour and no sort text.
     * mControlId has equals called on it, so it must be non-null.
     */
    public void bind(WorksheetTemplateControl control, String selectControlId, String asncStr, boolean mIsDefaultSort) {
        mTvControlName.setText(control.mControlName);
        // Default sort wins over the id match: no row is highlighted, not even the one whose id
        // equals selectControlId.
        if (mIsDefaultSort) {
            mTvControlName.setTextColor(ResUtil.getColorRes(R.color.text_main));
            mTvAsnc.setVisibility(View.GONE);
        } else {
            if (control.mControlId.equals(selectControlId)) {
                mTvControlName.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                mTvAsnc.setVisibility(View.VISIBLE);
                mTvAsnc.setText(asncStr);
            } else {
                mTvControlName.setTextColor(ResUtil.getColorRes(R.color.text_main));
                mTvAsnc.setVisibility(View.GONE);
            }
        }
        // The scale is reset before the switch because only some types shrink the icon to 0.7.
        // Without this, a holder that last showed type 7 would keep the 70% size when rebound to,
        // say, type 6.
        mIvType.setScaleX(1);
        mIvType.setScaleY(1);
        // Types with the same drawable either share a case or repeat it (1 and 2, 3 and 4, 19, 23
        // and 24). Numbers with no case, such as 12, 13, 20 or 35, fall to default and show the
        // text icon.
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
                // Types 7, 29, 30, 31, 32, 37 and 42 are the only ones drawn at 0.7 scale on both
                // axes.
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
            case 34:
                mIvType.setImageResource(R.drawable.ic_field_sun_relevance_row_gray);
                break;
            case 36:
                mIvType.setImageResource(R.drawable.ic_filed_checkbox_gray);
                break;
            case 37:
                mIvType.setImageResource(R.drawable.ic_filed_summary_gray);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            case 42:
                mIvType.setImageResource(R.drawable.ic_filed_signature_grey);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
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
