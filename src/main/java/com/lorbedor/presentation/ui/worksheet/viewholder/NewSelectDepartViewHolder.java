/*
 * A RecyclerView row for choosing a department, showing a radio button in single mode or a check
 * box in multiple mode. The constructor inflates the row, binds its views with ButterKnife and
 * subscribes to clicks on two cover views. The left cover reports a selection change for the row's
 * layout position and flips the visible control in place. The right cover asks the listener to
 * open the next level. bind sets mIsMultiple, which decides which control a left click flips, and
 * shows the right cover only when the department has children.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.worksheet.adapter.NewSelectDepartAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class NewSelectDepartViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rb_single)
    RadioButton mRbSingle;
    @BindView(R.id.cb_multiple)
    CheckBox mCbMultiple;
    @BindView(R.id.tv_depart_name)
    TextView mTvDepartName;
    @BindView(R.id.iv_has_child)
    ImageView mIvHasChild;
    @BindView(R.id.view_left_cover)
    View mViewLeftCover;
    @BindView(R.id.view_right_cover)
    View mViewRightCover;

    /**
     * Written by bind and read by the left-cover click handler to decide whether the check box or
     * the radio button is toggled.
     */
    private boolean mIsMultiple;

    public NewSelectDepartViewHolder(@NonNull ViewGroup parent,
                                     NewSelectDepartAdapter.OnDepartClickListener onDepartClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_select_department, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(mViewLeftCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onDepartClickListener != null) {
                    // The listener is notified first, then the visible control is toggled locally
                    // without a rebind; with a null listener neither happens.
                    onDepartClickListener.onSelectChange(getLayoutPosition());
                    if (mIsMultiple) {
                        mCbMultiple.setChecked(mCbMultiple.isChecked() ? false : true);
                    } else {
                        mRbSingle.setChecked(mRbSingle.isChecked() ? false : true);
                    }
                }
            }
        });
        RxViewUtil.clicks(mViewRightCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onDepartClickListener != null) {
                    onDepartClickListener.onNextLevelClick(getLayoutPosition());
                }
            }
        });
    }

    public void bind(SelectDepartment department, boolean isMulitipleSelect) {
        mIsMultiple = isMulitipleSelect;
        mRbSingle.setVisibility(isMulitipleSelect ? View.GONE : View.VISIBLE);
        mCbMultiple.setVisibility(isMulitipleSelect ? View.VISIBLE : View.GONE);
        // Both controls receive the same checked state; only the one made visible above matters
        // for the current mode.
        mRbSingle.setChecked(department.isSelected);
        mCbMultiple.setChecked(department.isSelected);
        mTvDepartName.setText(department.departmentName);
        mIvHasChild.setVisibility((department.mChildDeparts != null && department.mChildDeparts.size() > 0) ? View.VISIBLE : View.GONE);
        // With a null or empty child list the right cover is GONE, so the next-level click cannot
        // fire for that row.
        mViewRightCover.setVisibility(department.mChildDeparts != null && department.mChildDeparts.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
