/*
 * Binds one worksheet template control into a row of the list of controls shown on a card,
 * displaying the control's name, a type icon and a sort handle. The constructor makes two
 * long-press subscriptions. One is on the handle and passes the holder itself to the listener; the
 * other is on the whole row and passes the layout position and the row view. bind only refreshes
 * the visible content and maps mType to an icon using the same table as the card field setting
 * holder.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCardStyleShowControlsAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WorkSheetCardStyleShowControlsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Sort handle. A long press on it is reported through a different callback from a long press
     * on the rest of the row.
     */
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;

    /**
     * The listener is captured by both subscriptions and null-checked on each press, so passing
     * null turns both long presses into no-ops.
     */
    public WorkSheetCardStyleShowControlsViewHolder(@NonNull ViewGroup parent, final WorkSheetCardStyleShowControlsAdapter.OnIvDragLongClickListener onIvDragLongClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_style_show_controls, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.longClicks(mIvSort).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onIvDragLongClickListener != null) {
                    // The holder object itself is handed over instead of a position, so the
                    // receiver can act on this exact view holder.
                    onIvDragLongClickListener.onIvDragLongClick(WorkSheetCardStyleShowControlsViewHolder.this);
                }
            }
        });

        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onIvDragLongClickListener != null) {
                    // The position is read when the press happens, so it reflects the row's place
                    // after any earlier moves or inserts.
                    onIvDragLongClickListener.onItemLongClick(getLayoutPosition(), itemView);
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        // Set to visible on every bind, and nothing in this holder hides the handle, so each bound
        // row shows it.
        mIvSort.setVisibility(View.VISIBLE);
        mTvControlName.setText(control.mControlName);
        // Reset because only some types scale the icon down. Without it, a holder reused from a
        // type 31 row would draw a type 8 icon at 0.7.
        mIvType.setScaleX(1f);
        mIvType.setScaleY(1f);
        // Same type-to-icon table as WorkSheetCardFiledSettingViewHolder. A change to one has to
        // be repeated in the other, or the two lists will show different icons for the same
        // control. Shared icons: 1 and 2 text, 3 and 4 phone, 9 and 10 option, 15 and 16 time, 17
        // and 18 time buckets, and 19, 23 and 24 area.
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
                // Types 7, 29, 30, 31, 32, 37, 40 and 42 draw their icon at 70% on both axes; all
                // other cases keep the scale of 1 set before the switch.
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
            // Matched like any other constant; its place in the case order has no effect on which
            // branch runs.
            case 10010:
                mIvType.setImageResource(R.drawable.ic_direction_gray);
                break;
            case 42:
                mIvType.setImageResource(R.drawable.ic_filed_signature_grey);
                mIvType.setScaleX(0.7f);
                mIvType.setScaleY(0.7f);
                break;
            default:
                // Unlisted types such as 12, 13 and 20 fall through to the text icon at full
                // scale.
                mIvType.setImageResource(R.drawable.ic_text_gray);
                break;
        }
    }
}
