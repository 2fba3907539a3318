/*
 * Shows a list of worksheet records in a single kind of row, passing the item-click listener to
 * each holder as it is created and binding each holder to the record at its position.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectOcrRelevalceViewHolder;

import java.util.ArrayList;

public class SelectOcrRelevalceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and holds the caller's list as given; a null list counts as empty in getItemCount.
     */
    public ArrayList<WorksheetRecordListEntity> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectOcrRelevalceAdapter(ArrayList<WorksheetRecordListEntity> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only holders created after setOnRecyclerItemClickListener has been called receive the
        // listener, so it should be set before the list first lays out.
        return new SelectOcrRelevalceViewHolder(viewGroup, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SelectOcrRelevalceViewHolder) {
            ((SelectOcrRelevalceViewHolder) viewHolder).bind(mDataList.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
