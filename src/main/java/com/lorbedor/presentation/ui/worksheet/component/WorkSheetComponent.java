package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;

import dagger.Component;

/**
 * The worksheet screens' presenters, built from WorkSheetModule and the view data of
 * ViewDataModule; one component instance per screen.
 */
@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { WorkSheetModule.class, ViewDataModule.class }
)
public interface WorkSheetComponent {
    void inject(WorkSheetRecordDetailFragment workSheetRecordDetailFragment);

    void inject(SelectRelevanceRowActivity selectRelevanceRowActivity);

    void inject(NewSelectDepartmentFragment newSelectDepartmentFragment);

    void inject(WorkSheetRelevanceRowListFragment workSheetRelevanceRowListFragment);
}
