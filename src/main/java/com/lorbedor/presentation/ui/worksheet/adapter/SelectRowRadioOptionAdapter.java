/*
 * Lists the options of a radio or checkbox field with a fixed 48dp row height, and hides an option
 * by collapsing its row instead of removing it from the list. Every bind passes the same color and
 * checkbox flags to each holder. Row size is set in onViewAttachedToWindow rather than in
 * onBindViewHolder, so it is read from the option's hided flag each time a row is shown.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectRowRadioOptionViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

public class SelectRowRadioOptionAdapter extends RecyclerView.Adapter {
    private ArrayList<TaskProjectOption> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private boolean mShowColor;
    private final boolean mIsCheckBox;
    /**
     * The row height in pixels, converted from 48dp once in the constructor.
     */
    private final int mHeight;

    public SelectRowRadioOptionAdapter(ArrayList<TaskProjectOption> dataList, boolean showColor, boolean checkBoxControl) {
        mDataList = dataList;
        mShowColor = showColor;
        mIsCheckBox = checkBoxControl;
        mHeight = DisplayUtil.dp2Px(48.0F);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The click listener is passed only at creation, so setOnRecyclerItemClickListener must be
        // called before rows are created.
        return new SelectRowRadioOptionViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SelectRowRadioOptionViewHolder) {
            ((SelectRowRadioOptionViewHolder) viewHolder).bind(mDataList.get(i), mShowColor, mIsCheckBox);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The layout position indexes mDataList directly, so the list must not change size between
        // binding and attaching.
        int layoutPosition = holder.getLayoutPosition();
        TaskProjectOption taskProjectOption = mDataList.get(layoutPosition);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each row fills the parent's width whether or not it is hidden.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // hidden options collapse to zero height
        if (taskProjectOption.hided) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = mHeight;
        }
        holder.itemView.setLayoutParams(layoutParams);
        // The parent callback runs only after the new params are set.
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
