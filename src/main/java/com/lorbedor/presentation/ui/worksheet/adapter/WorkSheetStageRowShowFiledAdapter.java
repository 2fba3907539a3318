/*
 * Shows one line per control on a row's card in a stage view. Each row shows the control's
 * formatted value, and the control's name above it only when the adapter was built with
 * showControlName set. The list and the flag are fixed at construction, so the adapter can only be
 * refreshed through the list it was given.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

/**
 * The fields shown on a row's card in a stage view: each value, after its name when
 * showControlName.
 */
public class WorkSheetStageRowShowFiledAdapter extends RecyclerView.Adapter<WorkSheetStageRowShowFiledAdapter.FiledViewHolder> {
    /**
     * Kept as the caller's own list reference, not a copy, so changes the caller makes to it show
     * after a notify; may be null, which shows as an empty list.
     */
    private final ArrayList<WorksheetTemplateControl> mControls;
    private final boolean mShowControlName;

    public WorkSheetStageRowShowFiledAdapter(ArrayList<WorksheetTemplateControl> controls, boolean showControlName) {
        mControls = controls;
        mShowControlName = showControlName;
    }

    /**
     * Every row uses the same layout, since the adapter has one view type.
     */
    @Override
    public FiledViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FiledViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_stage_row_filed, parent, false));
    }

    @Override
    public void onBindViewHolder(FiledViewHolder holder, int position) {
        WorksheetTemplateControl control = mControls.get(position);
        // GONE rather than INVISIBLE, so a hidden name takes no space and the value moves up; the
        // name text is still set, so turning the flag on later needs no rebind of the text.
        holder.mTvControlName.setVisibility(mShowControlName ? View.VISIBLE : View.GONE);
        holder.mTvControlName.setText(control.mControlName);
        // The value is turned into display text by WorkSheetControlUtils.formatControlTitleValue,
        // which needs the row's context.
        holder.mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bind is never called for it.
        return mControls == null ? 0 : mControls.size();
    }

    static class FiledViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvControlName;
        final TextView mTvValue;

        FiledViewHolder(View itemView) {
            super(itemView);
            mTvControlName = (TextView) itemView.findViewById(R.id.tv_control_name);
            mTvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
