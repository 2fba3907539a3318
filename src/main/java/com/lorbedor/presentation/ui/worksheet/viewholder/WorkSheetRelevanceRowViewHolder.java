/*
 * Shows one linked row. bind stores the row data, the relation control and the outer position, and
 * the two click listeners set up in the constructor read these fields at tap time. bind must
 * therefore run before any tap, because both listeners dereference the stored fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * One row linked through a relation field (WorkSheetRelevanceRowAdapter): its title; a tap opens
 * the row, the delete button unlinks it (shown only where the field may be edited).
 */
public class WorkSheetRelevanceRowViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvTitle;
    private final View mIvDelete;

    /**
     * Null until the first bind, and the item click dereferences it.
     */
    private WorkSheetRelevanceRowData mRowData;
    private WorksheetTemplateControl mRelevanceControl;

    /**
     * The relation field's position in the record's list.
     */
    private int mOutPosition;

    public WorkSheetRelevanceRowViewHolder(ViewGroup parent, final WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener listener,
                                           int outPosition) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_relevance_row, parent, false));
        mOutPosition = outPosition;
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mIvDelete = itemView.findViewById(R.id.iv_delete);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the field's position, the row's sid, the relation control's data source
                // and this row's position in the inner list. The listener is used without a null
                // check.
                listener.onItemClickListener(mOutPosition, mRowData.sid, mRelevanceControl.mDataSource, getLayoutPosition());
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback gets the displayed title, so an untitled row passes the
                // unnamed string rather than an empty name.
                listener.onDeleteRowListener(mOutPosition, getLayoutPosition(), mTvTitle.getText().toString());
            }
        });
    }

    public void bind(WorkSheetRelevanceRowData rowData, boolean hasPermissionEdit, ArrayList<WorksheetTemplateControl> relationControls,
                     int outPosition, String sourceEntityName, ArrayList<WorksheetTemplateControl> relevanceFiledControls,
                     WorksheetTemplateControl relevanceControl, WorkSheetView workSheetView, String appId, boolean isSunRelevance) {
        mRowData = rowData;
        // Refreshed on every bind, because the relation field can sit at another position when the
        // holder is reused.
        mOutPosition = outPosition;
        mRelevanceControl = relevanceControl;
        mTvTitle.setText(TextUtils.isEmpty(rowData.name) ? itemView.getContext().getString(R.string.unnamed) : rowData.name);
        // The delete button is hidden without edit permission, so its listener fires only for
        // editable rows.
        mIvDelete.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
    }
}
