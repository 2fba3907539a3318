/*
 * Builds and fills one row of a list for choosing the field a worksheet view sorts by. The row
 * shows the control name (with a second name appended when present), a type icon, an optional
 * divider and, on the chosen row only, a sort text. The constructor inflates the row, binds its
 * views, keeps the parent's Context and forwards taps to the listener with the tap-time position.
 * bind sets every view from the item, the selected id, the divider flag and a sort type, and
 * stores the item and id in fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class SelectWorkSheetViewSortControlViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_type)
    ImageView mIvType;

    @BindView(R.id.tv_control_name)
    TextView mTvControlName;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.tv_sort_value)
    TextView mTvSortValue;

    /**
     * Context of the parent, taken once in the constructor and passed to getSortStingBySortType,
     * whose result is shown in mTvSortValue.
     */
    private final Context mContext;

    /**
     * Holds selectId from the most recent bind; each rebind overwrites it.
     */
    private String mSelectId;

    /**
     * Holds the control from the most recent bind.
     */
    private WorksheetTemplateControl mControl;

    /**
     * ButterKnife.bind follows super because itemView is only set there. Taps report
     * getLayoutPosition at the moment of the click, and nothing happens when the listener is null.
     */
    public SelectWorkSheetViewSortControlViewHolder(@NonNull ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_worksheet_view_sort, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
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
     * Example: when selectId equals item.mControlId, sortType is handed to the item and the sort
     * text shows whatever getSortStingBySortType returns for it. On any other row sortType is
     * ignored and the text is hidden. The name is mControlName alone when oneToMoreControlName is
     * null or empty, or both joined by a hyphen, e.g. Order-Amount.
     */
    public void bind(WorksheetTemplateControl item, String selectId, boolean showDivider, int sortType) {
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        mControl = item;
        mSelectId = selectId;
        // A null selectId matches no row; mControlId must be non-null because equals is called on
        // it.
        if (item.mControlId.equals(selectId)) {
            // Visibility is set in both branches so a recycled holder does not keep the sort text
            // of its previous item.
            mTvSortValue.setVisibility(View.VISIBLE);
            mTvSortValue.setText(item.getSortStingBySortType(mContext, sortType));
        } else {
            mTvSortValue.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.oneToMoreControlName)) {
            mTvControlName.setText(item.mControlName);
        } else {
            mTvControlName.setText(item.mControlName + "-" + item.oneToMoreControlName);
        }
        // Scale goes back to 1 first because the switch shrinks only some icons to 0.7. A holder
        // that showed type 31 and is rebound to type 8 would otherwise stay at 70%.
        mIvType.setScaleX(1);
        mIvType.setScaleY(1);
        // Unlisted types, for example 12, 34 or 35, fall to default and show the text icon, the
        // same icon as types 1 and 2.
        switch (item.mType) {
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
                // Only types 7, 29, 30, 31, 32, 37 and 42 set the 0.7 scale.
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
