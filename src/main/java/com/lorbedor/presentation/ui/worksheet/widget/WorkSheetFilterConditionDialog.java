/*
 * Walks a person through dialogs that each open the next. show lists mControls, a tap there calls
 * askOperator with that field, and a pick there calls askValue, which either reports at once or
 * first asks for a value. Each finished condition reaches the listener as a new
 * WorkSheetFilterItem, and cancelling a dialog reports nothing.
 */
package com.lorbedor.presentation.ui.worksheet.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWStFilterFiledViewHolder;
import com.mylibs.assist.Toastor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for one filter condition as a person builds it: a field of the worksheet (the system
 * fields too), then how to compare, in the wording of WorkSheetCustomFilterUtil, then the value:
 * typed, an option of an option field, none for "empty" and "not empty", "1" for a check box. A
 * condition that needs a value is refused while the value is empty.
 */
public class WorkSheetFilterConditionDialog {

    /**
     * Called once per finished condition, with controlId, dataType, filterType and spliceType set,
     * and value set only when a value step ran.
     */
    public interface OnConditionListener {
        void onCondition(WorkSheetFilterItem item);
    }

    /**
     * Fields no condition is made on: files, related items, dividers, relations, notes and
     * signatures.
     */
    private static final List<Integer> NOT_FILTERED = Arrays.asList(14, 21, 22, 29, 41, 42);

    private final Context mContext;
    /**
     * The fields offered in the picker, in this order. The adapter and its click handler both
     * index this list by position, so it must not change after construction.
     */
    private final ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
    private final OnConditionListener mListener;

    public WorkSheetFilterConditionDialog(Context context, List<WorksheetTemplateControl> templateControls, OnConditionListener listener) {
        mContext = context;
        mListener = listener;
        // Template fields whose type is in NOT_FILTERED are dropped before addDefaultControl gets
        // the list, so whatever that call adds is not checked against NOT_FILTERED.
        for (WorksheetTemplateControl control : templateControls) {
            if (!NOT_FILTERED.contains(control.mType)) {
                mControls.add(control);
            }
        }
        WorkSheetCustomFilterUtil.addDefaultControl(mControls);
    }

    public void show() {
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // A one-element array lets the anonymous click handler reach a dialog that is built only
        // after the adapter. It is filled by the show call below, before any row can be tapped.
        final MaterialDialog[] dialog = new MaterialDialog[1];
        list.setAdapter(new RecyclerView.Adapter<SelectWStFilterFiledViewHolder>() {
            @NonNull
            @Override
            public SelectWStFilterFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SelectWStFilterFiledViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        dialog[0].dismiss();
                        askOperator(mControls.get(position));
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull SelectWStFilterFiledViewHolder holder, int position) {
                holder.bind(mControls.get(position));
            }

            @Override
            public int getItemCount() {
                return mControls.size();
            }
        });
        // Passing false keeps the list out of an extra scroll view, since the RecyclerView scrolls
        // by itself.
        dialog[0] = new MaterialDialog.Builder(mContext)
                .title(R.string.filter_pick_field)
                .customView(list, false)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * The ways a field's values are compared: text (rule type 1) by contents, start and end;
     * numbers (2) and dates (5) by size; single options by the option; other chosen values (3)
     * by contents; a check box by whether it is ticked; any field by being empty or not.
     */
    private static int[] operators(WorksheetTemplateControl control) {
        // The codes are stored unchanged as item.filterType. 7 and 8 are the codes askValue
        // reports without a value. A check box (type 36) is offered 2 and 6 instead.
        switch (WorkSheetCustomFilterUtil.getFilterRuleTypeByType(control.mType)) {
            case 1:
                return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
            case 2:
                return new int[]{2, 6, 13, 14, 15, 16, 7, 8};
            case 3:
                // For types 9 and 11, codes 2 and 6 lead askValue to an option picker, while the
                // other fields of this rule type get typed text.
                return control.mType == 9 || control.mType == 11 ? new int[]{2, 6, 7, 8} : new int[]{1, 5, 7, 8};
            case 4:
                return control.mType == 36 ? new int[]{2, 6} : new int[]{7, 8};
            default:
                return new int[]{13, 15, 2, 7, 8};
        }
    }

    private void askOperator(final WorksheetTemplateControl control) {
        // types and texts are built in the same order, so the tapped position indexes types
        // directly. The wording for each code comes from WorkSheetCustomFilterUtil, given the
        // field and its rule type.
        final int[] types = operators(control);
        int ruleType = WorkSheetCustomFilterUtil.getFilterRuleTypeByType(control.mType);
        ArrayList<String> texts = new ArrayList<>();
        for (int type : types) {
            texts.add(WorkSheetCustomFilterUtil.getTextByFilterType(type, control, ruleType));
        }
        new MaterialDialog.Builder(mContext)
                .title(control.mControlName)
                .items(texts)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        askValue(control, types[position]);
                    }
                })
                .show();
    }

    private void askValue(WorksheetTemplateControl control, int filterType) {
        // One item is built before the branches and captured by the callbacks below, so whichever
        // dialog finishes fills in its value and reports this same object.
        final WorkSheetFilterItem item = new WorkSheetFilterItem();
        item.controlId = control.mControlId;
        item.dataType = control.mType;
        item.filterType = filterType;
        item.spliceType = 1;
        // This is checked first, so an empty or not-empty condition skips every value step, even
        // for check boxes and option fields, and value stays unset.
        if (filterType == 7 || filterType == 8) {
            mListener.onCondition(item);
        } else if (control.mType == 36) {
            // For a check box the value is always "1", so no dialog is shown.
            item.value = "1";
            mListener.onCondition(item);
        } else if ((control.mType == 9 || control.mType == 11) && !control.mOptions.isEmpty()) {
            // options and names are filled side by side and both skip deleted options, so the
            // picked position maps to the option whose key becomes the value.
            final ArrayList<TaskProjectOption> options = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (TaskProjectOption option : control.mOptions) {
                if (!option.mIsDelete) {
                    options.add(option);
                    names.add(option.value);
                }
            }
            new MaterialDialog.Builder(mContext)
                    .title(control.mControlName)
                    .items(names)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            item.value = options.get(position).key;
                            mListener.onCondition(item);
                        }
                    })
                    .show();
        } else {
            new MaterialDialog.Builder(mContext)
                    .title(control.mControlName)
                    .inputType(control.mType == 6 || control.mType == 8 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT)
                    .input(mContext.getString(R.string.filter_value_hint), "", true, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        }
                    })
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The input is trimmed before the check, so "  12.5 " is stored as
                            // "12.5", and input of only spaces gets the toast instead of a report.
                            String value = dialog.getInputEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(value)) {
                                Toastor.showToast(mContext, R.string.filter_value_required);
                                return;
                            }
                            item.value = value;
                            mListener.onCondition(item);
                        }
                    })
                    .show();
        }
    }
}
