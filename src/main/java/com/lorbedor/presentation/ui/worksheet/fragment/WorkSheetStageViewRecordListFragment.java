/*
 * Loading runs in two steps through the presenter. initData asks for the worksheet detail and
 * permissions; renderWorkSheetDetail then finds the grouping control named by the view's
 * viewControl and calls loadStages. Results come back through renderStages, renderStageMoreData
 * and showStageLoadError. The template, permissions and group control saved from the detail are
 * reused by every later load, load-more and move, so those calls need the detail to have arrived
 * first. mStages is one list shared with the adapter, changed in place and announced with notify
 * calls; the event bus triggers reloads after a delete or a change of grouping.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetStageViewRecordListView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A stage (kanban) view of a worksheet (a tab of NewWorkSheetViewTabActivity): one page per
 * value of the view's group field, side by side, each with its row count and its rows (10 a
 * page, more as a stage's list reaches its end). A tap on a card opens the row; a long press
 * offers the other stages to move the row to, where the account may change the field. The
 * stages are read again when the screen comes back from a row (it may have changed there).
 */
@RequireBundler
public class WorkSheetStageViewRecordListFragment extends BaseFragmentV2 implements IWorkSheetStageViewRecordListView, WorkSheetRowStagePageAdapter.OnRecordClickListener {
    /**
     * Rows per stage page, sent with the first load and with each load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Sent only with the full stage load, never with load-more.
     */
    private static final int STAGE_LIMIT = 50;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    IWorkSheetStageViewRecordListPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mProjectId;
    @Arg
    WorkSheetView mWorkSheetView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private WorksheetTemplateEntity mTemplateEntity;
    private ArrayList<WorkSheetControlPermission> mPermissions;
    /**
     * Null until the detail arrives, or when the view's viewControl matches no template control;
     * loadStages and the empty-text click both test it.
     */
    private WorksheetTemplateControl mGroupControl;
    /**
     * Final and handed to the adapter in setView, so it must be cleared and refilled in place. A
     * new list would never reach the adapter.
     */
    private final ArrayList<WorkSheetRowStage> mStages = new ArrayList<>();
    private WorkSheetRowStagePageAdapter mAdapter;
    /**
     * Set when a row detail page is started from here; onResume clears it and reloads once, so
     * returning from other screens does not reload.
     */
    private boolean mRowOpened;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_stage_view_record_list;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Fills mAppId, mWorkSheetId, mProjectId and mWorkSheetView from the arguments; setView
        // and initData read them.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills mRecyclerView and mTvEmpty from the root view the base class returned;
        // the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Makes a fling settle on a single stage page instead of stopping between two.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // The adapter is given mStages itself, so later changes to the list need only notify
        // calls.
        mAdapter = new WorkSheetRowStagePageAdapter(mStages, mWorkSheetView, false, mAppId);
        mAdapter.setOnRecordClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Without a field to group by, the empty text opens the choice of one.
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupControl == null) {
                    Bundler.selectWorkSheetStageViewFiledActivity(mAppId, mWorkSheetView).start(getActivity());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the chain: the detail comes back through renderWorkSheetDetail, which then loads
        // the stages.
        mPresenter.getAppWorkSheetDetailInfo(mWorkSheetId, mWorkSheetView.viewId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one return from a row page gives one reload.
        if (mRowOpened) {
            mRowOpened = false;
            loadStages();
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail, ArrayList<WorkSheetControlPermission> permissions) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        mTemplateEntity = detail.template;
        mPermissions = permissions;
        // The grouping field is the template control whose id equals the view's viewControl; a
        // missing template also gives null.
        mGroupControl = mTemplateEntity == null ? null
                : WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.viewControl);
        // Without a grouping field no stages are loaded; the text shown here becomes the way into
        // the field picker through the click listener set in setView.
        if (mGroupControl == null) {
            mTvEmpty.setText(R.string.no_stage_field);
            mTvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mAdapter.setViewGroupControl(mGroupControl);
        // For a group control of type 28 or other types nothing extra is fetched. For type 29, the
        // worksheet named by mDataSource is also requested, and its answer arrives in
        // renderRelevanceWorkSheetDetail independently of the stages.
        if (mGroupControl.mType == 29) {
            mPresenter.getRelevanceWorkSheetDetail(mGroupControl.mDataSource);
        }
        loadStages();
    }

    private void loadStages() {
        if (mGroupControl == null) {
            return;
        }
        // Every stage is reloaded from its first page with the template and permissions saved from
        // the last detail.
        mPresenter.getAllStageData(mWorkSheetId, mWorkSheetView.viewId, STAGE_LIMIT, PAGE_SIZE, mAppId, mWorkSheetView.viewId,
                false, false, 0, mAppId, null, mPermissions, mWorkSheetView, mTemplateEntity, null);
    }

    @Override
    public void renderStages(ArrayList<WorkSheetRowStage> stages) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        // Refilled in place because the adapter holds this same list object.
        mStages.clear();
        mStages.addAll(stages);
        // Hides the no-field prompt, which may still show from an earlier detail that had no
        // grouping field.
        mTvEmpty.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderStageMoreData(WorkSheetRowStage stage, ArrayList<WorksheetRecordListEntity> rows) {
        if (getView() == null) {
            // The tab's views went (a tab further away); it reads its rows again when it comes back.
            return;
        }
        // indexOf relies on the stage's equals. A stage no longer in mStages, for example one
        // replaced by a full reload, leaves nothing to redraw.
        int position = mStages.indexOf(stage);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showStageLoadError(WorkSheetRowStage stage) {
        // A failed load-more is handled like a load that brought no rows: only that stage's page
        // is redrawn.
        renderStageMoreData(stage, new ArrayList<WorksheetRecordListEntity>());
    }

    /**
     * The worksheet whose rows are the stages of a view grouped by a relation field: its name
     * names the page that adds one.
     */
    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail detail) {
        // Renames the group control object that the adapter also holds through
        // setViewGroupControl, then redraws every page so the new name appears.
        mGroupControl.mControlName = detail.mEntityname;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRowStageSuccess(String rowId, WorkSheetRowStage stage) {
        // After a move the whole board is reloaded rather than moving the card locally, so both
        // stages' rows and counts come from a fresh load.
        loadStages();
    }

    /**
     * A control changed elsewhere: the cards holding it show its new value.
     */
    @Override
    public void renderSpecialControlValue(WorksheetTemplateControl control) {
        // Walks every card of every stage and skips cards with no shown controls. The new value is
        // copied onto each shown control with the same id, so a control shown on three cards
        // updates all three.
        for (WorkSheetRowStage stage : mStages) {
            for (WorksheetRecordListEntity row : stage.rowDatas) {
                if (row.mStageShowControls == null) {
                    continue;
                }
                for (WorksheetTemplateControl shown : row.mStageShowControls) {
                    if (shown.mControlId.equals(control.mControlId)) {
                        shown.value = control.value;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddRelevanceClick() {
        // The new row is created in the worksheet named by the group control's mDataSource; the
        // flag set afterwards makes onResume reload the board on return.
        Bundler.workSheetRecordDetailFragmentActivity(mGroupControl.mDataSource, 1, 1)
                .mAppId(mAppId)
                .start(getActivity());
        mRowOpened = true;
    }

    @Override
    public void onRecordClick(WorksheetRecordListEntity record) {
        // Set before starting the page so the board reloads in onResume when the user comes back.
        mRowOpened = true;
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 2)
                .mRowId(record.mRowId)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mClass(WorkSheetStageViewRecordListFragment.class)
                .mSourceId(mWorkSheetView.viewId)
                .isFromHistoryList(true)
                .start(getActivity());
    }

    @Override
    public void onLoadMore(WorkSheetRowStage stage) {
        // Requests the page after the stage's current pageIndex, so a stage on page 2 asks for
        // page 3 of PAGE_SIZE rows. The stage object travels with the request, so the answer can
        // be matched back to it.
        mPresenter.getStageMoreData(mWorkSheetId, mWorkSheetView.viewId, stage.pageIndex + 1, PAGE_SIZE, mAppId, mWorkSheetView.viewId,
                false, false, 0, mAppId, null, mPermissions, mWorkSheetView, mTemplateEntity, null, stage);
    }

    /**
     * A long press on a card: the other stages, to move the row to.
     */
    @Override
    public void onDrag(BaseViewHolder viewHolder, RecyclerView recyclerView, View dragLayout) {
        // getAdapterPosition returns -1 while the holder is being laid out or removed; such
        // presses are ignored.
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || !(recyclerView.getAdapter() instanceof BaseItemAdapter)) {
            return;
        }
        // The position belongs to the inner list of one stage, so the row is read from that list's
        // adapter, not from the board's.
        final WorksheetRecordListEntity row = (WorksheetRecordListEntity) ((BaseItemAdapter) recyclerView.getAdapter()).getDataList().get(position);
        final ArrayList<WorkSheetRowStage> targets = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (WorkSheetRowStage stage : mStages) {
            // The stage already holding the row is left out, so every entry in the dialog is a
            // real move; contains uses the row's equals.
            if (!stage.rowDatas.contains(row)) {
                targets.add(stage);
                names.add(stageLabel(stage));
            }
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.move_row_to_stage)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // names and targets were filled in the same order, so the selected index
                        // picks the matching stage.
                        moveRow(row, targets.get(which));
                    }
                })
                .show();
    }

    private void moveRow(WorksheetRecordListEntity row, WorkSheetRowStage stage) {
        // Prefers the row's own copy of the group control, found by id in its mAllControls; when
        // the row has none, the board's group control is sent instead.
        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(row.mAllControls, mGroupControl.mControlId);
        if (control == null) {
            control = mGroupControl;
        }
        // A missing appId is filled from this screen before the update, and the change stays on
        // that control object.
        if (control.appId == null) {
            control.appId = mAppId;
        }
        mPresenter.updateRowStage(mProjectId, mWorkSheetId, stage, row.mRowId, mWorkSheetView.viewId, control);
    }

    /**
     * A stage as the move list names it: its option or linked row, its stars or grade, or "not
     * specified".
     */
    private String stageLabel(WorkSheetRowStage stage) {
        // A stage keyed by the presenter's NO_VALUE_KEY is labelled as not specified before any
        // type-specific handling.
        if (WorkSheetStageViewRecordListPresenter.NO_VALUE_KEY.equals(stage.kanBanKey)) {
            return getString(R.string.not_specified);
        }
        // For type 28 the key is read as a number. With mEnumDefault 1 it becomes that many stars,
        // so key "3" gives ★★★; otherwise the number fills the grade string. A key that is not an
        // integer throws NumberFormatException here.
        if (mGroupControl.mType == 28) {
            int num = Integer.parseInt(stage.kanBanKey);
            if (mGroupControl.mEnumDefault == 1) {
                StringBuilder stars = new StringBuilder();
                for (int i = 0; i < num; i++) {
                    stars.append('★');
                }
                return stars.toString();
            }
            return getString(R.string.relation_grade_seek_bar, num);
        }
        // For option fields the label is the value of the option whose key matches; with no match,
        // the stage's own name is used, or an empty string when that is null.
        if (mGroupControl.mOptions != null) {
            for (TaskProjectOption option : mGroupControl.mOptions) {
                if (option.key.equals(stage.kanBanKey)) {
                    return option.value;
                }
            }
        }
        return stage.stageName == null ? "" : stage.stageName;
    }

    /**
     * A row deleted in its detail leaves its stage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRowDelete(EventDeleteRow event) {
        // Reacts to every delete without checking which worksheet it came from; loadStages does
        // nothing while there is no grouping field.
        loadStages();
    }

    /**
     * This view saved with another field to group by (SelectWorkSheetStageViewFiledActivity).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateWorksheetView(EventUpdateWorksheetView event) {
        // Only an update to this same view, matched by viewId, counts. The new view replaces the
        // argument, and loading starts again from the detail, so a changed grouping field is
        // looked up afresh.
        if (event.mWorkSheetView != null && mWorkSheetView.viewId.equals(event.mWorkSheetView.viewId)) {
            mWorkSheetView = event.mWorkSheetView;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and then stops event delivery, matching the register call in
        // initInjector.
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }
}
