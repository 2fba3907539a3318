package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lorbedor.data.model.local.SelectDepartment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Department choice of a department field: shown, it opens the department picker
 * (NewSelectDepartmentActivity, the host that NewSelectDepartmentFragment answers to) with its
 * arguments and closes; the picker posts EventDepartSelected / EventRemoveDepartment for mClass
 * and mRowId.
 */
@RequireBundler
public class SelectDepartmentDialogFragment extends DialogFragment {
    @Arg
    String mProjectId;
    @Arg
    Class<?> mClass;
    @Arg
    String mRowId;
    @Arg
    boolean mIsMultiple;
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        setShowsDialog(false);
        Bundler.newSelectDepartmentActivity(mProjectId, mClass, mRowId, mIsMultiple, mSelectedDepartments).start(getActivity());
        dismiss();
    }
}
