/*
 * Shows one control's name and value inside a record card, using one of two layouts chosen by the
 * type string. Empty, 0 and 2 use a stacked name-above-value block, while 1 uses a single line.
 * Both layouts live in the same inflated view, and each setter hides the other, so a recycled
 * holder can switch between them. Margins and right padding are set again on every bind for the
 * same reason.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

public class WorkSheetRowItemShowControlsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_control_name_one_one)
    TextView mTvControlNameOneOne;
    @BindView(R.id.record_view)
    RecordListItemView mRecordView;
    @BindView(R.id.rl_one_line_one)
    RelativeLayout mRlOneLineOne;

    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.tv_value)
    RecordListItemView mTvValue;
    @BindView(R.id.ll_top_bottom)
    LinearLayout mLlTopBottom;
    @BindView(R.id.rl_root_view)
    public RelativeLayout mRlRootView;

    public WorkSheetRowItemShowControlsViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_row_show_controls, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(WorksheetTemplateControl worksheetTemplateControl, String type, WorkSheetView workSheetView, int position) {
        // Only type 2 items at position 2 or later get an 8dp top gap. Every other case sets the
        // margin back to zero so a recycled holder drops an earlier gap.
        if (!TextUtils.isEmpty(type) && type.equals("2") && position >= 2) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRlRootView.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.dp2Px(8), 0, 0);
            mRlRootView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRlRootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mRlRootView.setLayoutParams(layoutParams);
        }
        // Any type other than empty, 0, 1 or 2 leaves the padding, visibility and text from the
        // holder's last bind.
        if (TextUtils.isEmpty(type) || type.equals("0")) {
            // Right padding is 10dp except at layout position 2; this reads the holder's own
            // layout position, not the position argument.
            itemView.setPadding(0, 0, getLayoutPosition() != 2 ? DisplayUtil.dp2Px(10) : 0, 0);
            setTopBottomData(worksheetTemplateControl);
        } else if (type.equals("2")) {
            itemView.setPadding(0, 0, getLayoutPosition() != 2 ? DisplayUtil.dp2Px(10) : 0, 0);
            setTopBottomData(worksheetTemplateControl);
        } else if (type.equals("1")) {
            itemView.setPadding(0, 0, getLayoutPosition() != 2 ? DisplayUtil.dp2Px(10) : 0, 0);
            setOneLineOne(worksheetTemplateControl, workSheetView);
        }
    }

    private void setOneLineOne(WorksheetTemplateControl worksheetTemplateControl, WorkSheetView workSheetView) {
        mLlTopBottom.setVisibility(View.GONE);
        mRlOneLineOne.setVisibility(View.VISIBLE);
        if (worksheetTemplateControl != null) {
            // System fields take a display name looked up by control id instead of the stored
            // control name.
            if (worksheetTemplateControl.checkIsSystemFiled()) {
                mTvControlNameOneOne.setText(WorkSheetControlUtils.getSystemNameById(worksheetTemplateControl.mControlId));
            } else {
                mTvControlNameOneOne.setText(worksheetTemplateControl.mControlName);
            }
            mRecordView.setValue(worksheetTemplateControl);
        }
        // Without a view config the name is always shown; otherwise the view's showControlName
        // decides.
        if (workSheetView != null) {
            mTvControlNameOneOne.setVisibility(workSheetView.showControlName ? View.VISIBLE : View.GONE);
        } else {
            mTvControlNameOneOne.setVisibility(View.VISIBLE);
        }
    }

    private void setTopBottomData(WorksheetTemplateControl worksheetTemplateControl) {
        mLlTopBottom.setVisibility(View.VISIBLE);
        mRlOneLineOne.setVisibility(View.GONE);
        if (worksheetTemplateControl != null) {
            if (worksheetTemplateControl.checkIsSystemFiled()) {
                mTvControlName.setText(WorkSheetControlUtils.getSystemNameById(worksheetTemplateControl.mControlId));
            } else {
                mTvControlName.setText(worksheetTemplateControl.mControlName);
            }
        }
        // The value is set outside the null check, so setValue receives null when no control is
        // passed.
        mTvValue.setValue(worksheetTemplateControl);
    }
}
