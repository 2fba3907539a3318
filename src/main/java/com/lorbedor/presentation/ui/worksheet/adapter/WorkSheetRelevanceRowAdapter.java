/*
 * Lists the rows linked to a relation field, all in one kind of row holder. setDataList copies in
 * the rows and per-list settings and refreshes the list. setRelationControls stores the outer
 * position, the source name and a clone of the relation control, but does not refresh; its values
 * reach holders only at the next bind, such as the one that setDataList triggers.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRelevanceRowViewHolder;

import java.util.ArrayList;

public class WorkSheetRelevanceRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener mOnRelevanceRowActionListener;
    private ArrayList<WorksheetTemplateControl> mRelationControls = new ArrayList<>();

    /**
     * Stored by reference in setDataList, so later changes the caller makes to that list show up
     * at the next bind.
     */
    private ArrayList<WorksheetTemplateControl> mRelevanceFiledControls = new ArrayList<>();
    public ArrayList<WorkSheetRelevanceRowData> mDataList = new ArrayList<>();
    private boolean mHasPermissionEdit;
    /**
     * Position of this list in the outer list; it is passed to holders both when they are created
     * and when they are bound.
     */
    private int mOutPosition;
    private WorksheetTemplateControl mRelevanceControl;
    private String mSourceEntityName;

    private final boolean mIsSunRelevance;

    private WorkSheetView mWorkSheetView;
    private String mAppId;

    public WorkSheetRelevanceRowAdapter(WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener onRelevanceRowActionListener, boolean isSunRelevance) {
        mOnRelevanceRowActionListener = onRelevanceRowActionListener;
        mIsSunRelevance = isSunRelevance;
    }

    public void setDataList(ArrayList<WorkSheetRelevanceRowData> dataList, boolean hasPermissionEdit,
                            ArrayList<WorksheetTemplateControl> relevanceFiledControls, WorkSheetView workSheetView, String appId) {
        // The rows are copied into the adapter's own list, so a null or empty argument leaves no
        // rows, and the caller's list is never kept.
        mDataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.addAll(dataList);
        }
        mHasPermissionEdit = hasPermissionEdit;
        mRelevanceFiledControls = relevanceFiledControls;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The outer position passed here is whatever setRelationControls stored last, or 0 if it
        // has not been called yet.
        return new WorkSheetRelevanceRowViewHolder(viewGroup, mOnRelevanceRowActionListener, mOutPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof WorkSheetRelevanceRowViewHolder) {
            ((WorkSheetRelevanceRowViewHolder) viewHolder).bind(mDataList.get(i), mHasPermissionEdit, mRelationControls, mOutPosition,
                    mSourceEntityName, mRelevanceFiledControls, mRelevanceControl, mWorkSheetView, mAppId, mIsSunRelevance);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to the row it was first created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setRelationControls(ArrayList<WorksheetTemplateControl> relationControls, int layoutPosition, String sourceEntityName, WorksheetTemplateControl taskCustomControl) {
        mOutPosition = layoutPosition;
        mSourceEntityName = sourceEntityName;
        // The control is cloned, so later edits to the caller's control do not reach the holders;
        // it must not be null.
        mRelevanceControl = taskCustomControl.clone();
        // A null list keeps the relation controls from the previous call instead of clearing them.
        if (relationControls != null) {
            mRelationControls.clear();
            mRelationControls.addAll(relationControls);
        }
    }
}
