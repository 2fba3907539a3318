/*
 * Adapter for a reorderable list of controls. Each holder receives the current drag listener when
 * it is made. The holder reports long presses on its handle with itself, so a drag can be started,
 * and long presses on the row with its position.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCardStyleShowControlsViewHolder;

import java.util.ArrayList;

/**
 * The fields shown on a card, in order, each with a drag handle.
 */
public class WorkSheetCardStyleShowControlsAdapter extends RecyclerView.Adapter<WorkSheetCardStyleShowControlsViewHolder> {

    /**
     * onIvDragLongClick passes the holder so the caller can start a drag on it; onItemLongClick
     * passes the row's position and view.
     */
    public interface OnIvDragLongClickListener {
        void onIvDragLongClick(WorkSheetCardStyleShowControlsViewHolder holder);

        void onItemLongClick(int position, View itemView);
    }

    private final ArrayList<WorksheetTemplateControl> mDataList;
    private OnIvDragLongClickListener mOnIvDragLongClickListener;

    /**
     * Shows controls itself, so changes to that list show after a notify.
     */
    public WorkSheetCardStyleShowControlsAdapter(ArrayList<WorksheetTemplateControl> controls) {
        mDataList = controls;
    }

    /**
     * Applies to rows made after the call.
     */
    public void setOnIvDragLongClickListener(OnIvDragLongClickListener listener) {
        mOnIvDragLongClickListener = listener;
    }

    @NonNull
    @Override
    public WorkSheetCardStyleShowControlsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkSheetCardStyleShowControlsViewHolder(parent, mOnIvDragLongClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSheetCardStyleShowControlsViewHolder holder, int position) {
        // Binds the control now at this position, so the new order shows after a move and a
        // notify.
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
