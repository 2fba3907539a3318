package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetHistoryListViewHolder;

import java.util.ArrayList;

/**
 * A worksheet's records as cards laid out by a view's settings. In preview mode a card shows a
 * tip where the record has no abstract.
 */
public class WorkSheetHistoryListAdapter extends RecyclerView.Adapter<WorkSheetHistoryListViewHolder> {

    public interface OnCardCheckBoxClickListener {
        void onCardCheckBoxClick(int position, WorksheetTemplateControl checkControl, WorksheetRecordListEntity entity);
    }

    private final String mAppId;
    private WorkSheetView mWorkSheetView;
    private ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    private boolean mIsPreview;
    private boolean mLoadMoreEnable;
    private boolean mCanLoading;
    private boolean mShowCheck;
    private OnRecyclerItemClickListener mOnItemClickListener;
    private OnRecyclerItemLongClickListener mOnItemLongClickListener;
    private OnCardCheckBoxClickListener mOnCardCheckBoxClickListener;

    /**
     * appId: the app the worksheet belongs to (null when unknown).
     */
    public WorkSheetHistoryListAdapter(Context context, WorkSheetView workSheetView, String appId) {
        mWorkSheetView = workSheetView;
        mAppId = appId;
    }

    public void setIsPreview(boolean isPreview) {
        mIsPreview = isPreview;
    }

    /**
     * Whether the list pages further, and whether a further page may be asked for now. The lists
     * that page ask for the next page themselves as they are scrolled, so no footer is drawn.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    public void setCanLoading(boolean canLoading) {
        mCanLoading = canLoading;
    }

    /**
     * Taps and long presses on a card, and taps on its check box (the view's check-box field).
     */
    public void setListeners(OnRecyclerItemClickListener onItemClickListener,
                             OnRecyclerItemLongClickListener onItemLongClickListener,
                             OnCardCheckBoxClickListener onCardCheckBoxClickListener) {
        mOnItemClickListener = onItemClickListener;
        mOnItemLongClickListener = onItemLongClickListener;
        mOnCardCheckBoxClickListener = onCardCheckBoxClickListener;
    }

    /**
     * Selection mode: each card shows whether it is picked.
     */
    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
    }

    /**
     * Shows the list itself (not a copy).
     */
    public void setData(ArrayList<WorksheetRecordListEntity> dataList) {
        mDataList = dataList == null ? new ArrayList<WorksheetRecordListEntity>() : dataList;
        notifyDataSetChanged();
    }

    public ArrayList<WorksheetRecordListEntity> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public WorkSheetHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final WorkSheetHistoryListViewHolder holder = new WorkSheetHistoryListViewHolder(parent, false, 0, mWorkSheetView, mAppId,
                mOnItemLongClickListener, mOnCardCheckBoxClickListener);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSheetHistoryListViewHolder holder, int position) {
        holder.bind(mDataList.get(position), mDataList.size(), mShowCheck, mWorkSheetView, mIsPreview);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
