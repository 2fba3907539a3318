/*
 * Inflates the record head and, in bind, fills the worksheet name, the row title and the owner
 * line from the data passed in. Each of the three text views reports its tap with only the
 * holder's layout position. The listener therefore looks up what was tapped in the adapter's own
 * list rather than receiving the data.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;

/**
 * The head of a record (its title control, type 103): the worksheet's name, the record's title and
 * its owner, each passing its tap on to the screen.
 */
public class WorkSheetRecordDetailHeadViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvWorkSheetName;
    private final TextView mTvRowTitle;
    private final TextView mTvOwner;

    public WorkSheetRecordDetailHeadViewHolder(ViewGroup parent, final WorkSheetRecordDetailControlAdapter.OnHeadTitleClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_record_detail_head, parent, false));
        mTvWorkSheetName = (TextView) itemView.findViewById(R.id.tv_worksheet_name);
        mTvRowTitle = (TextView) itemView.findViewById(R.id.tv_row_title);
        mTvOwner = (TextView) itemView.findViewById(R.id.tv_owner);
        mTvWorkSheetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then taps on all three views are ignored.
                if (listener != null) {
                    // getLayoutPosition is read at tap time, so the reported position stays right
                    // after items above this one move without a rebind.
                    listener.onWorkSheetTitleClick(getLayoutPosition());
                }
            }
        });
        mTvRowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTiitleClick(getLayoutPosition());
                }
            }
        });
        mTvOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRowOwnerClick(getLayoutPosition());
                }
            }
        });
    }

    /**
     * A new record has no owner yet, and until it has a title it shows "Unnamed".
     */
    public void bind(WorkSheetDetail workSheetDetail, String title, RowDetailData rowDetailData) {
        // A null detail leaves the name blank instead of throwing.
        mTvWorkSheetName.setText(workSheetDetail == null ? "" : workSheetDetail.mEntityname);
        mTvRowTitle.setText(TextUtils.isEmpty(title) ? itemView.getContext().getString(R.string.unnamed) : title);
        // The owner line needs both the row data and its ownerAccount. For example, a row whose
        // ownerAccount is null hides the line with GONE, so it takes no space.
        boolean hasOwner = rowDetailData != null && rowDetailData.ownerAccount != null;
        mTvOwner.setVisibility(hasOwner ? View.VISIBLE : View.GONE);
        if (hasOwner) {
            // Text is set only when the line is shown, so a recycled holder hidden here keeps the
            // previous owner's text out of sight until the next bind that has an owner.
            mTvOwner.setText(itemView.getContext().getString(R.string.row_owner_name, rowDetailData.ownerAccount.fullName));
        }
    }
}
