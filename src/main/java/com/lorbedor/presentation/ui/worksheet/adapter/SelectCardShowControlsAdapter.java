/*
 * Adapter over a control list that it shares with its caller. All its holders get one inner click
 * listener instead of the caller's. That listener updates mIsSelected, redraws every row and then
 * passes the tap to the listener set with setOnRecyclerClickListener. That listener is read on
 * each tap, so it can be set or replaced at any time.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWStFilterFiledViewHolder;

import java.util.ArrayList;

/**
 * Controls to choose from, the chosen ones (mIsSelected) in blue. A tap flips the row's
 * mIsSelected first (multiple: others stay; single: the row becomes the only one chosen), then
 * tells the listener, which reads the flag as the state after the tap.
 */
public class SelectCardShowControlsAdapter extends RecyclerView.Adapter<SelectWStFilterFiledViewHolder> {

    private final ArrayList<WorksheetTemplateControl> mDataList;
    private final boolean mMultiple;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectCardShowControlsAdapter(ArrayList<WorksheetTemplateControl> controls, boolean multiple) {
        mDataList = controls;
        mMultiple = multiple;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @NonNull
    @Override
    public SelectWStFilterFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectWStFilterFiledViewHolder(parent, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions outside the list are dropped before the list is indexed.
                if (position < 0 || position >= mDataList.size()) {
                    return;
                }
                WorksheetTemplateControl control = mDataList.get(position);
                // Taken before the single-mode reset, which would otherwise clear this row's own
                // flag. In single mode, tapping the chosen row gives false, so no row stays
                // chosen; tapping another row gives true, and that row alone is chosen.
                boolean selected = !control.mIsSelected;
                if (!mMultiple) {
                    for (WorksheetTemplateControl other : mDataList) {
                        other.mIsSelected = false;
                    }
                }
                control.mIsSelected = selected;
                // Redraws the whole list, since in single mode other rows may have lost their
                // mark.
                notifyDataSetChanged();
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull SelectWStFilterFiledViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
