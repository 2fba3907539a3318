package com.lorbedor.presentation.ui.worksheet.widget;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment;

import in.workarounds.bundler.Bundler;

/**
 * Picks the options of an option field in SelectWorkSheetOptionDialogFragment. Types 9 and 11 take
 * one option: a tap answers with its key. Type 10 takes several: confirm answers with the keys'
 * sum ("1" and "100" give "101"; nothing chosen gives ""). "Clear" answers onNeutralClick. The
 * sheet answers position 0.
 */
public class SelectOptionDialog {

    public interface OptionSelectListener {
        void onOptionClick(int pos, String value);

        void onNeutralClick(int pos);
    }

    private final Activity mActivity;
    private final WorksheetTemplateControl mControl;
    private OptionSelectListener mOptionSelectListener;

    public SelectOptionDialog(Activity activity, WorksheetTemplateControl control, int pos) {
        mActivity = activity;
        mControl = control;
    }

    public void setOptionSelectListener(OptionSelectListener listener) {
        mOptionSelectListener = listener;
    }

    public void show() {
        SelectWorkSheetOptionDialogFragment dialog = Bundler.selectWorkSheetOptionDialogFragment(mControl).create();
        dialog.setOptionSelectListener(mOptionSelectListener);
        dialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), SelectWorkSheetOptionDialogFragment.class.getSimpleName());
    }
}
