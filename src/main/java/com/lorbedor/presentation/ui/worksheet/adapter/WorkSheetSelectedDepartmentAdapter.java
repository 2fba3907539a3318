/*
 * Shows the selected departments, one WorkSheetSelectedDepartmentViewHolder per entry, binding
 * each SelectDepartment by its position. The adapter stores the list passed in, not a copy, so
 * edits to that list appear after the usual notify calls.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSelectedDepartmentViewHolder;

import java.util.ArrayList;

public class WorkSheetSelectedDepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SelectDepartment> mValues = new ArrayList<>();

    /**
     * Replaces the empty default list; a null argument is tolerated by getItemCount, which then
     * reports zero.
     */
    public WorkSheetSelectedDepartmentAdapter(ArrayList<SelectDepartment> selectDepartments) {
        mValues = selectDepartments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WorkSheetSelectedDepartmentViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof WorkSheetSelectedDepartmentViewHolder) {
            ((WorkSheetSelectedDepartmentViewHolder) viewHolder).bind(mValues.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position at another.
        return position;
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }
}
