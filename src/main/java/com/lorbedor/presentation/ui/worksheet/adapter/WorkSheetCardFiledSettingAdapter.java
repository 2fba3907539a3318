/*
 * Adapter whose holders report switch changes to an inner listener. That listener checks the
 * position, writes mIsCardShow on the control and then forwards the same values to the listener
 * given at construction, if there is one.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCardFiledSettingViewHolder;

import java.util.ArrayList;

/**
 * One switch per control: whether it shows on the card (mIsCardShow). A toggle sets the flag,
 * then tells the listener.
 */
public class WorkSheetCardFiledSettingAdapter extends RecyclerView.Adapter<WorkSheetCardFiledSettingViewHolder> {

    public interface OnSwitchCheckChangeListener {
        void onCheckChanged(boolean isChecked, int position);
    }

    private final ArrayList<WorksheetTemplateControl> mDataList;
    private final OnSwitchCheckChangeListener mListener;

    public WorkSheetCardFiledSettingAdapter(ArrayList<WorksheetTemplateControl> controls, OnSwitchCheckChangeListener listener) {
        mDataList = controls;
        mListener = listener;
    }

    @NonNull
    @Override
    public WorkSheetCardFiledSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkSheetCardFiledSettingViewHolder(parent, new OnSwitchCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position) {
                // Positions outside the list are dropped, so a stale row never writes a flag.
                if (position < 0 || position >= mDataList.size()) {
                    return;
                }
                // Written first, so the outer listener already sees the new flag.
                mDataList.get(position).mIsCardShow = isChecked;
                if (mListener != null) {
                    mListener.onCheckChanged(isChecked, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSheetCardFiledSettingViewHolder holder, int position) {
        // No divider under the last row.
        holder.bind(mDataList.get(position), position < mDataList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
