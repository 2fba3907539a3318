/*
 * Shows linked rows as a drop-down list under one outer row. setDataList stores the rows, the link
 * flag, the control and its relation controls, then refreshes the list. Every holder is created
 * with the current outer position and bound with the shared settings.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRowDropDownViewHolder;

import java.util.ArrayList;

public class WorkSheetRowDropDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener mOnRelevanceRowActionListener;
    /**
     * Holds the caller's list by reference after setDataList, so the caller must not change it
     * without notifying the adapter.
     */
    ArrayList<WorkSheetRelevanceRowData> mDataList = new ArrayList<>();
    boolean mAllowLink = false;
    private ArrayList<WorksheetTemplateControl> mRelationControls;
    private WorksheetTemplateControl mControl;
    private int mOutPosition;

    public WorkSheetRowDropDownAdapter(WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener onRelevanceRowActionListener) {
        mOnRelevanceRowActionListener = onRelevanceRowActionListener;
    }

    /**
     * The control must not be null, because its relationControls is read here.
     */
    public void setDataList(ArrayList<WorkSheetRelevanceRowData> dataList, boolean allowLink, WorksheetTemplateControl control, int layoutPosition) {
        mDataList = dataList;
        mAllowLink = allowLink;
        mRelationControls = control.relationControls;
        mControl = control;
        mOutPosition = layoutPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The outer position is fixed when each holder is created; the view type keeps holders
        // made for one outer position from being bound for another.
        return new WorkSheetRowDropDownViewHolder(viewGroup, mOnRelevanceRowActionListener, mOutPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, equal to the outer position, so rows under different outer
        // positions never share holders.
        return mOutPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof WorkSheetRowDropDownViewHolder) {
            ((WorkSheetRowDropDownViewHolder) viewHolder).bind(mDataList.get(i), mAllowLink, mRelationControls, mControl);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setDataList counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }
}
