/*
 * Adapter over a control list that it shares with its caller. Each row binds one control, and
 * every holder gets the same change listener, which is told only the position of the switched row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SetWorkSheetViewControlHideViewHolder;

import java.util.List;

/**
 * A view's fields, each with a switch: on shown, off hidden (the control's isHide).
 */
public class SetWorkSheetViewControlHideAdapter extends RecyclerView.Adapter<SetWorkSheetViewControlHideViewHolder> {

    /**
     * The position of the row whose switch changed; the adapter itself sets no flag.
     */
    public interface OnControlCheckedChangeListener {
        void onCheckChange(int position);
    }

    /**
     * Not copied, so the listener can index this same list with the reported position.
     */
    private final List<WorksheetTemplateControl> mControls;
    private final OnControlCheckedChangeListener mListener;

    public SetWorkSheetViewControlHideAdapter(List<WorksheetTemplateControl> controls, OnControlCheckedChangeListener listener) {
        mControls = controls;
        mListener = listener;
    }

    @NonNull
    @Override
    public SetWorkSheetViewControlHideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder shares the one listener given at construction.
        return new SetWorkSheetViewControlHideViewHolder(parent, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SetWorkSheetViewControlHideViewHolder holder, int position) {
        holder.bind(mControls.get(position));
    }

    @Override
    public int getItemCount() {
        return mControls.size();
    }
}
