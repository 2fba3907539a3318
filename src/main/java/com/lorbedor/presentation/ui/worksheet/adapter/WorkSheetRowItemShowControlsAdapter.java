/*
 * Lays out the fields shown on a worksheet row card, sizing each cell from the measured card width
 * and the card's show mode before binding it. In mode "0" or an empty mode, at most three fields
 * are shown and each takes an equal share of the width. In mode "2" the fields take half the width
 * each, in two columns. Other modes leave the width from the layout as it is. setDataList and
 * setWidth both store the width and mode and refresh the list, so the counts and widths are
 * computed again.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRowItemShowControlsViewHolder;

import java.util.ArrayList;

public class WorkSheetRowItemShowControlsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private WorkSheetView mWorkSheetView;
    private String mAppCardShowMode;
    /**
     * Card width in pixels; it stays 0 after the no-argument constructor until setDataList or
     * setWidth is called.
     */
    private int mWidth;

    public WorkSheetRowItemShowControlsAdapter() {
    }

    public WorkSheetRowItemShowControlsAdapter(ArrayList<WorksheetTemplateControl> showControls, int measuredWidth) {
        mDataList = showControls;
        mWidth = measuredWidth;
    }


    /**
     * dataList must not be null, because its items are added into the adapter's own list.
     */
    public void setDataList(ArrayList<WorksheetTemplateControl> dataList, int width, String workSheetViewAppShowMode, WorkSheetView workSheetView) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mWidth = width;
        mAppCardShowMode = workSheetViewAppShowMode;
        mWorkSheetView = workSheetView;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new WorkSheetRowItemShowControlsViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof WorkSheetRowItemShowControlsViewHolder) {
            // In equal-width mode each cell gets getItemWidth(); for example, a width of 900 with
            // five fields gives a count of 3 and cells 300 pixels wide.
            if (TextUtils.isEmpty(mAppCardShowMode) || mAppCardShowMode.equals("0")) {
                ViewGroup.LayoutParams layoutParams = ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.getLayoutParams();
                layoutParams.width = getItemWidth();
                ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.setLayoutParams(layoutParams);
            } else if (mAppCardShowMode.equals("2")) {
                // two-column mode: a trailing odd item spans the full width
                if (i == getItemCount() - 1 && i % 2 == 0) {
                    ViewGroup.LayoutParams layoutParams = ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.getLayoutParams();
                    // For example, a width of 900 with five fields in mode "2" gives cells 0 to 3
                    // a width of 450 each, and cell 4, the last one at an even index, fills the
                    // row. With four fields every cell is 450 wide.
                    layoutParams.width = mWidth / 2;
                    ((WorkSheetRowItemShowControlsViewHolder) viewHolder).mRlRootView.setLayoutParams(layoutParams);
                }
            }
            ((WorkSheetRowItemShowControlsViewHolder) viewHolder).bind(mDataList.get(i), mAppCardShowMode, mWorkSheetView, i);
        }
    }

    private int getItemWidth() {
        // Divides by the capped count from getItemCount, not by the size of the list, so hidden
        // extra fields take no space.
        return mWidth / getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Widths depend on position, so each position gets its own view type and a holder is never
        // reused with another position's width.
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The count is capped at three in mode "0" or with an empty mode, and also when a view is
        // set without custom display. Any other mode shows every field when there is no view or
        // the view has custom display. For example, five fields in mode "2" without custom display
        // show three, and the third fills the row.
        if (TextUtils.isEmpty(mAppCardShowMode) || mAppCardShowMode.equals("0")) {
            count = mDataList == null ? 0 : (mDataList.size() > 3 ? 3 : mDataList.size());
        } else if (mWorkSheetView == null) {
            count = mDataList == null ? 0 : mDataList.size();
        } else if (!mWorkSheetView.customDisplay) {
            count = mDataList == null ? 0 : (mDataList.size() > 3 ? 3 : mDataList.size());
        } else {
            count = mDataList == null ? 0 : mDataList.size();
        }
        return count;
    }

    /**
     * Called when the card is measured again; the refresh recomputes the widths for the new size
     * and mode.
     */
    public void setWidth(int measuredWidth, String workSheetViewAppShowMode) {
        mWidth = measuredWidth;
        mAppCardShowMode = workSheetViewAppShowMode;
        notifyDataSetChanged();
    }
}
