/*
 * Shows the selected option values of a field, binding each value together with a single
 * show-color flag that is fixed when the adapter is constructed.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetOptionValueViewHolder;

import java.util.ArrayList;

public class WorkSheetOptionValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list set here is replaced by the constructor's argument, which may be null;
     * getItemCount treats null as empty.
     */
    public ArrayList<SelectOptionValue> mValues = new ArrayList<>();
    private final boolean mShowColor;

    public WorkSheetOptionValueAdapter(ArrayList<SelectOptionValue> optionValues, boolean showColor) {
        mValues = optionValues;
        mShowColor = showColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WorkSheetOptionValueViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof WorkSheetOptionValueViewHolder) {
            ((WorkSheetOptionValueViewHolder) viewHolder).bind(mValues.get(i), mShowColor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder for a
        // different position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }
}
