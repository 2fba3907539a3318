/*
 * Adapter over a department list that it shares with its caller. Each row binds the department at
 * its position together with the single/multiple mode. Every holder is built with the click
 * listener, which reports selection changes and next-level taps by position.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.worksheet.viewholder.NewSelectDepartViewHolder;

import java.util.ArrayList;

/**
 * The rows of the department picker, a radio button or a checkbox each by the mode.
 */
public class NewSelectDepartAdapter extends RecyclerView.Adapter<NewSelectDepartViewHolder> {
    /**
     * Not copied, so changes the caller makes to this list show after a notify.
     */
    private final ArrayList<SelectDepartment> mDepartments;
    private final boolean mIsMultiple;
    /**
     * Read in onCreateViewHolder, so it must be set before rows are created; holders made earlier
     * keep the old listener.
     */
    private OnDepartClickListener mOnDepartClickListener;

    public NewSelectDepartAdapter(ArrayList<SelectDepartment> departments, boolean isMultiple) {
        mDepartments = departments;
        mIsMultiple = isMultiple;
    }

    public void setOnDepartClickListener(OnDepartClickListener onDepartClickListener) {
        mOnDepartClickListener = onDepartClickListener;
    }

    @NonNull
    @Override
    public NewSelectDepartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewSelectDepartViewHolder(parent, mOnDepartClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull NewSelectDepartViewHolder holder, int position) {
        holder.bind(mDepartments.get(position), mIsMultiple);
    }

    @Override
    public int getItemCount() {
        return mDepartments.size();
    }

    /**
     * Both methods get the tapped row's position in mDepartments; the adapter itself changes
     * nothing.
     */
    public interface OnDepartClickListener {
        void onSelectChange(int position);

        void onNextLevelClick(int position);
    }
}
