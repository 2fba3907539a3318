/*
 * The launch arguments arrive in the @Arg fields. initData() asks the presenter for the row's
 * buttons and details, and the presenter answers through renderWorkSheetDetail,
 * renderRowDetailData, renderRowBtns and refreshBottomShow. Those callbacks fill the fields that
 * the click handlers read later. Swipe-to-refresh reruns initData(), and hideRefresh() stops the
 * spinner. Workflow starts and the row delete go back through the presenter and return via
 * startProcessResult and deletesSuccess.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtnWriteControl;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetBtnListView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetBtnListViewHolder;
import com.lorbedor.presentation.util.view.DialogBuilder;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * The buttons of one row (Bundler.workSheetBtnListActivity(worksheetId, rowId), with the row's
 * app and view when known): a tap runs the button's workflow (after asking, for a button that
 * asks first), or opens the form it fills in; a button whose condition the row does not meet is
 * shown greyed and does nothing. Below them, deleting the row where the account may; the delete
 * is posted as EventDeleteRow.
 */
@RequireBundler
public class WorkSheetBtnListActivity extends BaseActivityV2 implements IWorkSheetBtnListView {
    @Arg
    @Required
    String mWorkSheetId;
    @Arg
    @Required
    String mRowId;
    @Arg
    String mAppId;
    @Arg
    String mViewId;
    @Arg
    String mProjectId;

    @Inject
    IWorkSheetBtnListPresenter mPresenter;

    private RefreshLayout mRefreshLayout;
    private TextView mTvDelete;
    /**
     * The adapter reads this list directly. renderRowBtns() replaces its contents in place, so the
     * adapter always sees the same list object.
     */
    private final ArrayList<WorkSheetRowBtn> mBtns = new ArrayList<>();
    /**
     * These three stay null until the presenter's render callbacks arrive. The delete dialog, the
     * type 3 branch of onBtnClick and writeThisRow all read them.
     */
    private WorkSheetDetail mWorkSheetDetail;
    private AppDetailData mAppDetailData;
    private RowDetailData mRowDetailData;

    /**
     * Each holder's listener looks the button up by the tapped position at click time, so after a
     * refresh it uses the current list.
     */
    private final RecyclerView.Adapter<WorkSheetBtnListViewHolder> mAdapter = new RecyclerView.Adapter<WorkSheetBtnListViewHolder>() {
        @NonNull
        @Override
        public WorkSheetBtnListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WorkSheetBtnListViewHolder(parent, new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onBtnClick(mBtns.get(position));
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull WorkSheetBtnListViewHolder holder, int position) {
            holder.bind(mBtns.get(position));
        }

        @Override
        public int getItemCount() {
            return mBtns.size();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_btn_list;
    }

    @Override
    protected void initInjector() {
        // The extras are copied into the @Arg fields first; the Dagger component then sets
        // mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.swipe_refresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mTvDelete = findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation names the worksheet's entity from mWorkSheetDetail. The delete
                // is sent with the literal string "false" and mViewId, which is optional and may
                // be null.
                new DialogBuilder(WorkSheetBtnListActivity.this)
                        .content(getString(R.string.confirm_row_detail_content, mWorkSheetDetail.mEntityname))
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.delete)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteRow(mWorkSheetId, mRowId, "false", mViewId);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // mProjectId and mAppId are optional and may be null here; the results come back through
        // the render callbacks below.
        mPresenter.getButtonInfo(mProjectId, mAppId, mWorkSheetId, mRowId);
    }

    private void onBtnClick(final WorkSheetRowBtn btn) {
        // clickType picks the action: 1 starts the workflow at once; 2 first asks, using the
        // button's own title and labels; 3 opens a form. Any other value does nothing.
        if (btn.clickType == 1) {
            startProcess(btn);
        } else if (btn.clickType == 2) {
            new DialogBuilder(this)
                    .title(btn.confirmMsg)
                    .positiveText(btn.sureName)
                    .negativeText(btn.cancelName)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startProcess(btn);
                        }
                    })
                    .show();
        } else if (btn.clickType == 3) {
            // For example, writeObject 2 with writeType 1 falls to the last branch. So does
            // writeType 2 while the app has not expired, while an expired app with writeType 2
            // returns without acting.
            if (btn.writeObject == 1 && btn.writeType == 1) {
                writeThisRow(btn);
            } else if (btn.writeType == 2 && mAppDetailData.isExpire()) {
                // Adding a related row is refused while the app has expired, as in the record
                // detail.
                return;
            } else {
                // Writing to a related row, or adding one: the record detail prepares those from
                // the row's relation fields (its more-actions sheet offers the same buttons).
                Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1).mRowId(mRowId).mAppId(mAppId).start(this);
            }
        }
    }

    private void startProcess(WorkSheetRowBtn btn) {
        // The presenter takes a list of row ids, which here holds only this row.
        ArrayList<String> rowIds = new ArrayList<>();
        rowIds.add(mRowId);
        mPresenter.startProcess(mRowId, rowIds, btn);
    }

    /**
     * The button's fields of this row, as it sets them (3 required, 1 read-only, else editable),
     * in the record detail's form; saving it writes them to the row.
     */
    private void writeThisRow(WorkSheetRowBtn btn) {
        // The template holds only the controls this button writes, in the order of
        // btn.writeControls; with no writeControls it is sent empty.
        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
        templateEntity.mControls = new ArrayList<>();
        if (btn.writeControls != null) {
            for (WorkSheetRowBtnWriteControl writeControl : btn.writeControls) {
                // Each write control is matched by id against the row's received controls, and
                // controls of type 103 are skipped. The flags are set on a clone, not on the row
                // detail's own control.
                for (WorksheetTemplateControl control : mRowDetailData.receiveControls) {
                    if (writeControl.controlId.equals(control.mControlId) && control.mType != 103) {
                        WorksheetTemplateControl cloneControl = control.clone();
                        // For example, type 3 gives required and editable, type 1 neither, and
                        // type 2 editable but optional.
                        cloneControl.mRequired = writeControl.type == 3;
                        cloneControl.mCanEditable = writeControl.type != 1;
                        templateEntity.mControls.add(cloneControl);
                    }
                }
            }
        }
        // The template is stored under "WorkSheetRecordDetailFragmentActivity" plus the worksheet
        // id, and it is also passed in the launch arguments.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, templateEntity);
        // The form opens as an add, carrying this row id, the button, and this activity's class.
        // The project id comes from the worksheet detail, not from mProjectId.
        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1)
                .mWorksheetTemplateEntity(templateEntity)
                .isAddRecord(true)
                .mClass(WorkSheetBtnListActivity.class)
                .mProjectId(mWorkSheetDetail.mProjectId)
                .mWorkSheetDetail(mWorkSheetDetail)
                .mAppId(mAppId)
                .mRowId(mRowId)
                .mWorkSheetRowBtn(btn)
                .start(this);
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> list) {
        // The whole list is replaced on each render, so a refresh leaves no stale buttons.
        mBtns.clear();
        mBtns.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deletesSuccess(String rowId) {
        // The event is posted on MDEventBus with the deleted row id before this screen finishes.
        MDEventBus.getBus().post(new EventDeleteRow(rowId));
        finishView();
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail worksheetDetail, AppDetailData appDetailData) {
        mWorkSheetDetail = worksheetDetail;
        mAppDetailData = appDetailData;
        // An app id given in the extras is kept; a launch without one takes it from the worksheet
        // detail.
        if (mAppId == null) {
            mAppId = worksheetDetail.appId;
        }
    }

    @Override
    public void renderRowDetailData(RowDetailData rowDetailData) {
        mRowDetailData = rowDetailData;
        // The row's title becomes the screen title.
        setTitle(rowDetailData.titleName);
    }

    @Override
    public void startProcessResult(Boolean isPass, WorkSheetRowBtn btn) {
        // Boolean.TRUE.equals treats null like false, so only a definite success shows the message
        // naming the button.
        if (Boolean.TRUE.equals(isPass)) {
            showMsg(getString(R.string.start_workflow_process_tips, btn.name));
        }
    }

    /**
     * Delete shows for those who may delete the row.
     */
    @Override
    public void refreshBottomShow() {
        // Reads mRowDetailData, so renderRowDetailData must have run first.
        mTvDelete.setVisibility(mRowDetailData.allowDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideRefresh() {
        mRefreshLayout.setRefreshing(false);
    }
}
