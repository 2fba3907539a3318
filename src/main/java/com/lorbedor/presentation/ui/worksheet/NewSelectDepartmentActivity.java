package com.lorbedor.presentation.ui.worksheet;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragmentBundler;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

/**
 * The department picker: pages of NewSelectDepartmentFragment for company mProjectId, a
 * department's sub-departments on the next page (back returns), the count chosen at the bottom;
 * one choice unless mIsMultiple. OK posts the chosen departments as EventDepartSelected
 * (EventRemoveDepartment when none), Clear posts EventRemoveDepartment, both for mClass and mRowId.
 */
@RequireBundler
public class NewSelectDepartmentActivity extends BaseActivityV2 {
    @Arg
    String mProjectId;
    @Arg
    Class<?> mClass;
    @Arg
    String mRowId;
    @Arg
    boolean mIsMultiple;
    /**
     * The chosen departments of every page, kept up to date as rows are ticked.
     */
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartments = new ArrayList<>();

    private TextView mTvDepartmentNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_select_department;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.select_department);
        mTvDepartmentNum = findViewById(R.id.tv_department_num);
        findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(new ArrayList<SelectDepartment>());
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(mSelectedDepartments);
            }
        });
        showCount();
        showPage(null);
    }

    @Override
    protected void initData() {
    }

    /**
     * A page of the departments under parentDepartId (the top level when null); it marks the
     * chosen ones, as it shares mSelectedDepartments.
     */
    private void showPage(String parentDepartId) {
        NewSelectDepartmentFragment page = NewSelectDepartmentFragmentBundler.build().mCompanyId(mProjectId)
                .isMulitipleSelect(mIsMultiple).mSelectedDepartMents(mSelectedDepartments).mParentDepartId(parentDepartId).create();
        page.setContainerView(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, page);
        if (parentDepartId != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void onDepartSelectChange(SelectDepartment department) {
        for (int i = mSelectedDepartments.size() - 1; i >= 0; i--) {
            if (!mIsMultiple || mSelectedDepartments.get(i).departmentId.equals(department.departmentId)) {
                mSelectedDepartments.remove(i);
            }
        }
        if (department.isSelected) {
            mSelectedDepartments.add(department);
        }
        showCount();
    }

    public void goToNextPage(SelectDepartment department) {
        showPage(department.departmentId);
    }

    public ArrayList<SelectDepartment> getSelectDepartments() {
        return mSelectedDepartments;
    }

    private void showCount() {
        mTvDepartmentNum.setText(getString(R.string.x_departments_selected, mSelectedDepartments.size()));
    }

    /**
     * Posts the departments (id and name only, as a department control holds them) and closes.
     */
    private void answer(ArrayList<SelectDepartment> departments) {
        ArrayList<SelectDepartment> chosen = new ArrayList<>();
        for (SelectDepartment department : departments) {
            SelectDepartment value = new SelectDepartment();
            value.departmentId = department.departmentId;
            value.departmentName = department.departmentName;
            chosen.add(value);
        }
        MDEventBus.getBus().post(chosen.isEmpty() ? new EventRemoveDepartment(mClass, mRowId)
                : new EventDepartSelected(chosen, mClass, mRowId));
        finishView();
    }
}
