package com.lorbedor.presentation.ui.worksheet.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the options of an option field. Types 9 and 11 take one option: a tap answers with its
 * key. Type 10 takes several: OK answers with the keys' sum ("1" and "100" give "101"; nothing
 * chosen gives ""). "Clear" answers onNeutralClick. pos is handed back unchanged.
 */
public class SelectOptionDialog {

    public interface OptionSelectListener {
        void onOptionClick(int pos, String value);

        void onNeutralClick(int pos);
    }

    private final Activity mActivity;
    private final WorksheetTemplateControl mControl;
    private final int mPos;
    private OptionSelectListener mOptionSelectListener;

    public SelectOptionDialog(Activity activity, WorksheetTemplateControl control, int pos) {
        mActivity = activity;
        mControl = control;
        mPos = pos;
    }

    public void setOptionSelectListener(OptionSelectListener listener) {
        mOptionSelectListener = listener;
    }

    public void show() {
        final List<TaskProjectOption> options = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> chosen = new ArrayList<>();
        final boolean multiple = mControl.mType == 10;
        String value = mControl.value == null ? "" : mControl.value;
        for (TaskProjectOption option : mControl.mOptions) {
            if (option.mIsDelete || option.key == null) {
                continue;
            }
            int digit = value.length() - option.key.length();
            if (multiple ? digit >= 0 && value.charAt(digit) == '1' : option.key.equals(value)) {
                chosen.add(options.size());
            }
            options.add(option);
            names.add(option.value);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity)
                .title(mControl.mControlName)
                .items(names)
                .neutralText(R.string.clear)
                .negativeText(R.string.cancel)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mOptionSelectListener != null) {
                            mOptionSelectListener.onNeutralClick(mPos);
                        }
                    }
                });
        if (multiple) {
            builder.positiveText(R.string.confirm)
                    .itemsCallbackMultiChoice(chosen.toArray(new Integer[chosen.size()]), new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            int length = 0;
                            for (Integer i : which) {
                                length = Math.max(length, options.get(i).key.length());
                            }
                            char[] sum = new char[length];
                            Arrays.fill(sum, '0');
                            for (Integer i : which) {
                                sum[length - options.get(i).key.length()] = '1';
                            }
                            if (mOptionSelectListener != null) {
                                mOptionSelectListener.onOptionClick(mPos, new String(sum));
                            }
                            return true;
                        }
                    });
        } else {
            builder.itemsCallbackSingleChoice(chosen.isEmpty() ? -1 : chosen.get(0), new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    if (mOptionSelectListener != null) {
                        mOptionSelectListener.onOptionClick(mPos, options.get(which).key);
                    }
                    return true;
                }
            });
        }
        builder.show();
    }
}
