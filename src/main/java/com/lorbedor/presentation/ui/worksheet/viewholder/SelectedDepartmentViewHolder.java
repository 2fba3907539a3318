/*
 * Shows one worksheet or task field inside a RecyclerView row, where the field's value is either a
 * set of selected options or a list of departments. The constructor inflates the row, binds its
 * views, and forwards row clicks and description-icon clicks to the supplied listeners. It also
 * sets up a flow-layout inner list whose touches are handed to the row. Each bind overload then
 * uses the control's type to decide between a plain text view with a hint and an inner list filled
 * by a new option or department adapter. For worksheet controls, updateRequired and
 * checkInputError build the title, coloring required markers and validation errors red.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetOptionValueAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetSelectedDepartmentAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class SelectedDepartmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.ic_arrow)
    ImageView mIcArrow;
    @BindView(R.id.et_control_value)
    TextView mEtControlValue;
    @BindView(R.id.recycler_view_text_flow)
    NestedRecyclerView mRecyclerViewTextFlow;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;

    /**
     * A new adapter is built on each bind that reaches a matching branch. Only the most recent one
     * is kept, and it is the one set on the inner list.
     */
    private WorkSheetOptionValueAdapter mOptionAdapter;
    private WorkSheetSelectedDepartmentAdapter mDepartmentAdapter;

    /**
     * This is the last worksheet control bound, and the description click passes it on. Only the
     * worksheet bind assigns it, so the task bind leaves whatever was there before.
     */
    private WorksheetTemplateControl mControl;

    private boolean mHasPermissionEdit;

    public SelectedDepartmentViewHolder(ViewGroup parent,
                                        final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                        final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_department, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // the row if it has moved since construction.
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onNormalOtherClickListener != null) {
                    onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                }
            }
        });

        mRecyclerViewTextFlow.setLayoutManager(new FlowLayoutManager());
        // 4 dp is converted to pixels and used as the gap between the flowed items.
        mRecyclerViewTextFlow.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4)));
        mRecyclerViewTextFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the inner list go to the row view, and the row's result is returned.
                // Taps on the list area therefore reach the row's own touch and click handling.
                return itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Sets the title color and title text, then displays the value according to type. Finally it
     * shows the description icon only when mDesc is non-empty.
     */
    public void bind(WorksheetTemplateControl customControl, boolean hasPermissionEdit) {
        mControl = customControl;
        // A title color of 0 counts as unset and falls back to the text_sub color resource.
        mTvControlName.setTextColor(customControl.mTitleColor != 0 ? customControl.mTitleColor : ResUtil.getColorRes(R.color.text_sub));
        mHasPermissionEdit = hasPermissionEdit;
        updateRequired(customControl);
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
        int type = customControl.mType;
        // Type 30 takes its display from mSourceControlType. For example, a type 30 control whose
        // source type is 27 goes through the department branch.
        if (customControl.mType == 30) {
            type = customControl.mSourceControlType;
        }
        mIcArrow.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        // Any type other than 9, 10, 11 and 27 changes neither value view. Those views keep
        // whatever state the previous bind of this recycled holder gave them.
        switch (type) {
            case 9:
            case 10:
            case 11: {
                // WorkSheetControlUtils derives the selected options from the control and casts
                // them to ArrayList. They are then sorted by SelectOptionValue's natural order, so
                // the items appear in a fixed order.
                ArrayList<SelectOptionValue> mValues = (ArrayList<SelectOptionValue>) WorkSheetControlUtils.getOptionSelectIndexBinary(customControl.mOptions, customControl);
                Collections.sort(mValues);
                // When nothing is selected, the text view is shown empty so that its hint is
                // visible, and the inner list is hidden.
                if (mValues.isEmpty()) {
                    mEtControlValue.setText("");
                    mEtControlValue.setVisibility(View.VISIBLE);
                    mRecyclerViewTextFlow.setVisibility(View.GONE);
                } else {
                    mEtControlValue.setVisibility(View.GONE);
                    mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                    // The adapter's boolean flag is true only when mEnumDefault2 equals 1.
                    mOptionAdapter = new WorkSheetOptionValueAdapter(mValues, customControl.mEnumDefault2 == 1);
                    mRecyclerViewTextFlow.setAdapter(mOptionAdapter);
                }
                // With edit permission, fields for which isOtherRowFiled is true get an empty hint
                // and all others get mHint. Without permission, the not_select string is shown.
                if (mHasPermissionEdit) {
                    if (customControl.isOtherRowFiled())
                        mEtControlValue.setHint("");
                    else
                        mEtControlValue.setHint(customControl.mHint);
                } else
                    mEtControlValue.setHint(R.string.not_select);
                break;
            }
            case 27:
                try {
                    // An empty value and the literal JSON array "[]" both count as having no
                    // department.
                    if (TextUtils.isEmpty(customControl.value)|| "[]".equals(customControl.value)) {
                        if (customControl.isOtherRowFiled())
                            mEtControlValue.setHint("");
                        else
                            mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        mEtControlValue.setText("");
                        mEtControlValue.setVisibility(View.VISIBLE);
                        mRecyclerViewTextFlow.setVisibility(View.GONE);
                    } else {
                        // The value is parsed as a JSON array of SelectDepartment. Only the first
                        // element's name is checked, so a blank first name shows
                        // department_deleted in place of the whole list.
                        ArrayList<SelectDepartment> departments = new Gson().fromJson(customControl.value, new TypeToken<List<SelectDepartment>>() {
                        }.getType());
                        if (TextUtils.isEmpty(departments.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                            mEtControlValue.setVisibility(View.VISIBLE);
                            mRecyclerViewTextFlow.setVisibility(View.GONE);
                        } else {
                            mEtControlValue.setVisibility(View.GONE);
                            mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                            mDepartmentAdapter = new WorkSheetSelectedDepartmentAdapter(departments);
                            mRecyclerViewTextFlow.setAdapter(mDepartmentAdapter);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing or while reading the first element, such as
                    // malformed JSON, ends here. The result is an empty text view with the inner
                    // list hidden.
                    mEtControlValue.setText("");
                    mEtControlValue.setVisibility(View.VISIBLE);
                    mRecyclerViewTextFlow.setVisibility(View.GONE);
                }
                break;
        }
        mIvDesc.setVisibility(!TextUtils.isEmpty(customControl.mDesc) ? View.VISIBLE : View.GONE);
    }

    /**
     * Task counterpart of the worksheet bind. It sets the name text as-is with no required or
     * error styling, hides the description icon, and switches on the raw type with no type-30
     * remapping.
     */
    public void bind(TaskCustomControl customControl, boolean hasPermissionEdit) {
        mHasPermissionEdit = hasPermissionEdit;
        mIvDesc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(customControl.controlName)) {
            mTvControlName.setText(customControl.controlName);
        } else {
            mTvControlName.setText("");
        }
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
        switch (customControl.type) {
            case 9:
            case 10:
            case 11: {
                // Options come from the task control's own options. The adapter flag is always
                // false here.
                ArrayList<SelectOptionValue> mValues = (ArrayList<SelectOptionValue>) WorkSheetControlUtils.getTaskOptionSelectIndexBinary(customControl.options, customControl);
                Collections.sort(mValues);
                if (mValues.isEmpty()) {
                    mEtControlValue.setText("");
                    mEtControlValue.setVisibility(View.VISIBLE);
                    mRecyclerViewTextFlow.setVisibility(View.GONE);
                } else {
                    mEtControlValue.setVisibility(View.GONE);
                    mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                    mOptionAdapter = new WorkSheetOptionValueAdapter(mValues, false);
                    mRecyclerViewTextFlow.setAdapter(mOptionAdapter);
                }
                // The hint here depends only on permission; there is no isOtherRowFiled check.
                if (mHasPermissionEdit)
                    mEtControlValue.setHint(customControl.hint);
                else
                    mEtControlValue.setHint(R.string.not_select);
                break;
            }
            case 27:
                try {
                    // Department handling matches the worksheet bind, including the "[]" test, the
                    // first-name check and the catch fallback.
                    if (TextUtils.isEmpty(customControl.value)||"[]".equals(customControl.value)) {
                        mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        mEtControlValue.setText("");
                        mEtControlValue.setVisibility(View.VISIBLE);
                        mRecyclerViewTextFlow.setVisibility(View.GONE);
                    } else {
                        ArrayList<SelectDepartment> departments = new Gson().fromJson(customControl.value, new TypeToken<List<SelectDepartment>>() {
                        }.getType());
                        if (TextUtils.isEmpty(departments.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                            mEtControlValue.setVisibility(View.VISIBLE);
                            mRecyclerViewTextFlow.setVisibility(View.GONE);
                        } else {
                            mEtControlValue.setVisibility(View.GONE);
                            mRecyclerViewTextFlow.setVisibility(View.VISIBLE);
                            mDepartmentAdapter = new WorkSheetSelectedDepartmentAdapter(departments);
                            mRecyclerViewTextFlow.setAdapter(mDepartmentAdapter);
                        }
                    }
                } catch (Exception e) {
                    mEtControlValue.setText("");
                    mEtControlValue.setVisibility(View.VISIBLE);
                    mRecyclerViewTextFlow.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Chooses the title text. An empty control name clears the title. A required control with
     * mShowMustInputError set shows the name, the not_empty text and an asterisk, all in red.
     * Every other case is handed to checkInputError.
     */
    private void updateRequired(WorksheetTemplateControl customControl) {
        if (!TextUtils.isEmpty(customControl.value)) {
            // This writes to the control model itself, not only to the view. Once a value is
            // present, the must-input warning stays off for this control.
            customControl.mShowMustInputError = false;
        }
        if (!TextUtils.isEmpty(customControl.mControlName)) {
            if (customControl.mRequired) {
                if (customControl.mShowMustInputError) {
                    SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " " + itemView.getContext().getString(R.string.not_empty) + " *");
                    style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(style);
                } else {
                    checkInputError(customControl, true);
                }
            } else {
                checkInputError(customControl, false);
            }
        } else {
            mTvControlName.setText("");
        }
    }

    /**
     * Checks in priority order: format error, then range error, then required asterisk, then the
     * plain name. The first case that matches decides the title.
     */
    private void checkInputError(WorksheetTemplateControl customControl, boolean isRequired) {
        if (customControl.mShowErrorInput) {
            String errStr = "";
            // For type 3, and for any type not listed, errStr stays empty, so the title text
            // becomes empty.
            if (customControl.mType == 3) {

            } else if (customControl.mType == 4) {
                errStr = itemView.getContext().getString(R.string.please_input_land_line);
            } else if (customControl.mType == 5) {
                errStr = itemView.getContext().getString(R.string.please_input_correct_email);
            } else if (customControl.mType == 7) {
                // For type 7 the message is chosen by mEnumDefault values 1 to 4. Any other value
                // leaves errStr empty.
                switch (customControl.mEnumDefault) {
                    case 1:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_idcard);
                        break;
                    case 2:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_passport);
                        break;
                    case 3:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_HMLP);
                        break;
                    case 4:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_MTP);
                        break;
                }
            }
            SpannableStringBuilder style = new SpannableStringBuilder(errStr);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else if (customControl.mShowRangeError) {
            // The range message is built from the number of currently selected options. For
            // example, with three options selected, 3 is passed.
            String errStr = WorkSheetControlUtils.getCheckBoxRangeErrorMsg(customControl, customControl.getOptionSelectIndexBinary().size());
            SpannableStringBuilder style = new SpannableStringBuilder(errStr);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else if (isRequired) {
            SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " *");
            // Only the trailing asterisk is red. For the name "Dept" the text is "Dept *", which
            // has length 6, so the span covers index 5 to 6.
            style.setSpan(new ForegroundColorSpan(Color.RED), style.length() - 1, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else mTvControlName.setText(customControl.mControlName);
    }
}
