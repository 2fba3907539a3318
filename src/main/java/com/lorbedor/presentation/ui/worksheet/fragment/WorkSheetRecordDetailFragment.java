package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.mylibs.utils.DateUtil;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    @BindArray(R.array.normal_detail_tabs)
    String[] mTitles;

    Toolbar mToolbar;
    @BindView(R.id.recycler_view_create)
    RecyclerView mRecyclerViewCreate;
    @BindView(R.id.ll_one_relevance)
    LinearLayout mLlOneRelevance;
    @BindView(R.id.tv_one_entity_name)
    TextView mTvOneEntityName;
    @BindView(R.id.ll_two_relevance)
    LinearLayout mLlTwoRelevance;
    @BindView(R.id.tv_two_entity_name)
    TextView mTvTwoEntityName;
    @BindView(R.id.ll_three_relevance)
    LinearLayout mLlThreeRelevance;
    @BindView(R.id.tv_three_entity_name)
    TextView mTvThreeEntityName;
    @BindView(R.id.ll_four_relevance)
    LinearLayout mLlFourRelevance;
    @BindView(R.id.tv_four_entity_name)
    TextView mTvFourEntityName;
    @BindView(R.id.ll_five_relevance)
    LinearLayout mLlFiveRelevance;
    @BindView(R.id.tv_five_entity_name)
    TextView mTvFiveEntityName;
    @BindView(R.id.ll_relevance_more)
    LinearLayout mLlRelevanceMore;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_one_num)
    TextView mTvOneNum;
    @BindView(R.id.tv_two_num)
    TextView mTvTwoNum;
    @BindView(R.id.tv_three_num)
    TextView mTvThreeNum;
    @BindView(R.id.tv_four_num)
    TextView mTvFourNum;
    @BindView(R.id.tv_five_num)
    TextView mTvFiveNum;
    @BindView(R.id.tv_relevance_more)
    TextView mTvRelevanceMore;
    @BindView(R.id.rl_comment_num)
    RelativeLayout mRlCommentNum;

    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;

    @BindView(R.id.ll_relevance_row)
    LinearLayout mLlRelevanceRow;

    Unbinder unbinder;

    private Calendar mCalendar;
    private SelectAreaDialogFragment mSelectAreaDialog;
    private SelectDepartmentDialogFragment mSelectDepart;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private WorksheetTemplateEntity mRelevanceTemplate;
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;
    private WorksheetTemplateControl mRelevanceRowControl;
    private RowDetailData mRowDetailData;
    private AppDetailData mAppDetailData;
    private SummaryRole mSummaryRole;
    private IWorkSheetRecordFileView iWorkSheetRecordFileView;
    private IWorkSheetRowCommentView mIWorkSheetRowCommentView;
    private IWorkSheetLogView mWorkSheetLogView;
    private SelectFileV4Fragment selectFragment;
    private WorkSheetRowBtn mAddRelevanceBtn;
    private RelevanceControl mAddRelevanceControl;

    private String mTitleStr;
    private String mUpdateRelevanceRowId;
    private String mUpdateRelevanceRelevanceRowId;
    private WorksheetTemplateControl mTitleControl;
    private String mProvince;
    private String mArea;
    private String mCity;
    private String mProvinceId;
    private String mAreaId;
    private String mCityId;
    private String mLastCityId;
    private String mCityValue;

    public OnRecordDetailActionListener mOnRecordDetailActionListener;

    private WorksheetTemplateControl mControl; //记录正在操作的 Control
    private File mTmpFile;
    private ArrayList<WorksheetTemplateControl> mControls;
    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>(); //反向关联的表
    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>(); //当前选择的关联记录列表
    private int mUpdateControlPos;
    private int mUpdateRelevancePos;
    private int mUpdateRelevanceChildPos;
    private int mUpdateRelevanceParentPos;
    private int mTopicCount;
    private String mUploadingControlId;
    private boolean hasLookCommentPermission;
    private boolean hasEditCommentPermission;
    private boolean hasDeletePermission;
    private int mSharePermissionId;
    private boolean mChangeRelvanceRow;
    private int mEditPermissionId;
    private boolean mThumDraging;
    private boolean move;
    private boolean needRefreshDetail;

    public interface OnRecordDetailActionListener {
        void refreshMenu();

        void refreshOwnerItem();

        void changeToEditMode(boolean isEdit);
    }

    @Arg
    @Required(false)
    boolean isFromHistoryList;
    @Arg
    @Required(false)
    boolean isFromBin;
    @Arg
    @Required(false)
    public String mBtnId;
    @Arg
    @Required(false)
    Class mClass;
    @Arg
    @Required(false)
    String mAppId;

    @Arg
    @Required(false)
    String mSourceId;
    @Arg
    @Required(false)
    String mWorkId;
    @Arg
    @Required(false)
    boolean mIntoCommentActivity;
    @Arg
    @Required(false)
    String mProjectId;
    @Arg
    @Required(false)
    public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;
    @Arg
    @Required(false)
    String mInstanceId;
    @Arg
    @Required(false)
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;

    @Arg
    @Required(false)
    public String mReverseRelevanceRowId;

    @Arg
    @Required(false)
    WorksheetTemplateControl mStageViewGroupControl;

    @Arg
    @Required(false)
    String mRelevanceSourceControlId;
    @Arg
    @Required(false)
    String mRelevanceWorkSheetId;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    boolean isAddRecord = false;
    @Arg
    int mGetType = 1;
    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;

    private boolean mIsEditMode;

    private int mIndex;
    private ArrayList<CountryCode> mAllCountryCodes;

    private SimpleDateFormat mSdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Calendar mStartCalendar = Calendar.getInstance();
    private Calendar mEndCalendar = Calendar.getInstance();
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();//移除的关联表在data里的位置ID
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();
    private Gson mGson = new Gson();

    /**
     * REQUEST_CAMERA is final and has no initializer, so it must be assigned here exactly once.
     */
    public WorkSheetRecordDetailFragment() {
        REQUEST_CAMERA = 1;
        successCount = 0;
    }

    /**
     * Returns the live mControls list, not a copy. Before that, it puts removed relevance controls
     * back and converts date values for display in place.
     */
    @Override
    public ArrayList<WorksheetTemplateControl> getControls() {
        // Puts back each relevance control that was taken out of mControls. The n-th entry of
        // mRemoveIndex pairs with the n-th entry of mRelevanceControls. indexOf gives the first
        // match, so a repeated position always pairs with the first control. Each add shifts later
        // items by one, so later positions are read against the list as it stands after earlier
        // inserts.
        try {
            for (int index : mRemoveIndex) {
                // Inserts nothing when the same control id already sits at that position, so
                // repeated calls don't insert it twice.
                if (!mControls.get(index).mControlId.equals(mRelevanceControls.get(mRemoveIndex.indexOf(index)).mControlId)) {
                    mControls.add(index, mRelevanceControls.get(mRemoveIndex.indexOf(index)));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null mControls or a position past the end, stops the restore
            // at that entry and is only logged. The date formatting below still runs.
            e.printStackTrace();
        }
        if (mControls == null) {
            return new ArrayList<>();
        } else {
            if(mControls!=null){
                for (WorksheetTemplateControl item : mControls) {
                    switch (item.mType) {
                        // Type 16 holds one "yyyy-MM-dd HH:mm" value, the same pattern the pickers
                        // write. formatChina marks it as converted, so later calls don't reparse
                        // text that is already formatted. A null or empty value becomes "".
                        case 16:
                            if (!item.formatChina) {
                                if (TextUtils.isEmpty(item.value)) {
                                    item.value = "";
                                } else {
                                    item.value = DateUtil.getChinaDateStr(DateUtil.getDate(item.value, "yyyy-MM-dd HH:mm"));
                                }
                                item.formatChina = true;
                            }
                            break;
                        // Type 18 holds a JSON array of two "yyyy-MM-dd HH:mm:ss" strings. A
                        // non-empty list must have at least two entries, because index 1 is always
                        // read. A blank entry stays "", so [A, ""] becomes ["converted A",""]. An
                        // empty value is left as it is but is still marked as converted.
                        case 18:
                            if (!item.formatChina) {
                                if (!TextUtils.isEmpty(item.value)) {
                                    ArrayList<String> values = mGson.fromJson(item.value, new TypeToken<List<String>>() {
                                    }.getType());
                                    // JSON "[]" or "null" gives no entries, and the value becomes
                                    // "".
                                    if (values != null && values.size() != 0) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("[");
                                        String oneValue = "";
                                        String twoValue = "";
                                        if (!TextUtils.isEmpty(values.get(0))) {
                                            oneValue = DateUtil.getChinaDateStr(DateUtil.getDate(values.get(0), "yyyy-MM-dd HH:mm:ss"));
                                        }
                                        if (!TextUtils.isEmpty(values.get(1))) {
                                            twoValue = DateUtil.getChinaDateStr(DateUtil.getDate(values.get(1), "yyyy-MM-dd HH:mm:ss"));
                                        }
                                        builder.append("\"");
                                        builder.append(oneValue);
                                        builder.append("\"");
                                        builder.append(",");
                                        builder.append("\"");
                                        builder.append(twoValue);
                                        builder.append("\"");
                                        builder.append("]");
                                        item.value = builder.toString();
                                    } else {
                                        item.value = "";
                                    }
                                }
                                item.formatChina = true;
                            }
                            break;
                    }
                }
            }
            return mControls;
        }
    }

    private boolean mIsUploading;
    /**
     * The picker callbacks below write to mControls at mUpdateControlPos and rely on mCalendar.
     * Both must be set before a picker is shown.
     */
    private DatePickerUtil.OnTimeSetListener timePickListener = new DatePickerUtil.OnTimeSetListener() {

        @Override
        public void onTimeSet(int hourOfDay, int minute, int second) {
            // The seconds argument is ignored because mSdfDateTime has no seconds field.
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            // checkShowUpdate runs while the control still holds its previous value. Text
            // stitching and formulas are refreshed only after the new value is stored.
            checkShowUpdate(mUpdateControlPos, mSdfDateTime.format(mCalendar.getTime()));
            mControls.get(mUpdateControlPos).value = mSdfDateTime.format(mCalendar.getTime());
            //刷新公式和文本拼接的值
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            checkControlFormulaDate(mControls.get(mUpdateControlPos));
        }
    };
    private DatePickerUtil.DateSetListener dateTimePickListener = new DatePickerUtil.DateSetListener() {

        @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // For date-and-time controls this listener writes nothing itself. The value is stored
            // only from timePickListener.onTimeSet.
            DatePickerUtil.timePicker(getActivity().getFragmentManager(), mCalendar, true, false, timePickListener);
        }

        @Override
        public void onClear() {
            checkShowUpdate(mUpdateControlPos, "");
            mControls.get(mUpdateControlPos).value = "";
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
        }
    };
    /**
     * This is a date-only picker, but the value is still formatted with HH:mm. The time part is
     * whatever mCalendar already held.
     */
    private DatePickerUtil.DateSetListener datePickListener = new DatePickerUtil.DateSetListener() {

        @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            checkShowUpdate(mUpdateControlPos, mSdfDateTime.format(mCalendar.getTime()));
            mControls.get(mUpdateControlPos).value = mSdfDateTime.format(mCalendar.getTime());
            //刷新公式和文本拼接的值
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            checkControlFormulaDate(mControls.get(mUpdateControlPos));
        }

        @Override
        public void onClear() {
            checkShowUpdate(mUpdateControlPos, "");
            mControls.get(mUpdateControlPos).value = "";
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
        }
    };
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();
    private ArrayList<CountryCode> mCountryCodes = new ArrayList<>();
    private boolean isFirstHandleRelevanceControl = true;
    /**
     * Kept in the same order as mRemoveIndex, because getControls pairs the two lists by position.
     */
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();
    /**
     * Random for each fragment instance, so the ids of two open detail screens differ.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    private boolean mIsSingleRelevance = true;
    private ArrayList<Integer> mIndexs = new ArrayList<>();
    private final int REQUEST_CAMERA;
    private int successCount;
}
