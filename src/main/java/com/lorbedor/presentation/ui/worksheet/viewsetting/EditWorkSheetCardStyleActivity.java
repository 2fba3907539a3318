/*
 * Edits how worksheet records look as cards: which fields show and in what order, plus the cover,
 * abstract and checkbox controls and the field-name switch. Settings arrive as Bundler arguments,
 * and controls come from WeakDataHolder under a key built from mEventBusId. setView builds the
 * field list and a preview of one stored record. Each row saves the controls under that key and
 * starts a selection screen. Event-bus handlers, most of them filtering on mEventBusId, write the
 * choice into mWorkSheetView and redraw, and going back posts the edited view as
 * EventChangeCardShowFiled.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCardStyleShowControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardCheckBoxControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardShowControls;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetAbstract;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCardStyleShowControlsViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 编辑 看板 设置
 */
@RequireBundler
public class EditWorkSheetCardStyleActivity extends BaseActivityV2 {
    /**
     * The settings object being edited. Handlers write into it, and it is posted to other
     * subscribers on back.
     */
    @Arg
    WorkSheetView mWorkSheetView;
    /**
     * Passed unchanged to the cover selection screen and used nowhere else here.
     */
    @Arg
    ArrayList<String> mHideControlIds;
    /**
     * Builds the WeakDataHolder key for the control list, and lets the handlers ignore events
     * meant for other screens.
     */
    @Arg
    String mEventBusId;
    /**
     * Template controls read from WeakDataHolder. It stays the empty list if nothing is stored or
     * if reading fails.
     */
    ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();
    /**
     * A shallow copy of mAllControls after WorkSheetControlUtils.addSystemControls. The
     * single-argument id lookup searches this list.
     */
    ArrayList<WorksheetTemplateControl> mAllWithSystemControls = new ArrayList<>();
    @BindView(R.id.recycler_view_preview)
    RecyclerView mRecyclerViewPreview;
    @BindView(R.id.tv_abstract_control_name)
    TextView mTvAbstractControlName;
    @BindView(R.id.ll_abstract)
    LinearLayout mLlAbstract;
    @BindView(R.id.tv_show_cover_control_name)
    TextView mTvShowCoverControlName;
    @BindView(R.id.ll_show_cover)
    LinearLayout mLlShowCover;
    @BindView(R.id.recycler_view_show_controls)
    RecyclerView mRecyclerViewShowControls;
    @BindView(R.id.ll_add_show_controls)
    LinearLayout mLlAddShowControls;
    /**
     * Starts drags of the shown-field rows through mSortCallback.
     */
    private ItemTouchHelper mItemSortHelper;
    private DragToSortCallback mSortCallback;

    private PopupMenu mDeletePopMenu;
    private WorkSheetHistoryListAdapter mPreviewAdapter;
    private WorkSheetCardStyleShowControlsAdapter mAdapter;
    /**
     * The preview record taken from WeakDataHolder. When present, it is also added to
     * mPreviewList.
     */
    private WorksheetRecordListEntity mEntity;
    @BindView(R.id.tv_checkbox_control_name)
    TextView mTvCheckboxControlName;
    @BindView(R.id.ll_check_box_control)
    LinearLayout mLlCheckBoxControl;
    @BindView(R.id.sb_show_control_name)
    SwitchButton mSbShowControlName;
    @BindView(R.id.ll_show_control_name)
    LinearLayout mLlShowControlName;

    /**
     * Controls currently shown on the card, in display order. The same list is handed to both
     * mAdapter and mSortCallback.
     */
    private ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();
    /**
     * Holds the preview record when one was stored; otherwise it stays empty.
     */
    private ArrayList<WorksheetRecordListEntity> mPreviewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_worksheet_card_style;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the launch arguments and registers for the selection events.
        // The registration is undone in onDestroy.
        in.workarounds.bundler.Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.edit_card_style);
        // A missing value or one that is not a list is only logged, and mAllControls keeps its
        // empty default.
        try {
            Object data = WeakDataHolder.getInstance().getData("WorkSheetControls" + mEventBusId);
            if (data != null) {
                mAllControls = (ArrayList<WorksheetTemplateControl>) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Without a stored record the preview list stays empty.
            Object data = WeakDataHolder.getInstance().getData("WorkSheetRecordHistoryEntity");
            if (data != null) {
                mEntity = (WorksheetRecordListEntity) data;
                mPreviewList.add(mEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAllControls != null) {
            // Cloned so that whatever addSystemControls does to the list leaves mAllControls
            // without system controls. The elements themselves are shared between the two lists.
            mAllWithSystemControls = (ArrayList<WorksheetTemplateControl>) mAllControls.clone();
            WorkSheetControlUtils.addSystemControls(mAllWithSystemControls);
        }
        mRecyclerViewShowControls.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkSheetCardStyleShowControlsAdapter(mShowControls);
        mRecyclerViewShowControls.setAdapter(mAdapter);
        // The drag-end listener reads the new order back from mShowControls, so the callback must
        // reorder that same list.
        mSortCallback = new DragToSortCallback(mAdapter, mShowControls) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                return super.onMove(recyclerView, viewHolder, viewHolder1);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press on a row does not start a drag, because it opens the delete menu
                // instead. Drags begin only through startDrag in the drag-handle listener set up
                // in initClick.
                return false;
            }
        };
        mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {
            @Override
            public void onDragSwipeEnd() {
                // After a drop, the new order becomes the view's displayed field ids and the
                // preview is rebuilt with it.
                mWorkSheetView.displayControls = getSelectIds();
                refreshPreviewAdapter();
            }
        });
        mItemSortHelper = new ItemTouchHelper(mSortCallback);
        mItemSortHelper.attachToRecyclerView(mRecyclerViewShowControls);
        //预览
        mRecyclerViewPreview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPreview.setHasFixedSize(true);
        // Configured the same way in refreshPreviewAdapter, so keep the two setups in step.
        mPreviewAdapter = new WorkSheetHistoryListAdapter(this, mWorkSheetView, null);
        mPreviewAdapter.setIsPreview(true);
        mPreviewAdapter.setLoadMoreEnable(false);
        mPreviewAdapter.setCanLoading(false);
        mRecyclerViewPreview.setAdapter(mPreviewAdapter);
        mPreviewAdapter.setData(mPreviewList);
        // initClick attaches the switch listener first, so the setChecked in
        // refreshShowControlNameShow can trigger it and rebuild the preview once. refreshCoverShow
        // and refreshAbstractShow also clear ids of controls that no longer exist.
        initClick();
        refreshCoverShow();
        refreshAbstractShow();
        refreshFiledShow();
        refreshCheckBoxShow();
        refreshShowControlNameShow();
    }

    /**
     * Shows the field-name row only when the view has advanced settings and mAppCardShowType is
     * exactly "1". A null mWorkSheetView leaves the row as laid out.
     */
    private void refreshShowControlNameShow() {
        if (mWorkSheetView != null) {
            if (!mWorkSheetView.hasWorkSheetAdvanceSetting()) {
                mLlShowControlName.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType) && mWorkSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType.equals("1")) {
                    mLlShowControlName.setVisibility(View.VISIBLE);
                    mSbShowControlName.setChecked(mWorkSheetView.showControlName);
                } else {
                    mLlShowControlName.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Falls back to the card_not_show_checkbox text when there are no advanced settings, no
     * checkradioid, or no control with that id. Unlike cover and abstract, an id that matches no
     * control is kept.
     */
    private void refreshCheckBoxShow() {
        if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid)) {
            WorksheetTemplateControl worksheetTemplateControl = getControlById(mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid);
            if (worksheetTemplateControl != null) {
                mTvCheckboxControlName.setText(worksheetTemplateControl.mControlName);
            } else {
                mTvCheckboxControlName.setText(R.string.card_not_show_checkbox);
            }
        } else {
            mTvCheckboxControlName.setText(R.string.card_not_show_checkbox);
        }
    }

    private void refreshPreviewAdapter() {
        // View.post defers the rebuild to the UI thread's queue, so it runs after the current
        // callback has finished.
        mRecyclerViewPreview.post(new Runnable() {
            @Override
            public void run() {
                // 重新创建适配器，使当前视图设置在预览中生效
                ArrayList<WorksheetRecordListEntity> datalist = mPreviewAdapter.getDataList();
                mPreviewAdapter = new WorkSheetHistoryListAdapter(EditWorkSheetCardStyleActivity.this, mWorkSheetView, null);
                mPreviewAdapter.setIsPreview(true);
                mPreviewAdapter.setLoadMoreEnable(false);
                mPreviewAdapter.setCanLoading(false);
                mPreviewAdapter.setWorkSheetView(mWorkSheetView);
                mPreviewAdapter.setData(datalist);
                mRecyclerViewPreview.setAdapter(mPreviewAdapter);
            }
        });
    }

    /**
     * Rebuilds mShowControls from displayControls in stored order and drops ids not found in
     * mAllWithSystemControls. For example, ids [a, x, b] with x unknown give [a, b], while
     * displayControls still holds x until it is next rewritten.
     */
    private void refreshFiledShow() {
        mShowControls.clear();
        // A non-empty id list marks the display as customised, so a later empty list will not
        // bring back the defaults.
        if (mWorkSheetView.displayControls != null && !mWorkSheetView.displayControls.isEmpty()) {
            mWorkSheetView.customDisplay = true;
            for (String controlId : mWorkSheetView.displayControls) {
                WorksheetTemplateControl control = getControlById(controlId);
                if (control != null) {
                    mShowControls.add(control);
                }
            }
        } else {
            // Defaults are chosen only once. After this branch customDisplay is true, so removing
            // every field leaves the card empty instead of refilling it.
            if (!mWorkSheetView.customDisplay) {
                mWorkSheetView.customDisplay = true;
                // 默认显示 最多三个字段
                if(null != mAllWithSystemControls && mAllWithSystemControls.size() > 0) {
                    // Takes up to the first three controls and skips those whose mAttribute is 1.
                    // For example, five controls where the second has mAttribute 1 give controls 0
                    // and 2.
                    int count = Math.min(3, mAllWithSystemControls.size());
                    for (int i = 0; i < count; i++) {
                        if (mAllWithSystemControls.get(i).mAttribute != 1) {
                            mShowControls.add(mAllWithSystemControls.get(i));
                        }
                    }
                    // If any were skipped, one more control, the one at index 3, is added without
                    // the mAttribute check, so the example above becomes 0, 2 and 3. With fewer
                    // than four controls, the index-3 lookup throws and is only logged.
                    if(mShowControls != null && mShowControls.size() < count) {
                        try {
                            mShowControls.add(mAllWithSystemControls.get(3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Stores the chosen defaults, so later refreshes take the first branch whenever
                // any were chosen.
                mWorkSheetView.displayControls = getSelectIds();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initClick() {
        mSbShowControlName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the switch state on the view and rebuilds the preview with the new value.
                if (mWorkSheetView != null) {
                    mWorkSheetView.showControlName = isChecked;
                    refreshPreviewAdapter();
                }
            }
        });
        RxViewUtil.clicks(mLlCheckBoxControl).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Saves the control list, without system controls, under the same key setView
                // reads from, before the selection screen starts.
                WeakDataHolder.getInstance().saveData("WorkSheetControls" + mEventBusId, mAllControls);
                String filterControId = "";
                if (mWorkSheetView != null && mWorkSheetView.hasWorkSheetAdvanceSetting()) {
                    filterControId = mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid;
                }
                // Passes the current checkradioid, or the empty string when there are no advanced
                // settings. A choice for this mEventBusId is handled in
                // onEventSelectCardCheckBoxControl.
                Bundler.selectCardCheckBoxControlActivity(mEventBusId, filterControId).start(EditWorkSheetCardStyleActivity.this);
            }
        });
        // 摘要
        RxViewUtil.clicks(mLlAbstract).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WeakDataHolder.getInstance().saveData("WorkSheetControls" + mEventBusId, mAllControls);
                String filterControId = "";
                if (mWorkSheetView != null && mWorkSheetView.mWorkSheetViewAdvanceSetting != null) {
                    filterControId = mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId;
                }
                // The argument order differs from the checkbox call: the control id comes first,
                // then mEventBusId.
                Bundler.selectCardAbstractControlActivity(filterControId, mEventBusId).start(EditWorkSheetCardStyleActivity.this);
            }
        });
        // 显示封面
        RxViewUtil.clicks(mLlShowCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                WeakDataHolder.getInstance().saveData("WorkSheetControls" + mEventBusId, mAllControls);
                // A changed view comes back through onEventChangeCardShowFiled, which accepts any
                // such event and replaces mWorkSheetView.
                Bundler.newTableSelectCardCoverActivity(mEventBusId, mWorkSheetView, mHideControlIds).start(EditWorkSheetCardStyleActivity.this);
            }
        });
        // 显示字段
        RxViewUtil.clicks(mLlAddShowControls).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike the other rows, this saves mAllWithSystemControls under the key, the same
                // list refreshFiledShow resolves ids against. The current ids and the card show
                // mode are passed as arguments.
                WeakDataHolder.getInstance().saveData("WorkSheetControls" + mEventBusId, mAllWithSystemControls);
                Bundler.selectCardShowControlsActivity(getSelectIds(), mEventBusId, WorkSheetControlUtils.getAppCardShowMode(mWorkSheetView)).start(EditWorkSheetCardStyleActivity.this);
            }
        });
        mAdapter.setOnIvDragLongClickListener(new WorkSheetCardStyleShowControlsAdapter.OnIvDragLongClickListener() {
            @Override
            public void onIvDragLongClick(WorkSheetCardStyleShowControlsViewHolder holder) {
                // Starting the drag by hand is the only way to drag, since long-press drag is
                // turned off in mSortCallback.
                if (mItemSortHelper != null) {
                    mItemSortHelper.startDrag(holder);
                }
            }

            @Override
            public void onItemLongClick(final int position, View itemView) {
                try {
                    mDeletePopMenu = new PopupMenu(EditWorkSheetCardStyleActivity.this, itemView, Gravity.RIGHT);
                    mDeletePopMenu.getMenuInflater().inflate(R.menu.menu_delete_show_controls, mDeletePopMenu.getMenu());
                    mDeletePopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_delete:
                                    // Removes the row at the position captured when the menu was
                                    // opened.
                                    mShowControls.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    // customDisplay is set before refreshFiledShow so that an
                                    // emptied list stays empty instead of being refilled with
                                    // defaults.
                                    mWorkSheetView.customDisplay = true;
                                    mWorkSheetView.displayControls = getSelectIds();
                                    refreshFiledShow();
                                    refreshPreviewAdapter();
                                    break;
                            }
                            // Returning false reports the click as not consumed.
                            return false;
                        }
                    });
                    mDeletePopMenu.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects the mControlId of each shown control in display order. It returns an empty list
     * rather than null.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> selectIds = new ArrayList<>();
        if (mShowControls != null && mShowControls.size() > 0) {
            for (WorksheetTemplateControl control : mShowControls) {
                selectIds.add(control.mControlId);
            }
        }
        return selectIds;
    }

    /**
     * Shows the abstract control's name. If the stored id matches no control, the id is cleared so
     * the saved setting drops it.
     */
    private void refreshAbstractShow() {
        if (mWorkSheetView == null || mWorkSheetView.mWorkSheetViewAdvanceSetting == null) {
            mTvAbstractControlName.setText(R.string.none);
        } else {
            if (TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId)) {
                mTvAbstractControlName.setText(R.string.none);
            } else {
                WorksheetTemplateControl control = getControlById(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId);
                if (control != null) {
                    mTvAbstractControlName.setText(control.mControlName);
                } else {
                    mTvAbstractControlName.setText(R.string.none);
                    mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId = "";
                }
            }
        }
    }

    /**
     * Same pattern as refreshAbstractShow, applied to coverCid: a missing control clears coverCid.
     */
    private void refreshCoverShow() {
        if (mWorkSheetView == null) {
            mTvShowCoverControlName.setText(R.string.none);
        } else {
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                mTvShowCoverControlName.setText(R.string.none);
            } else {
                WorksheetTemplateControl control = getControlById(mWorkSheetView.coverCid);
                if (control != null) {
                    mTvShowCoverControlName.setText(control.mControlName);
                } else {
                    mTvShowCoverControlName.setText(R.string.none);
                    mWorkSheetView.coverCid = "";
                }
            }

        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Linear search of mAllWithSystemControls for the first control whose mControlId equals the
     * given id. It returns null when the list is empty or nothing matches, including for a null
     * id.
     */
    private WorksheetTemplateControl getControlById(String controlId) {
        if (mAllWithSystemControls != null && mAllWithSystemControls.size() > 0) {
            for (WorksheetTemplateControl control : mAllWithSystemControls) {
                if (control.mControlId.equals(controlId)) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * Same search over a list the caller supplies, which here is the preview record's own
     * controls.
     */
    private WorksheetTemplateControl getControlById(String controlId, ArrayList<WorksheetTemplateControl> controls) {
        if (controls != null && controls.size() > 0) {
            for (WorksheetTemplateControl control : controls) {
                if (control.mControlId.equals(controlId)) {
                    return control;
                }
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initInjector; the screen keeps receiving events until this call.
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventChangeCardShowFiled(EventChangeCardShowFiled event) {
        mWorkSheetView = event.mWorkSheetView;
        refreshCoverShow();
        refreshPreviewAdapter();
    }

    @Subscribe
    public void onEventSelectCardShowControls(EventSelectCardShowControls event) {
        // Only a selection for this screen's mEventBusId is taken. The received id list replaces
        // the shown fields as given.
        if (event.mEventBusId.equals(mEventBusId)) {
            mWorkSheetView.displayControls = event.mSelectedIds;
            // A null or empty id list falls to the default branch of refreshFiledShow, which
            // refills fields only if customDisplay is still false.
            refreshFiledShow();
            refreshPreviewAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed. The screen is still registered at that point, so its
        // own onEventChangeCardShowFiled can receive the event too.
        MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
    }

    @Subscribe
    public void onEventSelectWorkSheetAbstract(EventSelectWorkSheetAbstract event) {
        // Ignores selections made for another screen's mEventBusId.
        if (event.mEventBusId.equals(mEventBusId)) {
            if (mWorkSheetView != null) {
                if (mWorkSheetView.mWorkSheetViewAdvanceSetting == null) {
                    // Creates the advanced settings on first use so the chosen id can be stored.
                    mWorkSheetView.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
                }
                mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId = event.mControlId;
                refreshAbstractShow();
                // The abstract is looked up in the preview record's own controls and cloned, so
                // the preview copy does not share state with that list. With no preview record
                // there is nothing to update.
                if (!mPreviewList.isEmpty()) {
                    WorksheetTemplateControl control = getControlById(event.mControlId, mPreviewList.get(0).mShowControls);
                    if (control != null) {
                        mPreviewList.get(0).abstractControl = control.clone();
                    } else {
                        mPreviewList.get(0).abstractControl = null;
                    }
                }
                refreshPreviewAdapter();
            }
        }
    }

    @Subscribe
    public void onEventSelectCardCheckBoxControl(EventSelectCardCheckBoxControl event) {
        // Uses the same filtering and lazy creation of advanced settings as the abstract handler.
        // Only the view setting changes here, not the preview record.
        if (event.mEventBusId.equals(mEventBusId)) {
            if (mWorkSheetView != null) {
                if (mWorkSheetView.mWorkSheetViewAdvanceSetting == null) {
                    mWorkSheetView.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
                }
                mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid = event.mCheckBoxControlId;
                refreshCheckBoxShow();
                refreshPreviewAdapter();
            }
        }
    }
}
