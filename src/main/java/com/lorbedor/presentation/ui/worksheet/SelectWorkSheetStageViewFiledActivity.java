/*
 * initInjector fills the launch arguments and the presenter, setView installs a RecyclerView
 * adapter over mControls, and initData asks the presenter for the template of the view's
 * worksheet. renderTemplate filters that template's controls into mControls and refreshes the
 * list. A tap passes the chosen control to saveViewControl, and saveViewControlSuccess closes the
 * screen. mWorkSheetView must be set at launch, because initData and binding both dereference it.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetStageViewFiledView;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetStageGradeControlViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The fields a view may group its rows by, the current one ticked: for a kanban view (1) its
 * option (9, 11), rating (28) and relation (29) fields, for a structure view (2) its rating
 * fields. A tap saves the view with that field and tells the view's tab (EventUpdateWorksheetView).
 */
@RequireBundler
public class SelectWorkSheetStageViewFiledActivity extends BaseActivityV2 implements ISelectWorkSheetStageViewFiledView {

    @Arg
    String mAppId;
    @Arg
    WorkSheetView mWorkSheetView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    ISelectWorkSheetStageViewFiledPresenter mPresenter;

    /**
     * Backs both the adapter and the click handler, and only renderTemplate replaces its contents.
     */
    private final ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_worksheet_stage_view_filed;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.stage_grade_field);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<SelectWorkSheetStageGradeControlViewHolder>() {
            @Override
            public SelectWorkSheetStageGradeControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectWorkSheetStageGradeControlViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Ignores positions outside the list, such as -1, so a stale or unset
                        // position never reaches get().
                        if (position >= 0 && position < mControls.size()) {
                            mPresenter.saveViewControl(mAppId, mWorkSheetView, mControls.get(position));
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(SelectWorkSheetStageGradeControlViewHolder holder, int position) {
                // The last argument is true for every row but the final one: with three controls,
                // rows 0 and 1 get true and row 2 gets false. The view's current viewControl is
                // passed so the holder can mark the current field.
                holder.bind(mControls.get(position), mWorkSheetView.viewControl, position < mControls.size() - 1);
            }

            @Override
            public int getItemCount() {
                return mControls.size();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the worksheet id is sent here; mAppId and the view itself are kept for the save.
        mPresenter.getWorksheetTemplate(mWorkSheetView.worksheetId);
    }

    @Override
    public void renderTemplate(WorksheetTemplateEntity template) {
        mControls.clear();
        // A template whose mControls is null is treated as empty, which leaves the list blank.
        for (WorksheetTemplateControl control : template.mControls == null ? new ArrayList<WorksheetTemplateControl>() : template.mControls) {
            // Any viewType other than 2 takes the wider set. For controls of types 9, 28 and 2,
            // viewType 2 keeps only the 28, while viewType 1 keeps the 9 and the 28.
            boolean fits = mWorkSheetView.viewType == 2 ? control.mType == 28
                    : control.mType == 9 || control.mType == 11 || control.mType == 28 || control.mType == 29;
            if (fits) {
                mControls.add(control);
            }
        }
        // The whole list is refreshed because mControls was rebuilt in place.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void saveViewControlSuccess(WorkSheetView view) {
        // Carries the saved view returned by the presenter and is posted before finish().
        MDEventBus.getBus().post(new EventUpdateWorksheetView(view));
        finish();
    }
}
