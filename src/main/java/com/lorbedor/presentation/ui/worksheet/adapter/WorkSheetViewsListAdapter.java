/*
 * Lists a worksheet's views, one row per WorkSheetView, through WorkSheetViewsListViewHolder. Each
 * holder gets the same listener, which reports taps and long presses back to the screen.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetViewsListViewHolder;

import java.util.List;

/**
 * A worksheet's views, one row each (type icon, name, drag handle).
 */
public class WorkSheetViewsListAdapter extends RecyclerView.Adapter<WorkSheetViewsListViewHolder> {

    /**
     * Calls from a view row back to the screen.
     */
    public interface OnViewActionListener {
        /**
         * Gets the holder itself rather than a position.
         */
        void onSortLongClick(WorkSheetViewsListViewHolder holder);

        void onItemLongClick(int position, View itemView);

        void onWorkSheetViewClick(int position, WorkSheetView workSheetView);
    }

    /**
     * The list passed in must not be null, as its size is read without a check.
     */
    private final List<WorkSheetView> mViews;
    private final OnViewActionListener mListener;

    /**
     * Shows the list itself, so its changes show after a notify.
     */
    public WorkSheetViewsListAdapter(List<WorkSheetView> views, OnViewActionListener listener) {
        mViews = views;
        mListener = listener;
    }

    @NonNull
    @Override
    public WorkSheetViewsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All holders share the one listener given at construction.
        return new WorkSheetViewsListViewHolder(parent, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSheetViewsListViewHolder holder, int position) {
        holder.bind(mViews.get(position));
    }

    @Override
    public int getItemCount() {
        return mViews.size();
    }
}
