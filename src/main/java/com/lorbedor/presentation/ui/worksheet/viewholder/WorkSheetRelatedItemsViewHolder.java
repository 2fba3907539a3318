/*
 * Shows a related-items control. bind sets the name and the add button, then clears the list of
 * item rows and rebuilds it from the control's JSON value on every call. Taps report positions
 * rather than items: the control's layout position, plus the item's index in the parsed list.
 * These go to the RelevanceAction passed in at construction.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;

import java.util.List;

/**
 * The row of a related-items control (type 21) in the record detail: its name, its items (its
 * value, a JSON list of RelevanceControl) as "kind: name", each opened by a tap and removed by its
 * delete button, and the button that links more, all through the RelevanceAction.
 */
public class WorkSheetRelatedItemsViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvControlName;
    private final TextView mTvAdd;
    private final LinearLayout mLlItems;
    /**
     * Used without a null check in every listener, so any tap needs a non-null action.
     */
    private final TaskControlAdapter.RelevanceAction mAction;

    public WorkSheetRelatedItemsViewHolder(ViewGroup parent, final TaskControlAdapter.RelevanceAction action) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_related_items, parent, false));
        mAction = action;
        mTvControlName = (TextView) itemView.findViewById(R.id.tv_control_name);
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_add_relevance_row);
        mLlItems = (LinearLayout) itemView.findViewById(R.id.ll_related_items);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button is hidden when the control is not editable, so this fires only
                // for editable controls.
                mAction.addRelevance(getLayoutPosition());
            }
        });
    }

    public void bind(WorksheetTemplateControl control, boolean editable) {
        mTvControlName.setText(control.mControlName);
        // The control name is also formatted into the add button's label.
        mTvAdd.setText(itemView.getContext().getString(R.string.add_relevance_row, control.mControlName));
        mTvAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Rows from the previous bind are removed first, since the holder is reused across
        // controls.
        mLlItems.removeAllViews();
        // Gson gives null for a null or empty value, and the loop condition then adds no rows.
        List<RelevanceControl> items = new Gson().fromJson(control.value, new TypeToken<List<RelevanceControl>>() {
        }.getType());
        for (int i = 0; items != null && i < items.size(); i++) {
            // index is captured per row so that each listener reports its own item; for example,
            // the third row reports index 2.
            final int index = i;
            View row = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_relevance_row, mLlItems, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(itemView.getContext().getString(kind(items.get(i).type)) + ": " + items.get(i).name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument passed here is always 0.
                    mAction.onRelevanceItemClick(getLayoutPosition(), index, 0);
                }
            });
            View delete = row.findViewById(R.id.iv_delete);
            delete.setVisibility(editable ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAction.onRelevanceDeleteClick(getLayoutPosition(), index);
                }
            });
            mLlItems.addView(row);
        }
    }

    /**
     * Maps the item's type to its kind label: 1 task, 2 project, 4 file, 5 approval, and every
     * other value, 3 included, to schedule.
     */
    private static int kind(int type) {
        switch (type) {
            case 1:
                return R.string.relevance_task;
            case 2:
                return R.string.relevance_project;
            case 4:
                return R.string.relevance_file;
            case 5:
                return R.string.relevance_approval;
            default:
                return R.string.relevance_schedule;
        }
    }
}
