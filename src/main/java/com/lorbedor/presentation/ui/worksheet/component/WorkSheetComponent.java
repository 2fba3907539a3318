/*
 * Declares a Dagger component that fills the @Inject fields and methods of the worksheet
 * activities and fragments named below. The bindings it can use come from WorkSheetModule,
 * ViewDataModule and the provision methods of ApplicationComponent. Each inject call writes into
 * the instance passed in and returns nothing. Bindings scoped @PerActivity are built once per
 * component instance, and every target injected through that instance shares them.
 */
package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity;
import com.lorbedor.presentation.ui.worksheet.EditTemplateFiledActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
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
    // Dagger picks an overload by the static type of the argument and injects only the members of
    // that type and its supertypes, so a subclass passed here would not get fields it declares
    // itself.
    void inject(WorkSheetRecordDetailFragment workSheetRecordDetailFragment);

    void inject(SelectRelevanceRowActivity selectRelevanceRowActivity);

    void inject(NewSelectDepartmentFragment newSelectDepartmentFragment);

    void inject(WorkSheetRelevanceRowListFragment workSheetRelevanceRowListFragment);

    void inject(WorkSheetRowCommentFragment workSheetRowCommentFragment);

    void inject(WorkSheetRecordFileFragment workSheetRecordFileFragment);

    // The activities here take part in member injection the same way the fragments do, so each
    // screen's own component instance has to be built before that screen reads any injected field.
    void inject(NewWorkSheetViewTabActivity newWorkSheetViewTabActivity);

    void inject(CustomPageActivity customPageActivity);

    void inject(NewWorkSheetViewRecordListFragment newWorkSheetViewRecordListFragment);

    // The class is written with its full name instead of an import. The binding works exactly as
    // it does for the imported types.
    void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment workSheetStageViewRecordListFragment);

    void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment workSheetGradeViewRecordListFragment);

    void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity selectWorkSheetStageViewFiledActivity);

    void inject(WorkSheetRecordHistoryListActivity workSheetRecordHistoryListActivity);

    void inject(WorkSheetBtnListActivity workSheetBtnListActivity);

    void inject(WorkSheetRowLogActivity workSheetRowLogActivity);

    void inject(WorksheetShareActivity worksheetShareActivity);

    void inject(WorkSheetRowOwnerActivity workSheetRowOwnerActivity);

    void inject(SelectWorkSheetRowOwnerActivity selectWorkSheetRowOwnerActivity);

    void inject(WorkSheetViewsListActivity workSheetViewsListActivity);

    void inject(AddWorkSheetViewActivity addWorkSheetViewActivity);

    // A worksheet screen that is not listed in these overloads cannot be injected by this
    // component, and its @Inject fields keep their default values.
    void inject(EditTemplateFiledActivity editTemplateFiledActivity);
}
