/*
 * Sizes the add page to match the stage pages and, in bind, stores whether the stage limit is
 * reached. The tap handler reads that flag at tap time. The page therefore ignores taps while the
 * flag is true, and works again after a bind with false.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;

/**
 * The page after the last stage of a view grouped by a relation field: a tap asks to add a row
 * of the related worksheet (a new stage), unless the view has reached 50 stages.
 */
public class WorkSheetStageViewAddRelevanceViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvAdd;
    private boolean mReachedLimit;

    public WorkSheetStageViewAddRelevanceViewHolder(ViewGroup parent, final WorkSheetRowStagePageAdapter.OnRecordClickListener onRecordClickListener, boolean isLandSpace) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_stage_add, parent, false));
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        // Landscape pages are a fixed 324dp wide. Portrait pages take the screen width less 24dp
        // on each side; for example, a 1080px screen where 24dp is 72px gives 936px.
        itemView.getLayoutParams().width = isLandSpace ? DisplayUtil.dp2Px(324) : DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(24) * 2;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when the limit is reached or the listener is null.
                if (!mReachedLimit && onRecordClickListener != null) {
                    onRecordClickListener.onAddRelevanceClick();
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl viewGroupControl, boolean reachedLimit) {
        mReachedLimit = reachedLimit;
        // Disabling the text changes only its look. The click listener sits on itemView, so it is
        // the flag check above that blocks the tap.
        mTvAdd.setEnabled(!reachedLimit);
        // A null group control fills the label with an empty name.
        mTvAdd.setText(itemView.getContext().getString(R.string.add_record_s, viewGroupControl == null ? "" : viewGroupControl.mControlName));
    }
}
