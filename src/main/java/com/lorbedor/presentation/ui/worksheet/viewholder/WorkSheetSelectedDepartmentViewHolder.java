/*
 * Shows one chosen department as a chip, with its name on a tinted background.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

public class WorkSheetSelectedDepartmentViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    public WorkSheetSelectedDepartmentViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_selected_department, parent, false));
        ButterKnife.bind(this, itemView);

    }

    /**
     * Only the department name is read from the model.
     */
    public void bind(SelectDepartment selectDepartment) {
        mTvValue.setText(selectDepartment.departmentName);
        // The background is recolored to the same fixed light gray on every bind, whatever the
        // department.
        ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor("#e9e9e9"));
    }
}
