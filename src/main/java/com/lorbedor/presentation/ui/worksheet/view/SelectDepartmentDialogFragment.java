package com.lorbedor.presentation.ui.worksheet.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Department of a department field, typed in; it opens with the chosen departments' names (joined
 * by "、", several only when mIsMultiple). OK posts EventDepartSelected: a name that was chosen
 * before keeps its department, a new name stands as its own id. "Clear" posts
 * EventRemoveDepartment. Both are for mClass and mRowId.
 */
@RequireBundler
public class SelectDepartmentDialogFragment extends DialogFragment {
    private static final String SEPARATOR = "\u3001";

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
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setHint(mIsMultiple ? R.string.department_names_hint : R.string.select_department);
        ArrayList<String> names = new ArrayList<>();
        for (SelectDepartment department : mSelectedDepartments) {
            names.add(department.departmentName);
        }
        input.setText(TextUtils.join(SEPARATOR, names));
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.select_department)
                .customView(input, true)
                .positiveText(R.string.confirm)
                .neutralText(R.string.clear)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String text = input.getText().toString().trim();
                        ArrayList<SelectDepartment> chosen = new ArrayList<>();
                        for (String name : mIsMultiple ? text.split(SEPARATOR) : new String[]{text}) {
                            if (!TextUtils.isEmpty(name.trim())) {
                                chosen.add(department(name.trim()));
                            }
                        }
                        MDEventBus.getBus().post(chosen.isEmpty() ? new EventRemoveDepartment(mClass, mRowId)
                                : new EventDepartSelected(chosen, mClass, mRowId));
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MDEventBus.getBus().post(new EventRemoveDepartment(mClass, mRowId));
                    }
                })
                .build();
    }

    private SelectDepartment department(String name) {
        for (SelectDepartment department : mSelectedDepartments) {
            if (name.equals(department.departmentName)) {
                return department;
            }
        }
        SelectDepartment department = new SelectDepartment();
        department.departmentId = name;
        department.departmentName = name;
        return department;
    }
}
