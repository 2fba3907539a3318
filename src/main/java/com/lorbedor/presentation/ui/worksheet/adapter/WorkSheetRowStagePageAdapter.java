/*
 * Feeds a RecyclerView with one page per worksheet stage, optionally followed by a single
 * add-relevance page. The item count depends on both the stage list and the control given to
 * setViewGroupControl. getItemViewType maps each position to the stage holder or the add holder by
 * comparing it with the stage count. The listener is handed to holders when they are created and
 * the control when they are bound, so both must be set before layout for holders to receive them.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRowStagePageViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetStageViewAddRelevanceViewHolder;

import java.util.ArrayList;

public class WorkSheetRowStagePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and replaceable from outside; count, type and bind all read it live, so changes
     * appear only after a notify call.
     */
    public ArrayList<WorkSheetRowStage> mStages;
    private final WorkSheetView mWorkSheetView;
    /**
     * Only a control whose mType is 29 adds the trailing add page; it is also passed to every
     * bind.
     */
    private WorksheetTemplateControl mViewGroupControl;
    /**
     * Captured by each holder's constructor, so a listener set after holders exist does not reach
     * them.
     */
    private OnRecordClickListener mOnRecordClickListener;
    private final boolean mIsLandSpace;
    private final String mAppId;

    private final static int TYPE_ITEM_STAGE = 0X1;
    private final static int TYPE_ADD_ITEM_STAGE = 0X2;

    public WorkSheetRowStagePageAdapter(ArrayList<WorkSheetRowStage> stages, WorkSheetView workSheetView, boolean isLandSpace, String appId) {
        mStages = stages;
        mWorkSheetView = workSheetView;
        this.mIsLandSpace = isLandSpace;
        this.mAppId = appId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0x1 and any unknown type both produce a stage page, so only 0x2 yields the add
        // holder.
        if (i == TYPE_ITEM_STAGE) {
            return new WorkSheetRowStagePageViewHolder(viewGroup, mWorkSheetView, mOnRecordClickListener, mIsLandSpace, mAppId);
        } else if (i == TYPE_ADD_ITEM_STAGE) {
            return new WorkSheetStageViewAddRelevanceViewHolder(viewGroup,
                    mOnRecordClickListener, mIsLandSpace);
        } else {
            return new WorkSheetRowStagePageViewHolder(viewGroup, mWorkSheetView, mOnRecordClickListener, mIsLandSpace, mAppId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A stage page learns through isEnd whether it is the last stage, and the add page gets
        // true once there are 50 or more stages, e.g. 50 stages give true and 49 give false.
        if (viewHolder instanceof WorkSheetRowStagePageViewHolder) {
            ((WorkSheetRowStagePageViewHolder) viewHolder).bind(mStages.get(i), mViewGroupControl, i, isEnd(i));
        } else if (viewHolder instanceof WorkSheetStageViewAddRelevanceViewHolder) {
            ((WorkSheetStageViewAddRelevanceViewHolder) viewHolder).bind(mViewGroupControl,mStages != null && mStages.size() >= 50);
        }
    }

    private boolean isEnd(int position) {
        // With 3 stages only position 2 is the end; the add page is never counted as one.
        return position == mStages.size() - 1;
    }

    @Override
    public int getItemCount() {
        int count = 0;

        // The count is the stage count plus one when the control is type 29, e.g. 5 stages and
        // such a control give 6, and a null list with no control gives 0.
        if (mViewGroupControl != null && mViewGroupControl.mType == 29) {
            count++;
        }

        if (mStages != null) {
            count += mStages.size();
        }

        return count;
    }

    public void setViewGroupControl(WorksheetTemplateControl viewGroupControl) {
        mViewGroupControl = viewGroupControl;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        mOnRecordClickListener = onRecordClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With 4 stages, positions 0 to 3 are stages and position 4 is the add page; with a null
        // list, position 0 is the add page.
        if (mStages != null && position < mStages.size()) {
            viewType = TYPE_ITEM_STAGE;
        } else {
            if (position == (mStages == null ? 0 : mStages.size())) {
                viewType = TYPE_ADD_ITEM_STAGE;
            } else {
                viewType = TYPE_ITEM_STAGE;
            }
        }
        return viewType;
    }

    public interface OnRecordClickListener {
        void onAddRelevanceClick();
        void onRecordClick(WorksheetRecordListEntity record);
        void onLoadMore(WorkSheetRowStage stage);
        void onDrag(BaseViewHolder viewHolder, RecyclerView recyclerView, View dragLayout);
    }
}
