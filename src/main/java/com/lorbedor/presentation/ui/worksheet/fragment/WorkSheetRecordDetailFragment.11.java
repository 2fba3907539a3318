package com.lorbedor.presentation.ui.worksheet.fragment;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseRelevanceActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.mylibs.assist.L;
import com.mylibs.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {
    @BindView(R.id.ll_relevance_row)
    LinearLayout mLlRelevanceRow;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private RowDetailData mRowDetailData;
    /**
     * Custom row buttons. Their positions in this list are the ids used in the action sheet.
     */
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    @Arg
    @Required(false)
    String mAppId;
    private int mTopicCount;
    private boolean hasDeletePermission;
    private String mTitleStr;
    private ArrayList<WorksheetTemplateControl> mControls;

    /**
     * Drives the relevance bar. Only the first five entries get slots.
     */
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();

    private boolean mIsEditMode;

    /**
     * Set when a type-37 control depends on a relevance row that changed while the relevance
     * screen was open. It is consumed when that screen closes.
     */
    private boolean needRefreshDetail;

    @Subscribe
    public void onEventAddRelevanceRow(EventAddRelevanceRow event) {
        // View.post puts the refresh on the UI thread's queue, whatever thread delivered the
        // event, and runs it after any pending layout of the root.
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
            }
        });
    }

    /**
     * Handles deletes the same way as added rows: same row, not in edit mode. mControls must
     * already be loaded here, otherwise the loop throws.
     */
    private void handleGatherDeleteRow(EventDeleteRelevanceRow event) {
        if (event != null && !TextUtils.isEmpty(event.mRowId) && event.mRowId.equals(mRowId) && !isEditMode()) {

            for (WorksheetTemplateControl control : mControls) {
                // Only controls of type 37 are affected, and only if their data source text
                // contains the changed control's id. This is a substring test, so an id that
                // appears inside a longer id also matches.
                if (control.mType == 37 && control.mDataSource.contains(event.mControl.mControlId)) {
                    if (!needRefreshDetail) {
                        needRefreshDetail = true;
                    }
                    break;
                }
            }

        }
    }

    @Subscribe
    public void onEventNewAddRelevanceRow(EventNewAddRelevanceRow event) {
        this.mChangeRelvanceRow = true;
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
                // Runs after the counts are redrawn. It only marks the detail as stale; the reload
                // waits until the relevance activity for this row closes.
                handleGatherValue(event);
            }
        });
    }

    private void handleGatherValue(EventNewAddRelevanceRow event) {
        if (event != null && !TextUtils.isEmpty(event.mRowId) && event.mRowId.equals(mRowId) && !isEditMode()) {

            for (WorksheetTemplateControl control : mControls) {
                if (control.mType == 37 && control.mDataSource.contains(event.mControl.mControlId)) {
                    if (!needRefreshDetail) {
                        needRefreshDetail = true;
                    }
                    break;
                }
            }

        }
    }

    @Subscribe
    public void onEventCloseRelevanceActivity(EventCloseRelevanceActivity event) {
        // Reload only when the closing activity belongs to this row and this screen shows a saved
        // record. Records opened from the bin, new records and workflow records are skipped.
        if (!TextUtils.isEmpty(event.mRowId) && !TextUtils.isEmpty(mRowId) && mRowId.equals(event.mRowId) && !isFromBin && !isAddRecord && !mIsFromWorkFlow) {
            if (needRefreshDetail && !mIsEditMode) {
                refreshRowDetail();
                // Cleared after the reload, so several add or delete events before one close cause
                // a single reload.
                needRefreshDetail = false;
            }
        }
    }


    @Required(false)
    @Arg
    boolean isAddRecord = false;
    @Required(false)
    @Arg
    boolean mIsFromWorkFlow = false;
    @Required(false)
    @Arg
    boolean isFromBin = false;
    @Required(false)
    @Arg
    public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg
    @Required(false)
    Class mClass;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @BindView(R.id.tv_one_num)
    TextView mTvOneNum;
    @BindView(R.id.tv_one_entity_name)
    TextView mTvOneEntityName;
    @BindView(R.id.ll_one_relevance)
    LinearLayout mLlOneRelevance;
    @BindView(R.id.tv_two_num)
    TextView mTvTwoNum;
    @BindView(R.id.tv_two_entity_name)
    TextView mTvTwoEntityName;
    @BindView(R.id.ll_two_relevance)
    LinearLayout mLlTwoRelevance;
    @BindView(R.id.tv_three_num)
    TextView mTvThreeNum;
    @BindView(R.id.tv_three_entity_name)
    TextView mTvThreeEntityName;
    @BindView(R.id.ll_three_relevance)
    LinearLayout mLlThreeRelevance;
    @BindView(R.id.tv_four_num)
    TextView mTvFourNum;
    @BindView(R.id.tv_four_entity_name)
    TextView mTvFourEntityName;
    @BindView(R.id.ll_four_relevance)
    LinearLayout mLlFourRelevance;
    @BindView(R.id.tv_five_num)
    TextView mTvFiveNum;
    @BindView(R.id.tv_five_entity_name)
    TextView mTvFiveEntityName;
    @BindView(R.id.ll_five_relevance)
    LinearLayout mLlFiveRelevance;
    @BindView(R.id.ll_relevance_more)
    LinearLayout mLlRelevanceMore;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rl_comment_num)
    RelativeLayout mRlCommentNum;
    @Required(false)
    @Arg
    WorkSheetView mWorkSheetView;

    private boolean mChangeRelvanceRow;

    /**
     * Returns the value from the first entry that parses as JSON. If that entry lacks the key, the
     * result is null. Entries that fail to parse, or hold a non-string value, are skipped. A null
     * or empty list gives "".
     */
    private String getValueByControlId(ArrayList<String> sourceValues, WorksheetTemplateControl control) {
        if (!CollectionUtil.isEmpty(sourceValues)) {
            for (String sourceValue : sourceValues) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(sourceValue);
                    String value = (String) jsonObject.get(control.mSourceContrilId);
                    return value;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private void refreshRelevanceView() {
        if (mRelevanceControls.isEmpty()) {
            mLlRelevanceRow.setVisibility(View.GONE);
            // The layout rules are changed only while the comment bar is visible. A hidden bar
            // keeps its old anchoring.
            if (mRlCommentNum.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlCommentNum.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // removeRule exists only from API 17. On older devices the earlier ABOVE rule
                // stays alongside ALIGN_PARENT_BOTTOM.
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.removeRule(RelativeLayout.ABOVE);
                }
                mRlCommentNum.setLayoutParams(layoutParams);
            }

        } else {
            mLlRelevanceRow.setVisibility(View.VISIBLE);
            if (mRelevanceControls.size() <= 5) {
                mLlRelevanceMore.setVisibility(View.GONE);
            } else {
                mLlRelevanceMore.setVisibility(View.VISIBLE);
            }

            if (mRlCommentNum.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlCommentNum.getLayoutParams();
                // When relevance rows are shown, the comment bar is re-anchored above them instead
                // of at the bottom of the parent.
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_relevance_row);
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                mRlCommentNum.setLayoutParams(layoutParams);
            }


            WorksheetTemplateControl oneControl = mRelevanceControls.get(0);
            mLlOneRelevance.setVisibility(View.VISIBLE);
            // An empty count is shown as "0".
            mTvOneNum.setText(TextUtils.isEmpty(oneControl.value) ? "0" : oneControl.value);
            mTvOneEntityName.setText(oneControl.mControlName);

            if (mRelevanceControls.size() > 1) {
                WorksheetTemplateControl twoControl = mRelevanceControls.get(1);
                mLlTwoRelevance.setVisibility(View.VISIBLE);
                mTvTwoNum.setText(TextUtils.isEmpty(twoControl.value) ? "0" : twoControl.value);
                mTvTwoEntityName.setText(twoControl.mControlName);
            }
            if (mRelevanceControls.size() > 2) {
                WorksheetTemplateControl threeControl = mRelevanceControls.get(2);
                mLlThreeRelevance.setVisibility(View.VISIBLE);
                mTvThreeNum.setText(TextUtils.isEmpty(threeControl.value) ? "0" : threeControl.value);
                mTvThreeEntityName.setText(threeControl.mControlName);
            }
            if (mRelevanceControls.size() > 3) {
                WorksheetTemplateControl fourControl = mRelevanceControls.get(3);
                mLlFourRelevance.setVisibility(View.VISIBLE);
                mTvFourNum.setText(TextUtils.isEmpty(fourControl.value) ? "0" : fourControl.value);
                mTvFourEntityName.setText(fourControl.mControlName);
            }
            if (mRelevanceControls.size() > 4) {
                // With more than five controls the fifth slot is not filled. The "more" entry is
                // shown instead, so four slots plus "more" appear.
                if (mRelevanceControls.size() == 5) {
                    WorksheetTemplateControl fiveControl = mRelevanceControls.get(4);
                    mLlFiveRelevance.setVisibility(View.VISIBLE);
                    mTvFiveNum.setText(TextUtils.isEmpty(fiveControl.value) ? "0" : fiveControl.value);
                    mTvFiveEntityName.setText(fiveControl.mControlName);
                }

            }

        }
    }

    @Override
    public void onTaskCommentDeleted() {
        // A single deletion here lowers the count by one. The event handler below replaces the
        // count with the value the event carries.
        mTopicCount--;
        refreshCount();
    }

    @Subscribe
    public void onEventRowCommentDeleted(EventRowCommentDeleted event) {
        // Only events for this record's class and row id update the count.
        if (event.check(mClass, mRowId)) {
            mTopicCount = event.count;
            refreshCount();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                showMoreActionDialog();
                break;
            case R.id.menu_save:
                // Save acts only for a new record. When a row button was passed in, the record is
                // updated instead of created. Either way, required fields must pass first.
                if (isAddRecord) {
                    if (checkMustInput()) {
                        if (mWorkSheetRowBtn != null) {
                            updateWorkSheetRow();
                        } else {
                            createWorkSheetRow();
                        }

                    }
                }
                break;
            case R.id.menu_owner:
                // The owner screen needs the loaded detail and its owner. Before the detail loads,
                // the item does nothing.
                if (mRowDetailData != null && mRowDetailData.ownerAccount != null) {
                    Bundler.workSheetRowOwnerActivity(mRowDetailData.ownerAccount,
                            mWorkSheetDetail,
                            mRowId,
                            mPresenter.getCurUser(),
                            mAppId,
                            getWorkSheetViewId())
                            .mFromBin(isFromBin)
                            .start(getActivity());
                }
                break;
            case R.id.menu_update:
                if (checkMustInput()) {
                    updateWorkSheetRow();
                }
                break;
        }
        // The superclass is called for every item, including ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMoreActionDialog() {
        //已经删除
        if (isFromBin) {
            BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
            if (mRowDetailData != null) {
                builder.title(mRowDetailData.entityName);
            }
            // Without delete permission, the bin sheet holds only the title and has no actions.
            if (hasDeletePermission) {
                builder.sheet(R.string.restore, R.string.restore);
                builder.sheet(R.string.remove_completely, R.string.remove_completely);
            }
            builder.listener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.string.restore:
                            mPresenter.restoreRow(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId());
                            break;
                        case R.string.remove_completely:
                            showRemoveCompletelyDailog();
                            break;
                    }
                    return false;
                }
            }).show();
        } else {
            ArrayList<TitleBottomSheetEntity> mBottomSheetEntities = new ArrayList<>();

            //自定义按钮
            if (mWorkSheetRowBtns != null && !mWorkSheetRowBtns.isEmpty()) {
                for (WorkSheetRowBtn btn : mWorkSheetRowBtns) {
                    int hashCode = btn.name.hashCode();
                    // indexOf returns the first equal element. If two buttons compare equal, both
                    // get the earlier one's position, and a click on either runs only that button.
                    int index = mWorkSheetRowBtns.indexOf(btn);
                    L.d(btn.name + "的hash:" + hashCode);
                    TitleBottomSheetEntity entity = new TitleBottomSheetEntity(index, btn.name, R.drawable.ic_custom_actions, !btn.disable);
                    mBottomSheetEntities.add(entity);
                }
                // A separator with id -1 and an empty title. It is added only when at least one
                // custom button exists, so it always sits between the custom buttons and the
                // built-in actions.
                mBottomSheetEntities.add(new TitleBottomSheetEntity(-1, "", 0));
            }

            //分享
            mBottomSheetEntities.add(new TitleBottomSheetEntity(R.string.share, getString(R.string.share), R.drawable.ic_worksheet_row_share));

            //操作日志
            if (!isFromBin) {
                mBottomSheetEntities.add(new TitleBottomSheetEntity(R.string.log, getString(R.string.log), R.drawable.ic_task_project_name_7e));
            }

            //删除
            if (hasDeletePermission) {
                mBottomSheetEntities.add(new TitleBottomSheetEntity(R.string.delete, getString(R.string.delete), R.drawable.ic_delete_gray, Color.RED));
            }


            new TitleBottomSheet.Builder(getActivity())
                    .setSheetTitle(mRowDetailData != null ? mRowDetailData.entityName : "")
                    .setEntityList(mBottomSheetEntities)
                    .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                        @Override
                        public void itemClick(int id, BottomSheetDialog dialog) {
                            switch (id) {
                                case R.string.delete:
                                    // A row that has relevance rows is confirmed by dialog first.
                                    // Any other row is deleted at once. With no view, an empty
                                    // view id is sent.
                                    if (checkHasRelevanceRow()) {
                                        showConfirmDeleteRowDialog(mWorkSheetId, mRowId);
                                    } else {
                                        mPresenter.deleteRow(mWorkSheetId, mRowId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId);
                                    }
                                    break;
                                case R.string.log:
                                    Bundler.workSheetRowLogActivity(mWorkSheetId, mRowId).start(getActivity());
                                    break;
                                case R.string.share:
                                    String mShareImageUrl = "";
                                    // Any failure while looking up the cover image leaves the URL
                                    // empty, and sharing falls back to a screenshot of the root
                                    // layout.
                                    try {
                                        if (mRowDetailData != null && mRowDetailData.mWorkSheetView != null) {
                                            if (!TextUtils.isEmpty(mRowDetailData.mWorkSheetView.coverCid)) {
                                                mShareImageUrl = getCoverImageUrlByControlId(mRowDetailData.mWorkSheetView.coverCid);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (TextUtils.isEmpty(mShareImageUrl)) {
                                        // Sets the colour the root's drawing cache uses behind
                                        // transparent pixels, so the captured image has a gray
                                        // background.
                                        mRlRoot.setDrawingCacheBackgroundColor(res().getColor(R.color.bg_gray));
                                        AppUtil.saveViewToBimapCallBack(mRlRoot, getActivity(), new PixelShot.PixelShotListener() {
                                            @Override
                                            public void onPixelShotSuccess(String path) {
                                                // If the detail has not loaded yet, a successful
                                                // capture still opens nothing.
                                                if (mRowDetailData != null) {
                                                    String mWorkSheetId = WorkSheetRecordDetailFragment.this.mWorkSheetId;
                                                    // The flag passed to the share screen is true only
                                                    // when shareRange equals 2.
                                                    boolean z = mRowDetailData.shareRange == 2;
                                                    Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, z, "", "", "")
                                                            .mRowId(mRowId)
                                                            .mWorksheetName(mTitleStr)
                                                            .mAppId(mAppId)
                                                            .mViewId(getWorkSheetViewId())
                                                            .mSelectionId(mRowDetailData.groupId)
                                                            .enterAnimRes(R.anim.window_enter_from_bottom)
                                                            .exitAnimRes(R.anim.window_exit_to_bottom)
                                                            .start(getActivity());
                                                }
                                            }

                                            @Override
                                            public void onPixelShotFailed() {

                                            }
                                        });
                                    } else {
                                        if (mRowDetailData != null) {
                                            String mWorkSheetId = WorkSheetRecordDetailFragment.this.mWorkSheetId;
                                            boolean z = mRowDetailData.shareRange == 2;
                                            Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, z, "", "", "")
                                                    .mRowId(mRowId)
                                                    .mWorksheetName(mTitleStr)
                                                    .mAppId(mAppId)
                                                    .mViewId(getWorkSheetViewId())
                                                    .mSelectionId(mRowDetailData.groupId)
                                                    .enterAnimRes(R.anim.window_enter_from_bottom)
                                                    .exitAnimRes(R.anim.window_exit_to_bottom)
                                                    .mImageUrl(mShareImageUrl)
                                                    .start(getActivity());
                                        }
                                    }
                                    break;
                            }
                            // Custom buttons were listed with their list position as the item id,
                            // so a click is matched back by position. The separator's id of -1
                            // never equals a position. This loop runs after the switch for every
                            // click, including the fixed entries.
                            for (WorkSheetRowBtn btn : mWorkSheetRowBtns) {
                                int hashCode = btn.name.hashCode();
                                int index = mWorkSheetRowBtns.indexOf(btn);
                                if (id == index) {
                                    handleCustomBtnClick(btn);
                                }
                            }
                        }
                    })
                    .show();


        }
    }

}
