package com.lorbedor.presentation.ui.worksheet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SnackbarContentLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SubPermission;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtnWriteControl;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.DeleteRelevanceData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetAttachments;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetKnowledage;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetUploadJson;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRowMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleExitEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.TaskControlSeekBarPopupWindow;
import com.lorbedor.presentation.ui.task.view.TaskControlStarPopupWindow;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseRelevanceActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventMemberMultipleRemove;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowProcessSocket;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowBtnEdited;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeRowShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordFileView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.ui.worksheet.viewholder.DateTimeSoltViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlMembersViewholder;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.other.NumberToCN;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rn.RNIntentUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;
import com.mylibs.assist.Toastor;
import com.mylibs.utils.CollectionUtil;
import com.mylibs.utils.DateUtil;
import com.mylibs.utils.FileUtil;
import com.mylibs.utils.StringUtil;
import com.qiniu.android.storage.UpCancellationSignal;
import com.tbruyelle.rxpermissions.Permission;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import javax.inject.Inject;
import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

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

    /**
     * The value of the field typed in place, as it was when the field got the focus.
     */
    private String mFocusedValue;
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
                if (index >= mControls.size() || !mControls.get(index).mControlId.equals(mRelevanceControls.get(mRemoveIndex.indexOf(index)).mControlId)) {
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
     * Random for each fragment, so the ids of two open detail screens differ; kept when the
     * fragment is made again from its saved state.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
    private boolean mIsSingleRelevance = true;
    private ArrayList<Integer> mIndexs = new ArrayList<>();
    private final int REQUEST_CAMERA;
    private int successCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mEventBusId = savedInstanceState.getString("eventBusId", mEventBusId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventBusId", mEventBusId);
    }

    @Override
    protected int getLayoutId() {
        return com.lorbedor.R.layout.activity_work_sheet_record_detail;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);

        // Runs after Dagger injection so that the @Arg fields are set before the presenter is
        // used.
        Bundler.inject(this);
        // Paired with the unregister in onDestroyView. Each registration here needs that matching
        // call.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MDEventBus.getBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Builds the JSON for the changed controls, or returns "error" while files are still uploading.
     */
    @Override
    public String getUpdateControlsJson() {
        // Returns the literal string "error" instead of JSON while any file is still uploading, so
        // callers must test for that value before sending the result.
        if (checkFileUploading()) {
            return "error";
        }
        ArrayList<WorkSheetControlUploadBean> mUploadCells = new ArrayList<>();
        // Each entry is an index into mControls and must be in range. A position listed twice
        // yields two cells for the same control.
        for (Integer pos : mUpdatePosLists) {
            WorksheetTemplateControl mControl = mControls.get(pos);
            WorkSheetControlUploadBean uploadCell = new WorkSheetControlUploadBean();
            uploadCell.controlid = mControl.mControlId;
            uploadCell.controlname = mControl.mControlName;
            uploadCell.type = mControl.mType;
            switch (mControl.mType) {
                case 14:// 附件
                    ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
                    // If parsing throws, infos stays an empty list. If it returns null (for
                    // example on a null value), the null check below skips the loop.
                    try {
                        infos = mGson.fromJson(mControl.value, new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                        }.getType());
                    } catch (Exception ignored) {
                    }
                    WorkSheetUploadJson json = new WorkSheetUploadJson();
                    ArrayList<WorkSheetAttachments> attachments = new ArrayList<>();
                    ArrayList<WorkSheetKnowledage> knowledages = new ArrayList<>();
                    if (infos != null) {
                        for (AttachmentUploadInfo info : infos) {
                            if (info.isKnowledge) {
                                WorkSheetKnowledage knowledage = new WorkSheetKnowledage();
                                knowledage.isUpload = true;
                                knowledage.fileID = info.nodeId;
                                knowledage.refId = info.nodeId;
                                knowledage.originalFileName = info.originalFileName;
                                // Normalises the extension to start with a dot: "pdf" becomes
                                // ".pdf", and ".pdf" is left as is.
                                knowledage.fileExt = info.ext.startsWith(".") ? info.ext : "." + info.ext;
                                knowledage.fileSize = info.size;
                                knowledage.allowDown = info.allowDown;
                                knowledage.viewUrl = info.viewUrl;
                                knowledage.isEdit = info.isEdit;
                                knowledages.add(knowledage);
                            } else {
                                WorkSheetAttachments attachment = new WorkSheetAttachments();
                                attachment.fileID = info.fileID;
                                attachment.fileSize = info.size;
                                attachment.serverName = info.server;
                                attachment.filePath = info.filePath;
                                attachment.fileName = info.filename;
                                attachment.originalFileName = info.originalFileName;
                                attachment.fileExt = info.ext.startsWith(".") ? info.ext : "." + info.ext;
                                // When a storage key is present, the segment containing "-"
                                // overrides the path and names taken from info. The loop does not
                                // break, so the last such segment wins. Example: key "a/b/x-1.pdf"
                                // with ext ".pdf" gives filePath "/a/b/", fileName "x-1" and
                                // originalFileName "x-1".
                                if (!TextUtils.isEmpty(info.key)) {
                                    String keys[] = info.key.split("/");
                                    for (String key : keys) {
                                        if (key.contains("-")) {
                                            // indexOf finds the first occurrence of the segment's
                                            // text in the whole key, so the path is everything
                                            // before it.
                                            int index = info.key.indexOf(key);
                                            attachment.filePath = "/" + info.key.substring(0, index);
                                            if (key.contains(attachment.fileExt)) {
                                                key = key.replace(attachment.fileExt, "");
                                            }
                                            attachment.fileName = key;
                                            attachment.originalFileName = attachment.fileName;
                                        }
                                    }
                                }
                                // replace removes every occurrence of the extension in the key,
                                // not just a trailing one.
                                attachment.key = info.key != null && info.key.contains(attachment.fileExt) ? info.key.replace(attachment.fileExt, "") : info.key;
                                attachment.oldOriginalFileName = info.originalFileName;
                                // An attachment counts as edited only when it already has a
                                // fileID.
                                attachment.isEdit = !TextUtils.isEmpty(attachment.fileID);
                                attachments.add(attachment);
                            }
                        }
                    }
                    // A control with no attachments or knowledge files uploads an empty string
                    // rather than a JSON object with empty lists.
                    if (attachments.isEmpty() && knowledages.isEmpty()) {
                        uploadCell.value = "";
                    } else {
                        json.attachments = attachments;
                        json.knowledgeAtts = knowledages;
                        uploadCell.value = mGson.toJson(json);
                    }
                    break;
                // These types upload cityId, not value.
                case 19:
                case 23:
                case 24:
                    uploadCell.value = mControl.cityId;
                    break;
                case 15: // 日期
                case 16:
                    if (TextUtils.isEmpty(mControl.value)) {
                        uploadCell.value = "";
                    } else {
                        // The stored value must match "yyyy-MM-dd HH:mm"; the date is converted by
                        // DateUtil.getChinaDateStr.
                        uploadCell.value = DateUtil.getChinaDateStr(DateUtil.getDate(
                                mControl.value,
                                "yyyy-MM-dd HH:mm"));
                    }
                    break;
                case 17:
                case 18:
                    if (TextUtils.isEmpty(mControl.value)) {
                        uploadCell.value = "";
                    } else {
                        // A range is stored as a JSON array of strings, with the begin date at
                        // index 0 and the end date at index 1, each in "yyyy-MM-dd HH:mm:ss".
                        ArrayList<String> dates = mGson.fromJson(mControl.value, new TypeToken<List<String>>() {
                        }.getType());
                        if (dates != null && dates.size() != 0) {
                            StringBuilder sb = new StringBuilder("[");
                            String beginDate = "";
                            String endDate = "";
                            if (!TextUtils.isEmpty(dates.get(0))) {
                                beginDate = DateUtil.getChinaDateStr(DateUtil.getDate(
                                        dates.get(0),
                                        "yyyy-MM-dd HH:mm:ss"));
                            }
                            if (!TextUtils.isEmpty(dates.get(1))) {
                                endDate = DateUtil.getChinaDateStr(DateUtil.getDate(
                                        dates.get(1),
                                        "yyyy-MM-dd HH:mm:ss"));
                            }
                            // Builds ["begin","end"] by hand. An empty side is sent as "", for
                            // example ["2020-01-01 …",""].
                            sb.append("\"");
                            sb.append(beginDate);
                            sb.append("\"");
                            sb.append(",");
                            sb.append("\"");
                            sb.append(endDate);
                            sb.append("\"");
                            sb.append("]");
                            uploadCell.value = sb.toString();
                            dates.clear();
                        } else {
                            uploadCell.value = "";
                        }
                    }
                    break;
                case 26: {
                    // Each contact is reduced to its contactId and fullName for upload. A null
                    // parse result uploads an empty string.
                    ArrayList<Contact> contacts = mGson.fromJson(mControl.value,
                            new TypeToken<ArrayList<Contact>>() {
                            }.getType()
                    );
                    if (contacts != null) {
                        ArrayList<WorksheetRowMember> uploadContacts = new ArrayList<>();
                        for (Contact contact : contacts) {
                            WorksheetRowMember member = new WorksheetRowMember(contact.contactId, contact.fullName);
                            uploadContacts.add(member);
                        }
                        uploadCell.value = mGson.toJson(uploadContacts);
                        uploadContacts.clear();
                        contacts.clear();
                    } else {
                        uploadCell.value = "";
                    }
                }
                break;
                default:
                    // All other types upload their raw value unchanged.
                    uploadCell.value = mControl.value;
                    break;
            }
            mUploadCells.add(uploadCell);
        }
        // The lists are cleared only after serialization, so the returned string is unaffected.
        String cellsStr =  mGson.toJson(mUploadCells);
        mUploadCells.clear();
        return cellsStr;
    }

    @Override
    public RowDetailData getRowDetailData() {
        return mRowDetailData;
    }

    @Override
    public CurUser getCurUser() {
        return mPresenter.getCurUser();
    }

    @Override
    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public WorkSheetDetail getWorkSheetDetail() {
        return mWorkSheetDetail;
    }

    @Override
    public boolean isHasDeletePermission() {
        return hasDeletePermission;
    }

    @Override
    protected void setView() {
        // A template entity cached in WeakDataHolder under this key replaces the argument. Because
        // the holder is weak the entry may be gone, and then the passed mWorksheetTemplateEntity
        // stays. A failed cast is caught and also keeps the argument.
        Object obj = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);

        if (null != obj) {
            try {
                mWorksheetTemplateEntity = (WorksheetTemplateEntity) WeakDataHolder.getInstance().getData
                        ("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // New records and records opened from the bin get no comment bar.
        if (isAddRecord || isFromBin) {
            mRlCommentNum.setVisibility(View.GONE);
        }else {
            mRlCommentNum.setVisibility(View.VISIBLE);
        }

        // The editable flag is !isFromBin, so controls of a record from the bin are shown
        // read-only.
        mAdapter = new WorkSheetRecordDetailControlAdapter(mRecyclerViewCreate.getRecycledViewPool(),
                                                           !isFromBin, isAddRecord, mWorkSheetView, mAppId, mWorkSheetRowBtn);
        mAdapter.setIsFromWorkFlow(mIsFromWorkFlow);
        mAdapter.setOnNormalOtherClickListener(new WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener() {
            @Override
            public void onIvOtherClick(int position, int id) {
                try {
                    if (id == R.id.iv_email_or_phone) {
                        WorksheetTemplateControl control = mControls.get(position);
                        int type;
                        // A type 30 control acts as the type of its source control, so it gets the
                        // phone or mail action of the type it mirrors.
                        if (control.mType == 30) {
                            //type 30时
                            type = control.mSourceControlType;
                        } else {
                            type = control.mType;
                        }
                        switch (type) {
                            case 3:
                            case 4:
                                showPhoneBottomSheet(control);
                                break;
                            case 5:
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                        }
                    } else if (id == R.id.iv_qr_code) {
                        // The position is stored before the scanner starts so the scanned text
                        // goes to this control. The results are matched on mEventBusId.
                        mUpdateControlPos = position;
                        mControl = mControls.get(position);
                        mControl.parseTextStrDefault();
                        Bundler.qRCodeScannerActivity()
                                .mIsInputText(true)
                                .mId(mEventBusId)
                                .photoDisabled(mControl.textScanPhotoDisabled)
                                .mClass(WorkSheetRecordDetailFragment.class)
                                .start(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDescClick(View v, int position, WorksheetTemplateControl control) {
                showDescDialog(v, position, control);
            }

            @Override
            public void onEditFocusChange(int position, EditText editText) {
                onFocused(position, editText);
            }

            @Override
            public void onFocused(int position, EditText editText) {
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                mFocusedValue = mControl.value;
            }

            @Override
            public void onFocusLost(int position) {
            }

            @Override
            public void onTextChangeConfirm(int position) {
                // The field already holds the typed text: it is taken like the answer of the input
                // screen, against the value the field had when it got the focus.
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                String typed = mControl.value;
                mControl.value = mFocusedValue;
                onEventUpdateInputControl(new EventRowInput(typed, WorkSheetRecordDetailFragment.class, mControl.mControlId));
                mFocusedValue = typed;
            }

            @Override
            public void onCountryCodeClick(int position) {
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                Bundler.editWorkSheetPhoneControlActivity(mControl.value, WorkSheetRecordDetailFragment.class, mControl.mControlId)
                        .start(getActivity());
            }
        });

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mControl = mControls.get(position);

                // The members list opens for a type 26 control, or one whose original type was 26,
                // when mEnumDefault is 1. An empty value gives an empty list. Edit permission
                // starts as true, or as the row's allowEdit when row data exists. The field
                // permission overrides it when controlPermissions is set, and the bin always
                // forces false. This branch does not return, so the edit path below still runs.
                if ((mControl.mType == 26 || mControl.mOrginType == 26)
                    && mControl.mEnumDefault == 1) {
                    ArrayList<Contact> contacts = new ArrayList<>();
                    if (!TextUtils.isEmpty(mControl.value)) {
                        contacts = new Gson().fromJson(mControl.value, new TypeToken<List<Contact>>(){}.getType());
                    }
                    boolean hasPermission = true;
                    if (mRowDetailData != null) {
                        hasPermission = mRowDetailData.allowEdit;
                    }

                    if (!TextUtils.isEmpty(mControl.controlPermissions)) {
                        mControl.parseFiledPermission();
                        hasPermission = mControl.filedPermissionEdit;
                    }

                    if (isFromBin) {
                        hasPermission = false;
                    }

                    Bundler.workSheetControlMembersListActivity(contacts, hasPermission, WorkSheetRecordDetailFragment.class, mRowId)
                            .start(getActivity());
                }

                // When row data exists and the row is not editable, a message is shown and nothing
                // else happens. Without row data the per-control checks alone decide.
                if (!isFromBin) {
                    if (mRowDetailData != null){
                        if (!mRowDetailData.allowEdit) {
                            showMsg(R.string.no_permission_edit_control);
                            return;
                        }
                    }

                    mUpdateControlPos = position;

                    if (checkHasEditPermission(position) || checkControlNoEditPermission(mControl)) {
                        return;
                    }

                    onControlClick(mControl, view, mControl.mType);
                }
            }
        });

        mAdapter.setOnHeadTitleClickListener(new WorkSheetRecordDetailControlAdapter.OnHeadTitleClickListener() {
            @Override
            public void onTiitleClick(int position) {

            }

            @Override
            public void onWorkSheetTitleClick(int position) {
                if (!isFromHistoryList) {
                    Bundler.newWorkSheetViewTabActivity(mAppId, new AppWorkSheet(mWorkSheetId), "")
                            .start(getActivity());
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onRowOwnerClick(int position) {
                // The owner sheet opens when not from the bin and either the owner may be changed
                // or the owner is a real account. The "user-undefined" contact id is excluded from
                // the "view details" item.
                if (!isFromBin && (hasChangeOwnerPermission() ||
                        (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")))) {
                    final BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
                    // "Change owner" is offered only to the current owner or when the app
                    // permissionType is 200 or 100.
                    if ((!isFromBin && mRowDetailData.ownerAccount.contactId
                            .equals(mPresenter.getCurUser().curUserId))
                            || (mAppDetailData != null
                            && (mAppDetailData.permissionType == 200
                            || mAppDetailData.permissionType == 100))){
                        builder.sheet(R.string.change_owner, R.string.change_owner);
                    }
                    if (mRowDetailData.ownerAccount != null && !mRowDetailData.ownerAccount.contactId.equals("user-undefined")) {
                        builder.sheet(R.string.look_personal_detail, R.string.look_personal_detail);
                    }
                    builder.title(mRowDetailData.ownerAccount.fullName)
                            .listener(new MenuItem.OnMenuItemClickListener() {
                                @Override public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.string.change_owner:
                                            Bundler.selectWorkSheetRowOwnerActivity(mRowDetailData.ownerAccount,
                                                    mWorkSheetDetail.mWorksheetId, mRowId, false, WorkSheetRecordDetailFragment.class, mAppId, getWorkSheetViewId())
                                                    .start(getActivity());
                                            break;
                                        case R.string.look_personal_detail:
                                            Bundler.contactDetailActivity(mRowDetailData.ownerAccount.contactId).start(getActivity());
                                            break;
                                    }
                                    return false;
                                }
                            }).show();
                }
            }
        });

        mAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                WorksheetTemplateControl control = mControls.get(position);
                // The listed types ignore long clicks. Types 3 and 4 get the phone action and type
                // 5 the mail action, and only when a value is set. Every other type copies the
                // clicked view's text, so its view must be a TextView.
                switch (control.mType) {
                    case 26:
                    case 21:
                    case 28:
                    case 17:
                    case 18:
                    case 22:
                    case 14:
                        break;
                    case 3:
                    case 4:
                        if (!TextUtils.isEmpty(control.value)) {
                            phoneLongClickAction(control);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(control.value)) {
                            emilLongClickAction(control);
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                            otherControlCopyAction(((TextView) view).getText().toString());
                        }
                        break;
                }
                return false;
            }
        });

        mAdapter.setOnUploadAction(new AttachmentCheckListActivityAdapter.OnUploadAction() {
            @Override
            public void onDelete(AttachmentUploadInfo uploadInfo) {

            }

            @Override
            public void onPreview(AttachmentUploadInfo uploadInfo, ArrayList<AttachmentUploadInfo> uploadInfoList) {
                // Files that are neither images nor videos open in the file preview. Images and
                // videos open in the gallery at the tapped item's index, keyed by
                // "worksheetId|rowId", with the view id as extendsId. If that lookup throws,
                // extendsId stays "".
                if (!uploadInfo.isPic && !FileUtil.isVideo(uploadInfo.getFileName())) {
                    PreviewUtil.previewFile(getActivity(), RnModelUtil.uploadInfo2File(uploadInfo));
                } else {
                    String extendsId = "";
                    try {
                        if ((mAppId+"|"+ mRowDetailData.mWorkSheetView) != null) {
                            extendsId = mRowDetailData.mWorkSheetView.viewId;
                        }else{
                            extendsId = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreviewUtil.previewNormalExtendsidImages(getActivity(), uploadInfoList, uploadInfoList.indexOf(uploadInfo), 6, mWorkSheetId + "|" + mRowId, mTitleStr, extendsId);
                }
            }

            @Override
            public void onReUpload(AttachmentUploadInfo uploadInfo) {

            }

            @Override
            public void showWayDialog() {

            }
        });

        mAdapter.setOnUpLoadEditAction(new TaskControlAdapter.UpLoadEditAction() {
            @Override
            public void edit(int position) {
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                }.getType();
                String json = mControls.get(position).value;
                List<AttachmentUploadInfo> dlist = mGson.fromJson(json, type);

                // Only the first entry is checked. If it is error data, the whole value is parsed
                // again as TaskpreviewImagesModel items and converted. The converted JSON is
                // written back to the control so later reads see the new form.
                if (dlist != null && dlist.size() > 0 && dlist.get(0).isErrorData()) {
                    Type model = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(json, model);
                    dlist = RnModelUtil.rn2Java(datalist2);
                    mControls.get(mUpdateControlPos).value = mGson.toJson(dlist);
                }

                Bundler.attachmentUploadActivity(true, false)
                        .mUploadedList((ArrayList) dlist)
                        .mControlId(mControls.get(position).mControlId)
                        .mType(3)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .mTaskId(mEventBusId)
                        .mIsTaskUpload(true)
                        .mControl(mControls.get(mUpdateControlPos))
                        .start(getActivity());
            }

            @Override
            public void upLoad(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);

                // mEnumDefault2 chooses the source. 0 opens the full chooser and 3 a local-only
                // chooser. 1 opens the picker with video and local files hidden. 2 opens it with
                // video shown and images and local files hidden. Other values do nothing. The
                // picker allows at most 10 files.
                if (customControl.mEnumDefault2 == 0) {
                    showSelectWayDialog(position);
                } else if (customControl.mEnumDefault2 == 1) {
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(10).setShowChooseKnowledge(false).setShowVideoFile(false).setShowLocalFile(false).create();
                    selectFragment.show();
                } else if (customControl.mEnumDefault2 == 2) {
                    selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
                            .setMaxSelectCount(10).setShowChooseKnowledge(false).setShowVideoFile(true).setShowImageFile(false).setShowLocalFile(false).create();
                    selectFragment.show();
                } else if (customControl.mEnumDefault2 == 3) {
                    showSelectWayOnlyLocalDialog(position);
                }
            }

            @Override
            public void photoClick(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                // The position is stored before the camera permission request, because the capture
                // result is written to mUpdateControlPos. The same holds for video below.
                requestsCameraPermission();
            }

            @Override
            public void videoClick(int position) {
                //只读字段的情况下，控件无需可编辑， 并且点击无效
                if (checkHasEditPermission(position) || checkOtherFileUpload(position)) {
                    return;
                }
                mUpdateControlPos = position;
                WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
                requestsToVideoRecord();
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewCreate.setLayoutManager(mLayoutManager);
        mRecyclerViewCreate.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new WorkSheetControlMembersViewholder.OnItemClickListener() {
            @Override public void onItemContactClick(Contact contact, final int controlPos) {

                if (checkHasEditPermission(controlPos)) {
                    return;
                }

                // A null contact means the "add" cell was tapped. A real contact opens the view
                // and remove dialog for that person.
                if (contact == null) {
                    mUpdateControlPos = controlPos;
                    Type type = new TypeToken<List<Contact>>() {
                    }.getType();
                    ArrayList<Contact> contacts = mGson.fromJson(mControls.get(controlPos).value, type);

                    // With mEnumDefault 0 only one member may be chosen. The current contacts are
                    // passed as the shield list and cleared if there are more than one. With 1 the
                    // picker allows several, with the current contacts preselected.
                    if (mControls.get(controlPos).mEnumDefault == 0) {
                        if (contacts != null && contacts.size() > 1) {
                            contacts.clear();
                        }
                        Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mRowId)
                                .mShieldContactList(contacts)
                                .mMaxSelectableCount(1)
                                .start(getActivity());
                    } else if (mControls.get(controlPos).mEnumDefault == 1) {
                        Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mRowId)
                                .mSelectedContactList(contacts)
                                .start(getActivity());

                    }
                } else {
                    mUpdateControlPos = controlPos;
                    //查看和移除选项
                    showRemoveUserDialog(contact);
                }
            }
        });

        mAdapter.setOnDateTimeSoltClickListener(new DateTimeSoltViewHolder.OnDateTimeSoltClickListener() {
            @Override public void onStartClick(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                selectStartTime(position);
            }

            @Override public void onEndClick(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                selectEndTime(position);
            }
        });

        // When move is set, the target item mIndex is already on screen, and this scrolls by its
        // top offset so it sits at the top. For example, mIndex 12 with first visible 9 uses child
        // 3. Nothing happens when that child index is outside the attached children.
        mRecyclerViewCreate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (move) {
                    move = false;
                    int n = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < mRecyclerViewCreate.getChildCount()) {
                        int top = mRecyclerViewCreate.getChildAt(n).getTop();
                        mRecyclerViewCreate.scrollBy(0, top);
                    }
                }
                // For existing records the toolbar shows the row title once the scroll offset
                // passes the first child's height, and an empty title above that.
                if (!isAddRecord) {
                    if (mRecyclerViewCreate.computeVerticalScrollOffset()
                            > mRecyclerViewCreate.getChildAt(0).getHeight()) {
                        refreshRowTitle();
                    } else {
                        setEmptyToolBarTitle();
                    }

                }
            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 在拖动状态
                        if (!isAddRecord && mIsFromWorkFlow) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 在动的状态
                        if (!isAddRecord && mIsFromWorkFlow) {
                        }
                        break;
                }
            }
        });

        mAdapter.setRelevanceAction(new TaskControlAdapter.RelevanceAction() {
            @Override
            public void addRelevance(int position) {
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                try {
                    // If parsing throws, mRelevanceList keeps its previous list.
                    Type type = new TypeToken<ArrayList<RelevanceControl>>() {
                    }.getType();
                    mRelevanceList = mGson.fromJson(mControls.get(position).value, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WorksheetTemplateControl taskCustomControl = mControls.get(position);
                // mEnumDefault 0 shows the bottom sheet of relation kinds. Values 1 to 5 go
                // straight to that kind, and any other value does nothing.
                if (taskCustomControl.mEnumDefault == 0) {//关联相关对象
                    showRelevanceBottomSheet();
                } else {
                    switch (taskCustomControl.mEnumDefault) {//直接关联
                        case 1:
                            goToAssociatedControls(1);
                            break;
                        case 2:
                            goToAssociatedControls(2);
                            break;
                        case 3:
                            goToAssociatedControls(3);
                            break;
                        case 4:
                            goToAssociatedControls(4);
                            break;
                        case 5:
                            goToAssociatedControls(5);
                            break;
                    }
                }
            }

            @Override
            public void onRelevanceItemClick(int parentPosition, int childPosition, int contorlType) {
                mUpdateRelevanceParentPos = parentPosition;
                mUpdateRelevanceChildPos = childPosition;
                RelevanceControl relevanceControl;
                WorksheetTemplateControl taskCustomControl = mControls.get(parentPosition);

                ArrayList<RelevanceControl> datalist = new ArrayList<>();
                // For contorlType 0 the value is one JSON list of RelevanceControl. For 1 it is a
                // JSON list of strings, each a JSON list itself. Empty and "[]" entries are
                // skipped and the rest joined, so childPosition counts across all of them. For
                // example, ["[a,b]","[]","[c]"] makes childPosition 2 refer to c.
                if (contorlType == 0) {
                    //如果为单条直接关联的数据，直接反序列化即可
                    Type type = new TypeToken<List<RelevanceControl>>() {
                    }.getType();
                    datalist = mGson.fromJson(taskCustomControl.value, type);
                } else if (contorlType == 1) {
                    ArrayList<RelevanceControl> tempRelevanceControls;
                    ArrayList<String> valueList = new ArrayList<>();
                    //如果为多条关联相关通项信息，首先需要将数据进行遍历，然后拼接在一起再次反序列化
                    valueList = mGson.fromJson(taskCustomControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (valueList != null) {
                        for (int i = 0; i < valueList.size(); i++) {
                            if (!TextUtils.isEmpty(valueList.get(i)) && !valueList.get(i).equals("[]")) {
                                tempRelevanceControls = mGson.fromJson(valueList.get(i), new TypeToken<List<RelevanceControl>>() {
                                }.getType());
                                datalist.addAll(tempRelevanceControls);
                            }
                        }
                    }
                }

                relevanceControl = datalist.get(childPosition);
                // Entries without an sid, or marked deleted, open nothing.
                if (TextUtils.isEmpty(relevanceControl.sid) || relevanceControl.isDeleted()){
                    return;
                }
                switch (relevanceControl.type) {
                    //关联清单
                    case 1:
                        Bundler.newTaskDetailCheckListActivity(relevanceControl.sid).start(getActivity());
                        break;
                    //关联项目
                    case 2:
                        Bundler.projectDetailInfoActivity(relevanceControl.sid).start(getActivity());
                        break;
                    //关联日程
                    case 3:
                    // Types 3 and 7 both open the schedule, with sidext as the recurrence time.
                    // Type 4 is fetched through the presenter before anything opens.
                    case 7:
                        Bundler.scheduleDetailActivity()
                                .scheduleId(relevanceControl.sid)
                                .recurTime(relevanceControl.sidext)
                                .start(getActivity());
                        break;
                    case 4:
                        mPresenter.getNodeDetail(relevanceControl.sid);
                        break;
                    case 5:
                        startApprovalDetailActivity(relevanceControl);
                        break;
                }
            }

            @Override
            public void onRelevanceDeleteClick(int parentPosition, int childPosition) {

                if (checkHasEditPermission(parentPosition)) {
                    return;
                }
                showDelectRelevanceBottomSheet(parentPosition, childPosition);
            }
        });

        mAdapter.setOnRelevanceRowActionListener(new WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener() {

            @Override
            public void onAddRelevanceRowClick(int position, boolean empty) {
                // 如果是只读字段，不让修改
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                mControl = mControls.get(mUpdateControlPos);
                // The project id from the worksheet detail overrides the argument when the detail
                // exists.
                if (mWorkSheetDetail != null) {
                    mProjectId = mWorkSheetDetail.mProjectId;
                }
                // With mEnumDefault2 10 the presenter is asked whether a row may be added, and
                // only when isExpire() is false. 11 does nothing. Any other value opens row
                // selection, passing mEnumDefault == 1 as a flag.
                if (mControl.mEnumDefault2 == 10) {

                    if (!isExpire()) {
                        mPresenter.getRelevanceControlCanAdd(mControl);
                    }
                } else if (mControl.mEnumDefault2 != 11) {
                    Bundler.selectRelevanceRowActivity(mControls.get(position).mDataSource,
                            mControls.get(position).value, mControls.get(position).mEnumDefault == 1, mControls.get(position).sourceEntityName,
                            mControl.mControlId, WorkSheetRecordDetailFragment.class, mProjectId, mWorkSheetId,
                            mControls.get(position).mSourceContrilId, mAppId, mControls.get(position).viewId, mRowId, mControls.get(position).appId,
                            mControls.get(position))
                            .start(getActivity());
                }
            }

            @Override
            public void onItemClickListener(int position, String rowId, String workSheetId, int rowPosition) {
                // The linked row opens in a new detail screen with this row as its mSourceId,
                // using the control's own app and view ids.
                Bundler.workSheetRecordDetailFragmentActivity(workSheetId, 1)
                        .mRowId(rowId)
                        .mSourceId(mRowId)
                        .mAppId(mControls.get(position).appId)
                        .mWorkSheetView(new WorkSheetView(mControls.get(position).viewId))
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .start(getActivity());
            }

            @Override
            public void onDeleteRowListener(int outPosition, int position, String title) {
                if (checkHasEditPermission(outPosition)) {
                    return;
                }
                showDeleteRelationRowDialog(outPosition, position, title);
            }

            @Override
            public void onQrCodeClickListener(int position, WorksheetTemplateControl control) {
                // 如果是只读字段，扫描关联条目二维码不可用
                if (checkHasEditPermission(position)) {
                    return;
                }
                mUpdateControlPos = position;
                mControl = mControls.get(position);
                mControl.parseRelateRowStrDefault();
                Bundler.qRCodeScannerActivity()
                        .isAddRelevanceRow(true)
                        .mId(mEventBusId)
                        .photoDisabled(mControl.photoDisabledRelte)
                        .mClass(WorkSheetRecordDetailFragment.class)
                        .start(getActivity());
            }
        });
        if (mToolbar != null) {
            // Double tapping the toolbar scrolls back to the top. The subscription is bound to the
            // destroy event so it ends with the fragment.
            RxViewUtil.doubleClick(mToolbar)
                    .compose(this.<Void>bindToDestroyEvent())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mRecyclerViewCreate.smoothScrollToPosition(0);
                        }
                    });
        }
        mAdapter.setOnCheckBoxChangeListener(new WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener() {
            @Override
            public void onCheckBoxChange(final int position, boolean isChecked) {
                // 如果是只读字段，不让修改
                if (checkHasEditPermission(position)) {
                    mRecyclerViewCreate.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(position);
                        }
                    });

                    return;
                }
                mUpdateControlPos = position;
                // checkShowUpdate runs before the new "1" or "0" is stored, so during that call
                // the control still holds the old value.
                checkShowUpdate(position, isChecked ? "1" : "0");

                mControls.get(position).value = isChecked ? "1" : "0";
            }
        });
        // Runs last, after the adapter and all its listeners are in place.
        initClick();
    }

    /**
     * Without app details the app counts as not expired.
     */
    private boolean isExpire() {
        return mAppDetailData != null ? mAppDetailData.isExpire() : false;
    }

    private void requestsCameraPermission(){
        requestPermission(Manifest.permission.CAMERA).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (permission.granted) {
                    showCameraAction();
                } else {
                    DeviceUtil.showNoPermissionDialog(getContext(), getString(R.string.need_camera_permission));
                }
            }
        });
    }

    private void showCameraAction() {
        // Used to invoke camera to take photo (photo) action of the intent
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Judge activity display component intent is available
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            mTmpFile = FileUtil.createCameraFile(getActivity());
            Uri uri = AppOpenUtil.getUriFromFile(getActivity(), mTmpFile);
            // Pictures to take pictures stored in the output parameters in this path
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 must match case 1 in onActivityResult.
            startActivityForResult(captureIntent, 1);
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture deletes the temporary photo file, so it is not left
        // behind.
        if (Activity.RESULT_OK != resultCode) {
            try {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    if (mTmpFile != null) {
                        Uri uri = Uri.fromFile(mTmpFile);
                        // getClass() is passed so the EventTakePhoto that follows can be matched
                        // in onEventTakePhoto.
                        Bundler.iMGEditActivity(uri, mTmpFile.getAbsolutePath(), null, 10).mClass(getClass()).start(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Subscribe
    public void onEventTakePhoto(EventTakePhoto eventTakePhoto) {
        // Photo events from other screens are ignored.
        if (!eventTakePhoto.mClass.equals(getClass())) {
            return;
        }
        // Relies on mTmpFile still pointing at the captured photo.
        ImageFile imageFile = new ImageFile(mTmpFile);
        imageFile.isOriginFile = true;
        List<ImageFile> mSelectImgList = new ArrayList<>();
        mSelectImgList.add(imageFile);
        SelectKnowledgeAndImageEvent event = new SelectKnowledgeAndImageEvent();
        // The single photo is wrapped as an image selection result tagged with this class and bus
        // id, so it takes the same path as picked images.
        ImageSelectResultEvent imageSelectResultEvent = new ImageSelectResultEvent(mSelectImgList, WorkSheetRecordDetailFragment.class, mEventBusId);
        event.imageSelectResultEvent = imageSelectResultEvent;
        event.nodeSelectResultEvent = null;
        event.mClass = WorkSheetRecordDetailFragment.class;
        event.mId = mEventBusId;
        onSelectImageAndKnowledgeResult(event);
    }
    private void requestsToVideoRecord(){
        final String[] permissinos = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // all() emits one value, true only if every requested permission was granted.
        requestPermission(permissinos).subscribeOn(AndroidSchedulers.mainThread()).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Bundler.videoRecordActivity(mEventBusId, WorkSheetRecordDetailFragment.class).start(getActivity());
                } else {
                    DeviceUtil.showNoPermissionDialog(getContext(), getString(R.string.need_video_permission));
                }
            }
        });
    }

    @Subscribe
    public void onEventQrScanAddRelevanceResult(EventQrScanAddRelevanceResult event) {
        // EventBus delivers to every subscriber, so only results tagged with this class and this
        // instance's bus id are handled.
        if (!event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            return;
        }
        String content = event.content;
        // Only worksheet share links that are not row links are accepted; anything else gets the
        // "scan a correct row code" message.
        int shareStart = content.indexOf("worksheetshare/");
        if (content.contains("/worksheetshare") && !content.contains("row")
                && shareStart >= 0 && content.length() >= shareStart + 15 + 24) {
            // 15 is the length of "worksheetshare/", so the share id is taken as the 24 characters
            // right after it. Content without that prefix, or with fewer characters after it, gets
            // the message below.
            String shareId = content.substring(shareStart + 15, shareStart + 15 + 24);
            mPresenter.getShareInfoByShareId(shareId);
        } else {
            showMsg(R.string.please_scan_correct_row_qrcode);
        }
    }

    @Override
    public void renderShareInfo(WorkSheetShareIds workSheetShareIds) {
        if (!TextUtils.isEmpty(workSheetShareIds.rowId)) {
            // A scanned row is accepted only if it belongs to the worksheet this relation control
            // points to.
            if (!mControl.mDataSource.equals(workSheetShareIds.worksheetId)) {
                showMsg(R.string.relevance_row_not_in_view);
            } else {
                mPresenter.getRelevanceRowByIdCheck(workSheetShareIds.worksheetId, workSheetShareIds.rowId, 1,
                        workSheetShareIds.appId, mControl.viewId);
            }
        }
    }

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData rowData, ArrayList<WorksheetTemplateControl> controlList) {

        JsonParser parser = new JsonParser();
        JsonObject sourceValueJsonObject = parser.parse(rowData.sourcevalue).getAsJsonObject();
        // Only when adding a record are the linked worksheet's controls stored on the control
        // being updated.
        if (isAddRecord) {
            mControls.get(mUpdateControlPos).relationControls = controlList;
        }

        // Each control fed from a field of the linked row gets that field's value appended to its
        // JSON string list. A null value starts a fresh list; on a parse failure the error is only
        // logged and the control is left as it was.
        for (WorksheetTemplateControl control : mControls) {
            if (!TextUtils.isEmpty(control.mSourceContrilId) && sourceValueJsonObject.has(control.mSourceContrilId)) {
                try {
                    ArrayList<String> mOrginValue = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (mOrginValue == null) {
                        mOrginValue = new ArrayList<>();
                    }
                    mOrginValue.add(getJsonString(control.mSourceContrilId, sourceValueJsonObject));
                    control.value = mGson.toJson(mOrginValue);
                } catch (Exception e) {
                    L.d(e.getMessage());
                }

            }
        }

        // The updated control's value is a JSON list of linked rows. A null or unparseable value
        // starts a new list, and the new row is appended.
        String json = mControls.get(mUpdateControlPos).value;

        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
        try {
            datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
            }.getType());
        } catch (Exception ex) {
            L.e(ex);
        }

        if (datalist == null) {
            datalist = new ArrayList<>();
        }
        datalist.add(rowData);
        // Runs while the control still holds its previous value; moving it after the assignment
        // changes what it is given.
        checkShowUpdate(mUpdateControlPos, mGson.toJson(datalist));
        mControls.get(mUpdateControlPos).value = mGson.toJson(datalist);
        mAdapter.notifyDataSetChanged();

    }

    private void showDescDialog(View v, int pos, WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .canceledOnTouchOutside(true)
                .title(control.mControlName)
                .content(control.mDesc)
                .show();
    }

    @Override
    public void allowAddRelevance(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail) {
        mRelevanceTemplate = workSheetDetail.template;
        // The template is passed through WeakDataHolder, not the bundle. The key is built from the
        // data source id, so a reader must build the same key.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + control.mDataSource, workSheetDetail.template);
        // Opens an add-record screen for the related worksheet. mClass is set to this class so
        // results come back to this fragment.
        Bundler.workSheetRecordDetailFragmentActivity(control.mDataSource, 1).isAddRecord(true).mSourceId(control.mDataSource).mProjectId(workSheetDetail.mProjectId)
                .mClass(WorkSheetRecordDetailFragment.class).mRelevanceWorkSheetId(mWorkSheetId)
                .mRelevanceSourceControlId(control.mSourceContrilId).mWorkSheetDetail(workSheetDetail).mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(mControl.viewId)).mWorksheetTemplateEntity(null).start(getActivity());
    }

    /**
     * Returns true (blocks) when a different control's attachment is still uploading. The check
     * only applies to existing records outside a workflow; the control that is uploading may be
     * touched again.
     */
    private boolean checkOtherFileUpload(int pos) {
        boolean result = false;
        if (!isAddRecord && !mIsFromWorkFlow) {
            if (mIsUploading) {
                if (!mControls.get(pos).mControlId.equals(mUploadingControlId)) {
                    showMsg(R.string.wait_other_attachment_upload_finish);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Returns true when the control may not be edited. When adding, this applies only if the
     * screen came from a row button and the control is not editable. Otherwise mRowDetailData must
     * already be loaded, and a message is shown for each matching notEdit entry.
     */
    private boolean checkControlNoEditPermission(WorksheetTemplateControl control) {
        boolean result = false;
        if (isAddRecord) {
            if (mWorkSheetRowBtn != null) {
                if (!control.mCanEditable) {
                    result = true;
                }
            }
        } else {
            if (mRowDetailData.controlPermissions != null && mRowDetailData.controlPermissions.size() > 0) {
                for (WorkSheetControlPermission per : mRowDetailData.controlPermissions) {
                    if (per.notEdit && !isAddRecord) {
                        if (control.mControlId.equals(per.controlId)) {
                            showMsg(R.string.no_permission_edit_control);
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the first permission entry whose controlId matches, or null.
     */
    public WorkSheetControlPermission getPermissionById(String id) {
        try {

            if (mRowDetailData.controlPermissions != null && mRowDetailData.controlPermissions.size() > 0) {
                for (WorkSheetControlPermission per : mRowDetailData.controlPermissions) {
                    if (id.equals(per.controlId)) {
                        return per;
                    }
                }
            }
        } catch (Exception ex) {
            // Any lookup failure is treated as "no permission entry"
        }
        return null;
    }


    private void initClick() {
        RxViewUtil.clicks(mRlCommentNum)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        goToCommentActivity();
                    }
                });

        RxViewUtil.clicks(mLlRelevanceMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Records opened from the recycle bin are never editable in the related-record
                // list. Otherwise the row's allowEdit decides.
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                // The "more" entry passes index 4, the same as the fifth slot.
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 4, mAppId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlOneRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                // The first slot and the "more" entry pass mAppId. Slots two to five read appId
                // from mWorkSheetDetail, so they need it to be non-null.
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 0, mAppId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlTwoRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 1, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlThreeRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission, getProjectId(), 2, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlFourRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 3, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mLlFiveRelevance).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isViewPermission = isFromBin ? false : mRowDetailData.allowEdit;
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mRelevanceControls);
                WeakDataHolder.getInstance().saveData("mRelevanceFiledControls", mMultiRelevacenFiledControls);
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId, mRowId, new ArrayList<>(), isViewPermission,
                        getProjectId(), 4, mWorkSheetDetail.appId, getWorkSheetViewId())
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .start(getActivity());
            }
        });

        mAdapter.onSignatureReUploadListener(new WorkSheetRecordDetailControlAdapter.SignatureReUploadListener() {
            @Override
            public void onReUpload(int position, AttachmentUploadInfo info) {
                // The adapter position is used directly as an index into mControls, so the adapter
                // must list controls in the same order as mControls.
                info.controlId = mControls.get(position).mControlId;
                doSignatureUpload(info);
            }
        });
    }

    private String getProjectId() {
        String projectId = "";
        try {
            // The project id comes from the worksheet detail when present, then from the row
            // detail, else "". Any exception is logged and leaves "".
            projectId = mWorkSheetDetail != null ?
                    mWorkSheetDetail.mProjectId : (mRowDetailData != null ? mRowDetailData.mProjectId : "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return projectId;
    }

    private String getWorkSheetViewId(){
        // Returns "" when no view was passed in, so callers always get a string.
        return mWorkSheetView == null? "" : mWorkSheetView.viewId;
    }

    private void goToCommentActivity() {
        // Comments open only once the row detail has loaded; before that the click is ignored.
        if (mRowDetailData != null) {
            String taskContent = "";
            if (mTitleControl != null) {
                // Without a title control the comment screen gets an empty title. An empty title
                // value shows the "unnamed" string instead.
                if (TextUtils.isEmpty(mTitleControl.value)) {
                    taskContent = getString(R.string.unnamed);
                } else {
                    taskContent = WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                }
            }
            WorkSheetModularIds modularIds = new WorkSheetModularIds();
            modularIds.appId = mAppId;
            modularIds.viewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
            modularIds.sheetId = mWorkSheetId;
            modularIds.recordId = mRowId;
            // The app, view, sheet and record ids are passed as one JSON string.
            Bundler.workSheetCommentFileActivity(mWorkSheetId, mRowId, taskContent, mClass,
                    mRowDetailData.titleName, false, mRowDetailData.titleName, (new Gson()).toJson(modularIds))
                    .start(getActivity());
        }
    }

    @Subscribe
    public void onEventQrScanInputResult(final EventQrScanInputResult event) {
        // Scan results may arrive off the main thread. The control update and the adapter refresh
        // run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scanner result is posted to every subscriber. Only the instance whose class
                // and mEventBusId match acts on it.
                if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
                    mControls.get(mUpdateControlPos).parseTextStrDefault();
                    if (mControls.get(mUpdateControlPos).textOnlyScan) {
                        // Keep checkShowUpdate before the assignment. It gets the new text while
                        // the control still holds the previous value.
                        checkShowUpdate(mUpdateControlPos, event.content);
                        mControls.get(mUpdateControlPos).value = event.content;
                    } else {
                        // Non-scan input appends the scanned text after a space. For example,
                        // "A12" plus scan "B7" becomes "A12 B7". An empty scan leaves the value
                        // unchanged but still refreshes the list.
                        StringBuilder strBuilder = new StringBuilder(mControls.get(mUpdateControlPos).value == null ? "" : mControls.get(mUpdateControlPos).value);
                        if (!TextUtils.isEmpty(event.content)) {
                            strBuilder.append(" " + event.content);
                        }
                        checkShowUpdate(mUpdateControlPos, strBuilder.toString());
                        mControls.get(mUpdateControlPos).value = strBuilder.toString();
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the editor that fits paramType. Text and scan inputs, phone, pickers, dialogs, rich
     * text and signatures all report back through activity results or EventBus. Unlisted types do
     * nothing.
     */
    private void onControlClick(WorksheetTemplateControl control, View view, int paramType) {

        // The "unnamed" placeholder text is not a real value. It is cleared before any editor
        // opens so it is not edited or saved as content.
        if (!TextUtils.isEmpty(control.value) && control.value.equals(getString(R.string.unnamed))) {
            control.value = "";
        }

        switch (paramType) {
            case 1:
            case 2:
                control.parseTextStrDefault();
                // Scan-only text controls open the scanner in text-input mode. The scanner is
                // tagged with this fragment's class and event id so the result returns here.
                if (control.textOnlyScan) {
                    Bundler.qRCodeScannerActivity()
                            .mIsInputText(true)
                            .mId(mEventBusId)
                            .photoDisabled(control.textScanPhotoDisabled)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .start(getActivity());
                } else {
                    Bundler.taskControlInputActivity(null, control.mControlId, WorkSheetRecordDetailFragment.class)
                            .mWorksheetTemplateControl(control)
                            .start(getActivity());
                }
                break;
            case 3:
                Bundler.editWorkSheetPhoneControlActivity(control.value, WorkSheetRecordDetailFragment.class, control.mControlId)
                        .start(getActivity());

                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //跳转编辑界面
                Bundler.taskControlInputActivity(null, control.mControlId, WorkSheetRecordDetailFragment.class)
                        .mWorksheetTemplateControl(control)
                        .start(getActivity());
                break;
            case 9:
            case 11:
                showRadioDialog(control, mUpdateControlPos);
                break;
            case 10:
                showCheckBoxDialog(control, mUpdateControlPos);
                break;
            case 15:
                showDatePicker(control);
                break;
            case 16:
                showDateTimePicker(control);
                break;
            case 19:
                showSelectAreaWindow(19);
                break;
            case 23:
                showSelectAreaWindow(23);
                break;
            case 24:
                showSelectAreaWindow(24);
                break;
            case 26:
                //人员
                if (control.mEnumDefault == 0) {
                    if (!TextUtils.isEmpty(control.value)) {
                        ArrayList<Contact> shieldList = (new Gson()).fromJson(control.value, new TypeToken<List<Contact>>() {
                        }.getType());
                        if (shieldList.size() > 0) {
                            showSingleMemberSelectBottomSheet(shieldList);
                        } else {
                            Bundler.addressBookSelectActivity(23,
                                    WorkSheetRecordDetailFragment.class, mRowId)
                                    .mShieldContactList(shieldList)
                                    .mMaxSelectableCount(1)
                                    .start(getActivity());
                        }

                    } else {
                        Bundler.addressBookSelectActivity(23,
                                WorkSheetRecordDetailFragment.class, mRowId)
                                .mMaxSelectableCount(1)
                                .start(getActivity());
                    }
                }
                break;
            case 27:
                //部门
                showSelectDepartment(control);
                break;
            case 28:
                // Only the five-star bar (1) and the bubble slider (2) have a picker. Other styles
                // ignore the click.
                switch (control.mEnumDefault) {
                    case 1:
                        //五颗星
                        showSelectStarBar(view);
                        break;
                    case 2:
                        //气泡滑杆
                        showSelectSeekBar(view);
                        break;
                }
                break;
            case 41:
                Bundler.richEditorActivity(WorkSheetRecordDetailFragment.class, mEventBusId, true)
                        .mContent(control.value)
                        .mControlId(control.mControlId)
                        .start(getActivity());
                break;
            case 42:

                control.parseFiledPermission();
                // Signatures can be changed only when the field permission allows editing;
                // otherwise the click does nothing.
                if (control.filedPermissionEdit) {
                    // An empty value or an empty JSON array means there is no signature yet, so
                    // the signature board opens. Otherwise the only offered action is deleting the
                    // existing one.
                    if (TextUtils.isEmpty(control.value) || "[]".equals(control.value)) {
                        Bundler.workSheetSignatureBoardActivity(mEventBusId, control.mControlId).start(getActivity());
                    } else {
                        new BottomSheet.Builder(getActivity()).title(R.string.signature_filed)
                                .sheet(R.string.delete, R.string.delete)
                                .listener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        if (item.getItemId() == R.string.delete) {
                                            checkShowUpdate(mUpdateControlPos, "");
                                            control.value = "";
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // Returning false leaves the menu click unconsumed.
                                        return false;
                                    }
                                })
                                .show();
                    }
                }

                break;
            case 101:
                //此类型时，具体的类型在mOrginType
                onControlClick(control, view, control.mOrginType);
                break;
        }
    }

    @Subscribe
    public void onEventRichEditorResult(EventRichEditorResult event) {
        // Rich-text results are matched by this instance's event id. The target control is looked
        // up by control id, not by mUpdateControlPos.
        if (mEventBusId.equals(event.mId)) {
            String newStr = event.mContent;
            int position = getPositionByControlId(event.mControlId);

            checkShowUpdate(position, newStr);
            mControls.get(position).value = newStr;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventWorkSheetSignatureEnd(EventWorkSheetSignatureEnd event) {
        if (!TextUtils.isEmpty(mEventBusId) && mEventBusId.equals(event.mId)) {
            int position = getPositionByControlId(event.mControlId);

            WorksheetTemplateControl control = mControls.get(position);

            // The control is flagged as uploading before the list refreshes, so the row can show
            // upload state straight away.
            control.uploading = true;

            AttachmentUploadInfo uploadInfo = event.mImage;
            uploadInfo.controlId = event.mControlId;
            ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
            list.add(uploadInfo);
            // The value becomes a one-element JSON array holding just this upload. It replaces any
            // earlier signature and is set before the upload finishes.
            checkShowUpdate(position, mGson.toJson(list));
            control.value = mGson.toJson(list);
            mAdapter.notifyDataSetChanged();
            //上传
            doSignatureUpload(uploadInfo);
        }
    }

    private void doSignatureUpload(final AttachmentUploadInfo info) {
        info.status = 2;
        util().qiNiuUploadManage()
                .upload(info, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Cancellation is polled from the status field. Status 4 stops the upload.
                        // The other codes used here are 2 while uploading, 1 on success and 3 on
                        // failure.
                        return info.status == 4;
                    }
                })
                .compose(RxUtil.<QiNiuUploadResult>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {

                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // uploadTime is set only on the first progress callback, so later progress
                        // events keep the original start time.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(result.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        refreshSignatureView(info);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        info.ext = FileUtil.getFileExtension(info.key);
                        try {
                            File file = new File(info.originalFileFullPath);
                            file.delete();
                            // After completion the local file is deleted and the path now points
                            // at the server copy. For example, server "s" and key "k" give "s/k".
                            info.originalFileFullPath = info.server + "/" + info.key;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshSignatureView(info);
                        try {
                            // uploading is cleared on completion whether info.result was true or
                            // false. If the control is no longer in mControls, the lookup failure
                            // is caught.
                            int position = getPositionByControlId(info.controlId);
                            mControls.get(position).uploading = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        info.status = 3;
                        info.percent = 0;
                        refreshSignatureView(info);

                        try {
                            // On error the control is also flagged with hasUploadFileError,
                            // besides clearing uploading.
                            int position = getPositionByControlId(info.controlId);
                            mControls.get(position).uploading = false;
                            mControls.get(position).hasUploadFileError = true;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Replaces the control's whole value with a JSON array holding only this one info, so the
     * control carries a single attachment at a time. The full list is then redrawn.
     */
    private void refreshSignatureView(AttachmentUploadInfo info) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        infos.add(info);
        int position = getPositionByControlId(info.controlId);
        try {
            mControls.get(position).value = mGson.toJson(infos);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("拍照记录详情Fragment:onDestroy");
    }

    private void showSingleMemberSelectBottomSheet(ArrayList<Contact> contacts) {
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        // Needs at least one contact, since an empty list throws here. Only the first contact is
        // offered.
        final Contact contact = contacts.get(0);
        contacts.clear();
        builder.title(contact.fullName)
                .sheet(R.string.change, R.string.change)
                .sheet(R.string.look_personal_detail, R.string.look_personal_detail)
                .sheet(R.string.remove, R.string.remove)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.change:

                                // A maximum of one selection keeps the control to a single member.
                                Bundler.addressBookSelectActivity(23, WorkSheetRecordDetailFragment.class, mRowId)
                                        .mShieldContactList(contacts)
                                        .mMaxSelectableCount(1)
                                        .start(getActivity());
                                break;
                            case R.string.look_personal_detail:
                                Bundler.contactDetailActivity(contact.contactId)
                                        .start(getActivity());
                                break;
                            case R.string.remove:
                                showRemoveUserDialog(contact);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }).show();
    }

    private void showPhoneBottomSheet(WorksheetTemplateControl control) {
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        builder.title(control.value)
                .sheet(R.string.call_num, R.string.call_num)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.call_num:
                                AppOpenUtil.call(getActivity(), control.value);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }).show();
    }


    private boolean hasChangeOwnerPermission() {
        // The permission comes only from allowEdit of the loaded row. It stays false until the row
        // detail is set.
        return mRowDetailData != null ? mRowDetailData.allowEdit : false;
    }


    private void setEmptyToolBarTitle() {
        getActivity().setTitle("");
    }

    /**
     * OutPositon indexes the relation control in mControls. position indexes the row inside that
     * control's JSON list.
     */
    private void showDeleteRelationRowDialog(final int OutPositon, final int position, String dialogTitle) {
        new DialogBuilder(getActivity())
                .title(getString(R.string.confirm_delete_rel_row_content))
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // 删除关联关系
                        mUpdateControlPos = OutPositon;
                        String json = mControls.get(OutPositon).value;
                        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                        try {
                            datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                        } catch (Exception e) {
                            L.e(e);
                        }
                        // An out-of-range index ends the handler without changes. So does a value
                        // that fails to parse, because datalist then stays the empty list.
                        if (datalist == null || datalist.size() <= position) return;
                        datalist.remove(position);
                        // checkShowUpdate receives the new JSON while mControls still holds the
                        // old value.
                        checkShowUpdate(mUpdateControlPos, mGson.toJson(datalist));
                        //refresh mControls
                        mControls.get(OutPositon).value = mGson.toJson(datalist);

                        //refresh related control's value
                        JsonParser jsonParser = new JsonParser();
                        // Controls whose mDataSource contains the relation control's id hold
                        // values derived from its rows. They are cleared and rebuilt from the rows
                        // that remain. Unrelated controls are left untouched.
                        for (WorksheetTemplateControl it : mControls) {
                            if (!TextUtils.isEmpty(it.mDataSource) && it.mDataSource.contains(mControls.get(mUpdateControlPos).mControlId)) {
                                it.value = "";
                            } else {
                                continue;
                            }
                            for (WorkSheetRelevanceRowData data : datalist) {
                                JsonObject js = jsonParser.parse(data.sourcevalue).getAsJsonObject();
                                if (TextUtils.isEmpty(it.mSourceContrilId) || !js.has(it.mSourceContrilId)) {
                                    continue;
                                }
                                try {
                                    ArrayList<String> mOrginValue = mGson.fromJson(it.value, new TypeToken<List<String>>() {
                                    }.getType());
                                    // it.value was set to an empty string just above, which Gson
                                    // reads as null, so the first matching row starts a fresh
                                    // list. For example, two remaining rows holding "a" and "b"
                                    // under mSourceContrilId end as ["a","b"].
                                    if (mOrginValue == null) mOrginValue = new ArrayList<>();
                                    mOrginValue.add(getJsonString(it.mSourceContrilId, js));
                                    it.value = mGson.toJson(mOrginValue);
                                } catch (Exception ignore) {
                                    L.d(ignore.getMessage());
                                }
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                    }
                })
                .show();
    }

    /**
     * Returns "" on any failure, such as a missing key or a value with no string form.
     */
    private String getJsonString(String key, JsonObject jsonObject) {
        String retval = "";
        try {
            retval = jsonObject.get(key).getAsString();
        } catch (Exception ignored) {
        }
        return retval;
    }

    /**
     * 新建关联记录后更新关联控件
     *
     * @param event
     */
    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        //这个根据dataSource筛选一下class
        if (mControl == null || !event.check(WorkSheetRecordDetailFragment.class, mControl.mDataSource)) {
            // Events raised for another class or another data source are ignored. The same applies
            // when no relation control is pending.
            return;
        }
        // With no button bound to both addRelationControl and relationControl, the record is saved
        // through the presenter. This happens only for single relevance or when there is no button
        // at all.
        if (mAddRelevanceBtn == null || TextUtils.isEmpty(mAddRelevanceBtn.addRelationControl) || TextUtils.isEmpty(mAddRelevanceBtn.relationControl)) {
            if (mRelevanceTemplate != null) {
                // The relevance template is attached before saving, so the record is written
                // against that template.
                event.mWorkSheetRecordHistoryEntity.mTemplates = mRelevanceTemplate;
            }
            if (mIsSingleRelevance || mAddRelevanceBtn == null) {
                mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, mUpdateControlPos);
            }
        }



        //比对是不是这个按钮产生

        if (mAddRelevanceBtn != null && event.mBtnId != null && mAddRelevanceBtn.btnId.equals(event.mBtnId)) {
            if (mIsSingleRelevance) {//单关联
                if (!TextUtils.isEmpty(mUpdateRelevanceRelevanceRowId)) {//为child 单关联
                    if (isEditMode()) {
                    }
                    if (mUpdateRelevanceRelevanceControl != null) {
                    }
                }
            } else {//多关联
                //1.新增
                //1.1 关联1 更新数量
                //1.2 关联多 无
                //2.更新
                //2.1 关联1 移动位置显示更新
                //2.2 关联多 无
                String[] datas = event.mWorkSheetRecordHistoryEntity.mDatas;
                String relationRowId = "";
                if (datas != null && datas.length > 0) {
                    // Only the first entry of mDatas is read for the related rowid.
                    relationRowId = JSONObject.parseObject(datas[0]).getString("rowid");
                }
                //新增
                if (TextUtils.isEmpty(mUpdateRelevanceRelevanceRowId)) {
                    if (!TextUtils.isEmpty(relationRowId)) {//是1对1
                        //更新关联关系
                        try {
                            // The control value holds a count as text, so "3" becomes "4". A
                            // non-numeric value throws and leaves the count unchanged.
                            Integer count = Integer.parseInt(mControl.value);
                            count++;
                            mControl.value = String.valueOf(count);
                            refreshRelevanceView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                //更新
                else {
                    if (isEditMode() || TextUtils.isEmpty(relationRowId)) {//1对多
                    } else {//1对1

                    }
                    // Clears the update target so the next event from this button is treated as a
                    // new record.
                    mUpdateRelevanceRelevanceControl = null;
                    mUpdateRelevanceRelevanceRowId = "";
                }
            }
            refreshButtonInfo();
            // Clearing the button means later events with the same btnId no longer match.
            mAddRelevanceBtn = null;
        }
    }

    //更新当前关联关系，更新条数和流程节点

    @Override
    public void updateCurrentRelRowSuccess() {
        //更新该关联字段的当前关联条数
        try {
            // Every relevance control whose id matches mControl gets its count text raised by one.
            // Each match redraws the view.
            for (WorksheetTemplateControl control : mRelevanceControls) {
                if (mControl != null && mControl.mControlId.equals(control.mControlId)) {
                    int count = Integer.parseInt(control.value);
                    count++;
                    control.value = count + "";
                    refreshRelevanceView();
                }
            }
            //添加已选子表触发流程
            if (mAddRelevanceBtn != null && mAddRelevanceBtn.workflowType == 1) {
                doWorkFlowBtn(mAddRelevanceBtn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改已关联字段值

    @Override
    public void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> recordListEntityList, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
        try {
            //workSheetRecordHistoryEntity.mDatas这里面是值

            //获取所有的值
            //[{"9ded2334-cb14-47f0-9d86-d7b2b77e9f34":"a"}]
            ArrayList<String> sourceValues = new ArrayList<>(Arrays.asList(workSheetRecordHistoryEntity.mDatas));

            //获取刚才新建记录的名称，关联表rowId
            ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
            for (WorksheetRecordListEntity entity : recordListEntityList) {
                WorkSheetRelevanceRowData mData = new WorkSheetRelevanceRowData();
                mData.name = entity.mTitle;
                mData.sid = entity.getRowId();
                // sourcevalue is taken from mDatas at the entity's index in the result list, so
                // mDatas must line up one-to-one with recordListEntityList.
                mData.sourcevalue = sourceValues.get(recordListEntityList.indexOf(entity));
                datalist.add(mData);
            }

            // mUpdateRelevanceRelevanceControl must be set before this callback. If it is null the
            // exception is caught, and both the update request and the reset below are skipped.
            mUpdateRelevanceRelevanceControl.value = mGson.toJson(datalist);
            mPresenter.updateRelRelRow(mControl.mDataSource, mUpdateRelevanceRelevanceRowId, mUpdateRelevanceRelevanceControl, mControl.viewId, mControl.appId, mInstanceId, mWorkId);

            //重置数据
            mUpdateRelevanceRelevanceControl = null;
            // The target is reset as soon as the request is sent, not when it succeeds.
            mUpdateRelevanceRelevanceRowId = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateRelRelRowSuccess() {
        //添加已选子表触发流程
        if (mAddRelevanceBtn != null && mAddRelevanceBtn.workflowType == 1) {
            doWorkFlowBtn(mAddRelevanceBtn);
        }
    }

    @Override
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> recordListEntityList, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, int position) {
        try {
            //workSheetRecordHistoryEntity.mDatas有值
            mControls.get(mUpdateControlPos).relationControls = mRelevanceTemplate.mControls;
            //获取刚才新建记录的值
            ArrayList<String> sourceValues = new ArrayList<>(Arrays.asList(workSheetRecordHistoryEntity.mDatas));

            JsonParser jsonParser = new JsonParser();
            for (String data : sourceValues) {
                JsonObject js = jsonParser.parse(data).getAsJsonObject();
                for (WorksheetTemplateControl wtc : mControls) {
                    // Unlike the delete path, derived controls are not cleared first. Each new
                    // record's value is appended to the existing list.
                    if (!TextUtils.isEmpty(wtc.mDataSource) && wtc.mDataSource.contains(mControls.get(mUpdateControlPos).mControlId) && !TextUtils.isEmpty(wtc.mSourceContrilId) && js.has(wtc.mSourceContrilId)) {
                        try {
                            ArrayList<String> mOrginValue = mGson.fromJson(wtc.value, new TypeToken<List<String>>() {
                            }.getType());
                            if (mOrginValue == null) mOrginValue = new ArrayList<>();
                            mOrginValue.add(getJsonString(wtc.mSourceContrilId, js));
                            wtc.value = mGson.toJson(mOrginValue);
                        } catch (Exception ignore) {
                            L.d(ignore.getMessage());
                        }
                    }
                }
            }

            String json = mControls.get(mUpdateControlPos).value;
            ArrayList<WorkSheetRelevanceRowData> datalist;
            try {
                datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
            } catch (Exception e) {
                datalist = new ArrayList<>();
                L.e(e);
            }
            // An empty value parses to null, so a new list is started. New rows are appended after
            // existing ones, so two existing rows plus one new give three.
            if (datalist == null) {
                datalist = new ArrayList<>();
            }
            for (WorksheetRecordListEntity entity : recordListEntityList) {
                WorkSheetRelevanceRowData mData = new WorkSheetRelevanceRowData();
                mData.name = entity.mTitle;
                mData.sid = entity.getRowId();
                mData.sourcevalue = sourceValues.get(recordListEntityList.indexOf(entity));
                datalist.add(mData);
            }
            mControls.get(mUpdateControlPos).value = mGson.toJson(datalist);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles rows picked in the relevance selector. It acts only when the event targets this
     * fragment and the control currently being edited, and it writes into the control at
     * mUpdateControlPos.
     */
    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {
        if (mControl == null) return;
        if (event.check(WorkSheetRecordDetailFragment.class, mControl.mControlId)) {
            mControls.get(mUpdateControlPos).relationControls = event.mRelationControls;
            JsonParser jsonParser = new JsonParser();
            for (String data : event.mSourceValue) {
                JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
                for (WorksheetTemplateControl control : mControls) {
                    // Any control whose data source references the edited relation control is
                    // filled from the picked row's field named by its mSourceContrilId.
                    if (!TextUtils.isEmpty(control.mDataSource) && control.mDataSource.contains(mControls.get(mUpdateControlPos).mControlId)) {
                        if (!TextUtils.isEmpty(control.mSourceContrilId) && jsonObject.has(control.mSourceContrilId)) {
                            try {
                                Gson gson = new Gson();
                                ArrayList<String> mOrginValue = gson.fromJson(control.value, new TypeToken<List<String>>() {
                                }.getType());
                                if (mOrginValue == null) {
                                    mOrginValue = new ArrayList<String>();
                                }
                                mOrginValue.add(getJsonString(control.mSourceContrilId, jsonObject));
                                try {
                                    // A literal "[]" counts as an empty value. The value taken is
                                    // always the list's first element, not the one just appended.
                                    control.value = "[]".equals(mOrginValue.get(0)) ? "" : mOrginValue.get(0);
                                    // 如果是关联一条数据 要解析一下
                                    String json = control.value;
                                    ArrayList<RelevanceControl> datalist = null;
                                    try {
                                        Gson gson1 = new Gson();
                                        // gson解析关联一条数据
                                        datalist = gson1.fromJson(json, new TypeToken<List<RelevanceControl>>() {
                                        }.getType());
                                    } catch (Exception e) {
                                        L.e(e);
                                    }
                                    if (datalist != null && !datalist.isEmpty()) {
                                        control.value = datalist.get(0).name;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                L.d(e.getMessage());
                            }
                        }
                    }
                }
            }
            String json = mControls.get(mUpdateControlPos).value;
            ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
            try {
                Gson gson1 = new Gson();
                // A null or unparsable existing value starts an empty list. New picks are appended
                // to the rows already related, not substituted for them.
                datalist = gson1.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
            } catch (Exception e) {
                L.e(e);
            }

            if (datalist == null) {
                datalist = new ArrayList<>();
            }
            for (WorksheetRecordListEntity entity : event.selectedList) {
                WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                data.name = entity.mTitle;
                data.sid = entity.getRowId();
                // Source values are matched to picked rows by index, so mSourceValue must be in
                // the same order as selectedList. With duplicate entries, indexOf returns the
                // first match, so duplicates share one source value.
                data.sourcevalue = event.mSourceValue.get(event.selectedList.indexOf(entity));
                datalist.add(data);
            }
            // Runs while the control still holds its old value; keep it before the assignment
            // below.
            checkShowUpdate(mUpdateControlPos, mGson.toJson(datalist));
            mControls.get(mUpdateControlPos).value = mGson.toJson(datalist);
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean checkHasEditPermission(int position) {
        if (isFromBin) {
            return true;
        }
        // Returns true when the field must not be edited, despite the name. Recycle-bin records
        // are always blocked, and the row-level checks are skipped while there is no row detail
        // yet (a new record).
        if (mRowDetailData != null) {//新记录不判断
            if (checkControlNoEditPermission(mControls.get(position))) {//不可编辑
                return true;
            } else if (!mRowDetailData.allowEdit) {
                return true;
            }
        }
        // Type 30 controls are blocked in every mode. Only the field-permission branch below shows
        // a message; the other branches block silently.
        if (mControls.get(position).mType == 30) {
            return true;
        } else if (!TextUtils.isEmpty(mControls.get(position).controlPermissions)) {
            mControls.get(position).parseFiledPermission();
            // Field-level edit permission is ignored while adding a record.
            if (!mControls.get(position).filedPermissionEdit && !isAddRecord) {
                showMsg(R.string.no_permission);
                return true;
            }
        }
        return false;
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
    }

    @Override
    public void getWorkflowRowDetail(WorkSheetAndRowIdData workSheetAndRowIdData) {

    }

    @Override
    protected void initData() {
        // Three load paths: adding a record, a workflow instance, or an existing record. Country
        // codes are set up on every path.
        if (isAddRecord) {
            // For a type 29 stage group, the related row is fetched first;
            // renderStageRelevanceRowDetail then finishes the add-record setup.
            if (mStageViewGroupControl != null && mStageViewGroupControl.mType == 29) {
                mPresenter.getStageRelevanceRowById(mStageViewGroupControl);
            } else {
                initAddRecordData();
            }
        } else if (mIsFromWorkFlow) {
            mPresenter.getWorkFlowDetail(mInstanceId, mWorkId, mWorkflowFormProperties);
        } else {
            if (mRemoveIndex != null) {
                mRemoveIndex.clear();
            }
            mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, true, null);
            // Recycle-bin records never request a comment count. The count key is the worksheet id
            // and row id joined by "|", e.g. "ws1|row9".
            if (!isFromBin)
                mPresenter.getCommentNum(mWorkSheetId + "|" + mRowId);
        }
        initCountryCode();
    }

    @Override
    public void renderCommentCount(int count) {
        mRlCommentNum.setVisibility(View.VISIBLE);
        mTopicCount = count;
        refreshCount();
        refreshRelevanceView();
    }


    @Override
    public void renderStageRelevanceRowDetail(String rowJson, ArrayList<WorksheetTemplateControl> receiveControls) {
        if (mStageViewGroupControl != null) {
            mStageViewGroupControl.mDefault = rowJson;
            mStageViewGroupControl.relationControls = receiveControls;
            initAddRecordData();
        }
    }

    /**
     * The template is rendered before cloning so the snapshot holds this record's controls.
     */
    @Override
    public void initAddRecordData() {
        renderWorkSheetDetail(mWorksheetTemplateEntity);
        cloneCreateControls();
        mAdapter.setWorkSheetDetail(mWorkSheetDetail);
    }


    private void initCountryCode() {
        mAllCountryCodes = PhoneNumUtils.getCountryCodes(getActivity());
        mAdapter.setCountryCodes(mAllCountryCodes);
    }

    /**
     * Replaces the snapshot with clones of the current controls; if mControls is null the snapshot
     * ends up empty.
     */
    private void cloneCreateControls() {
        tempControls.clear();
        if (mControls != null) {
            for (WorksheetTemplateControl control : mControls) {
                tempControls.add(control.clone());
            }
        }
    }

    private void cloneTemplateControls() {
        ArrayList<WorksheetTemplateControl> newTempControls = new ArrayList<>();
        for (WorksheetTemplateControl control : tempControls) {
            newTempControls.add(control.clone());
        }
        tempControls = newTempControls;
    }

    @Override
    public void giveUpChange() {
        renderControls(tempControls, true);
        changeToEditMode(false);
    }

    @Override
    public void exitAndSaveLastData() {
        cloneCreateControls();
    }


    private void otherControlCopyAction(final String value) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.copy_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The position follows the item order in R.array.copy_action; only the
                        // first item (copy) is handled.
                        switch (position) {
                            case 0:
                                AppUtil.copy(value);
                                showMsg(R.string.copy_result);
                                break;
                        }
                    }
                }).show();
    }


    private void phoneLongClickAction(final WorksheetTemplateControl control) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.phone_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions follow R.array.phone_click_action: 0 dials, 1 copies.
                        // Reordering the array changes the behaviour.
                        switch (position) {
                            case 0:
                                AppOpenUtil.call(getActivity(), control.value);
                                break;
                            case 1:
                                AppUtil.copy(control.value);
                                showMsg(R.string.copy_result);
                                break;
                        }
                    }
                }).show();
    }


    private void emilLongClickAction(final WorksheetTemplateControl control) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.email_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions follow R.array.email_click_action: 0 opens a mail to the
                        // address, 1 copies.
                        switch (position) {
                            case 0:
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                            case 1:
                                AppUtil.copy(control.value);
                                showMsg(R.string.copy_result);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Removes the contact from the control at mUpdateControlPos, so that position must be set
     * before this opens. Matching uses Contact.equals.
     */
    private void showRemoveUserDialog(final Contact contact) {
        ArrayList<TitleBottomSheetEntity> entities = new ArrayList<>();
        TitleBottomSheetEntity entity = new TitleBottomSheetEntity(R.string.remove,
                getString(R.string.remove), 0, ContextCompat.getColor(getContext(), R.color.red));
        entities.add(entity);
        new TitleBottomSheet.Builder(getActivity())
                .setSheetTitle(contact.fullName)
                .setEntityList(entities)
                .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                    @Override
                    public void itemClick(int id, BottomSheetDialog dialog) {
                        switch (id) {
                            case R.string.remove:
                                ArrayList<Contact> contacts = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
                                }.getType());
                                if (contacts.contains(contact)) {
                                    contacts.remove(contact);
                                }
                                String newValue = mGson.toJson(contacts);
                                // Called before the new value is stored, as elsewhere in this
                                // class.
                                checkShowUpdate(mUpdateControlPos, newValue);
                                mControls.get(mUpdateControlPos).value = newValue;
                                checkControlsTextStitching(mControls.get(mUpdateControlPos));
                                break;
                        }
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Only leaving edit mode clears mIsEditMode here; the listener is told in both directions.
     */
    private void changeToEditMode(boolean editMode) {
        if (!editMode) {
            mIsEditMode = false;
        }
        if (mOnRecordDetailActionListener != null)
            mOnRecordDetailActionListener.changeToEditMode(editMode);
    }

    private void startApprovalDetailActivity(RelevanceControl relevanceControl) {
        JSONObject orgnizationObject = null;
        String orgnizations = util().preferenceManager().uGet("company_without_my_friends", "");
        JSONArray orgnizationsArr = JSONArray.parseArray(orgnizations);
        String projectId = relevanceControl.projectId;
        // Without a project id on the row, the current organization stored in preferences is used.
        if (TextUtils.isEmpty(projectId)) {//没有projectId  取当前所在组织
            String orgnization = util().preferenceManager().uGet("company_current", "");
            if (!TextUtils.isEmpty(orgnization)) {
                projectId = mGson.fromJson(orgnization, CompanyVM.class).getData().companyId;
            }
        }
        if (projectId != null && orgnizationsArr != null && orgnizationsArr.size() != 0) {
            for (int i = 0; i < orgnizationsArr.size(); ++i) {
                JSONObject object = orgnizationsArr.getJSONObject(i);
                // An organization matches when its JSON text contains the project id anywhere. If
                // several match, the last one wins.
                if (object.toString().contains(projectId)) {
                    orgnizationObject = object;
                }
            }
        }
        // No matching organization means the approval detail cannot be opened, and a permission
        // message is shown instead.
        if (orgnizationObject == null) {
            showMsg(R.string.not_permisson_to_look_examine_message);
        } else {
            JSONObject propsObject = new JSONObject();
            propsObject.put("id", relevanceControl.sid);

            // The date is sent only when ext2 is not blank.
            if (!StringUtil.isBlank(relevanceControl.ext2)) {
                propsObject.put("date", relevanceControl.ext2);
            }

            JSONObject initialRouteObject = new JSONObject();
            initialRouteObject.put("props", propsObject);
            initialRouteObject.put("path", "Approval/FormDetail");

            RNIntentUtil.jumpToRN(getActivity(), util(), projectId, orgnizationObject, initialRouteObject);
        }
    }

    @Override
    public void previewNode(Node node) {
        // Falls back to the "unnamed" string when the title control is empty.
        String title = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
        PreviewUtil.previewNodeFrom(getActivity(), node, 6, mSourceId, title);
    }

    @Override
    public void setWorkSheetId(String workSheetId) {
        mWorkSheetId = workSheetId;
    }

    /**
     * Both indexes are kept in fields for the sheet callback. inPos must be a valid index into the
     * relation list parsed from the control at outPos.
     */
    private void showDelectRelevanceBottomSheet(final int outPos, final int inPos) {
        mUpdateControlPos = outPos;
        mUpdateRelevancePos = inPos;
        WorksheetTemplateControl taskCustomControl = mControls.get(outPos);
        ArrayList<RelevanceControl> datalist = new ArrayList<>();
        datalist = mGson.fromJson(taskCustomControl.value, new TypeToken<List<RelevanceControl>>() {
        }.getType());
        final RelevanceControl relevanceControl = datalist.get(inPos);
        BottomSheet.Builder deleteRelevance = new BottomSheet.Builder(getActivity());
        // Deleted related rows are listed without a title.
        if (!relevanceControl.isDeleted()) {
            deleteRelevance.title(relevanceControl.name);
        }
        deleteRelevance.sheet(R.string.delete_relevance, R.string.delete_relevance);
        final ArrayList<RelevanceControl> finalDatalist = datalist;
        deleteRelevance.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.string.delete_relevance:
                        if (relevanceControl != null) {
                            // Removes the entry at inPos from the list parsed when the sheet
                            // opened, then writes the whole list back as JSON.
                            finalDatalist.remove(inPos);
                            checkShowUpdate(mUpdateControlPos, mGson.toJson(finalDatalist));
                            mControls.get(outPos).value = mGson.toJson(finalDatalist);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        deleteRelevance.show();
    }

    @Subscribe
    public void onEventProjectDeleted(EventProjectDeleted eventProjectDeleted) {
        // Only acts on real deletions that carry a project id.
        if (mControls != null && eventProjectDeleted.isDelete && !TextUtils.isEmpty(eventProjectDeleted.projectId)) {
            for (WorksheetTemplateControl taskCustomControl : mControls) {
                // Only type 21 controls are scanned.
                if (taskCustomControl.mType == 21) {
                    ArrayList<RelevanceControl> datalist = new ArrayList<>();
                    datalist = mGson.fromJson(taskCustomControl.value, new TypeToken<List<RelevanceControl>>() {
                    }.getType());
                    if (datalist == null) {
                        continue;
                    }
                    for (RelevanceControl relevanceControl : datalist) {
                        // A matching entry is blanked but kept, with its sid unchanged, so the
                        // list keeps its length and order.
                        if (relevanceControl.sid.equals(eventProjectDeleted.projectId)) {
                            relevanceControl.sidext = "";
                            relevanceControl.accountId = "";
                            relevanceControl.fullname = "";
                            relevanceControl.avatar = "";
                            relevanceControl.name = "";
                            relevanceControl.ext1 = "";
                            relevanceControl.ext2 = "";
                            taskCustomControl.value = mGson.toJson(datalist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onSheduleDeleted(ScheduleExitEvent scheduleExitEvent) {
        // Only deletions that carry a non-empty id are handled; the mControls check covers events
        // that arrive before controls exist.
        if (mControls != null && scheduleExitEvent.mScheduleDetailVM != null && scheduleExitEvent.isDelete && !TextUtils.isEmpty(scheduleExitEvent.mScheduleDetailVM.getId())) {
            for (WorksheetTemplateControl taskCustomControl : mControls) {
                // Type 21 controls hold a JSON array of RelevanceControl.
                if (taskCustomControl.mType == 21) {
                    ArrayList<RelevanceControl> datalist = new ArrayList<>();
                    datalist = mGson.fromJson(taskCustomControl.value, new TypeToken<List<RelevanceControl>>() {
                    }.getType());
                    // Gson returns null for a null or empty value, so such controls are skipped.
                    if (datalist == null) {
                        continue;
                    }
                    for (RelevanceControl relevanceControl : datalist) {
                        // Every entry's sid must be non-null here. A matching entry keeps its sid
                        // and type but loses its display fields, so the list length is unchanged.
                        if (relevanceControl.sid.equals(scheduleExitEvent.mScheduleDetailVM.getId())) {
                            relevanceControl.sidext = "";
                            relevanceControl.accountId = "";
                            relevanceControl.fullname = "";
                            relevanceControl.avatar = "";
                            relevanceControl.name = "";
                            relevanceControl.ext1 = "";
                            relevanceControl.ext2 = "";
                            // The whole list is written back after each match, not once per
                            // control.
                            taskCustomControl.value = mGson.toJson(datalist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void showRelevanceBottomSheet() {

        new BottomSheet.Builder(getActivity()).title(R.string.select_relevance_type).sheet(R.menu.menu_select_relevance).listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu ids map to relevance type codes: task 1, project 2, schedule 3, approval 5.
                switch (item.getItemId()) {
                    case R.id.menu_task:
                        goToAssociatedControls(1);
                        break;
                    case R.id.menu_project:
                        goToAssociatedControls(2);
                        break;
                    case R.id.menu_schedule:
                        goToAssociatedControls(3);
                        break;
                    case R.id.menu_approval:
                        goToAssociatedControls(5);
                        break;
                }
                return false;
            }
        }).show();
    }

    /**
     * Type 3 uses the schedule picker keyed by mWorkSheetId, which the schedule handlers check.
     * Type 4 uses the file picker keyed by mRowId, which kcNodeSelectedEvent checks. Every other
     * type uses the associated-controls screen with mRowId.
     */
    private void goToAssociatedControls(int type) {
        if (type == 3) {
            Bundler.scheduleSelectActivity().clazz(WorkSheetRecordDetailFragment.class).id(mWorkSheetId).start(getActivity());
        } else if (type == 4) {
            Bundler.selectFileActivity(1).mClass(WorkSheetRecordDetailFragment.class).mId(mRowId).source_type(1).source_id(mWorkSheetId).start(getActivity());
        } else {
            Bundler.associatedControlsActivity(type, 1, mWorkSheetId, WorkSheetRecordDetailFragment.class, mRowId).start(getActivity());
        }
    }

    @Subscribe
    public void associatedControlsEvent(AssociatedControlsEvent associatedControlsEvent) {
        // Only events tagged with this class and mRowId are taken, so other record screens ignore
        // them.
        if (associatedControlsEvent != null && associatedControlsEvent.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            if (associatedControlsEvent.mRelevanceControl != null) {
                mAddRelevanceControl = associatedControlsEvent.mRelevanceControl;
                RelevanceControl relevanceControl = associatedControlsEvent.mRelevanceControl;
                DeleteRelevanceData deleteRelevanceData = new DeleteRelevanceData();
                deleteRelevanceData.type = relevanceControl.type;
                deleteRelevanceData.sid = relevanceControl.sid;
                deleteRelevanceData.isd = false;
                deleteRelevanceData.sidext = relevanceControl.sidext;
                // The list change and adapter refresh run on the UI thread. The runnable reads the
                // field mAddRelevanceControl, not the local, so it adds whatever that field holds
                // when it runs. getActivity() must be non-null.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRelevanceList == null) {
                            mRelevanceList = new ArrayList<RelevanceControl>();
                        }
                        mRelevanceList.add(mAddRelevanceControl);
                        // checkShowUpdate runs before the control's value is overwritten, so it
                        // still sees the previous value.
                        checkShowUpdate(mUpdateControlPos, mGson.toJson(mRelevanceList));
                        mControls.get(mUpdateControlPos).value = mGson.toJson(mRelevanceList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Subscribe
    public void scheduleSelectEvent(ScheduleSelectEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId)) {
            RelevanceControl control = new RelevanceControl();
            control.name = event.mScheduleDetailVM.getData().name;
            // An empty recurringTime gives type 3; any recurrence gives type 7.
            if (TextUtils.isEmpty(event.mScheduleDetailVM.getData().recurringTime)) {
                control.type = 3;
            } else {
                control.type = 7;
            }
            control.sid = event.mScheduleDetailVM.getData().id;
            control.sidext = event.mScheduleDetailVM.getRecurTime();
            control.avatar = event.mScheduleDetailVM.getData().createAccount.avatar;
            control.fullname = event.mScheduleDetailVM.getData().createAccount.fullName;
            control.accountId = event.mScheduleDetailVM.getData().createAccount.contactId;
            // Forwarded under mRowId so that associatedControlsEvent's own check passes.
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    @Subscribe
    public void scheduleCreateEvent(ScheduleCreateEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId)) {
            RelevanceControl control = new RelevanceControl();
            control.name = event.mScheduleDetailVM.getData().name;
            // Created schedules always get type 3, whatever their recurrence.
            control.type = 3;
            control.sid = event.mScheduleDetailVM.getData().id;
            control.sidext = event.mScheduleDetailVM.getRecurTime();
            control.avatar = event.mScheduleDetailVM.getData().createAccount.avatar;
            control.fullname = event.mScheduleDetailVM.getData().createAccount.fullName;
            control.accountId = event.mScheduleDetailVM.getData().createAccount.contactId;
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    @Subscribe
    public void kcNodeSelectedEvent(NodeSelectResultEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            RelevanceControl control = new RelevanceControl();
            // Only the first selected node is used; the list must be non-empty.
            control.name = FileUtil.getFileNameWithoutExtension(event.mSelectedNodeList.get(0).node_name);
            control.type = 4;
            control.sid = event.mSelectedNodeList.get(0).node_id;
            control.sidext = "";
            control.avatar = event.mSelectedNodeList.get(0).createUser.avatar;
            control.fullname = event.mSelectedNodeList.get(0).createUser.fullName;
            control.accountId = event.mSelectedNodeList.get(0).createUser.contactId;
            control.ext1 = FileUtil.getFileExt(event.mSelectedNodeList.get(0).node_name);
            // ext1 is always stored with a leading dot: "pdf" becomes ".pdf", and ".pdf" is kept.
            if (!control.ext1.startsWith(".")) {
                control.ext1 = "." + control.ext1;
            }
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    private void moveToPosition(int n) {
        recyclerviewMoveToPosition(n);
    }

    /**
     * At or above the first visible item, scrollToPosition brings the item to the top. Inside the
     * visible range, scrolling by the child's top aligns it to the top; the child index is n -
     * firstItem, e.g. first 3 and n 5 gives child 2. Below the range, scrollToPosition only brings
     * it into view, and move records that case.
     */
    private void recyclerviewMoveToPosition(int n) {
        mIndex = n;

        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerViewCreate.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerViewCreate.getChildAt(n - firstItem).getTop();
            mRecyclerViewCreate.scrollBy(0, top);
        } else {
            mRecyclerViewCreate.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * The control value is a JSON list [start, end] in "yyyy-MM-dd HH:mm:ss". mStartCalendar stays
     * null unless a start is stored, so the picker gets a start bound only when one exists. The
     * end defaults to now.
     */
    private void selectEndTime(final int position) {
        final WorksheetTemplateControl customControl = mControls.get(position);
        mStartCalendar = null;
        mEndCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                    mStartCalendar = Calendar.getInstance();
                    Date endTime = DateUtil.getDate(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss");
                    mStartCalendar.setTime(endTime);
                }
                if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
                    Date endTime = DateUtil.getDate(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss");
                    mEndCalendar.setTime(endTime);
                }
            }
        }
        DatePickerUtil.endDatePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, new DatePickerUtil.DateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                // A picked day D becomes D 23:59:00.000, so a date-only end covers the whole day.
                mEndCalendar.set(Calendar.YEAR, year);
                mEndCalendar.set(Calendar.MONTH, monthOfYear);
                mEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
                mEndCalendar.set(Calendar.MINUTE, 59);
                mEndCalendar.set(Calendar.SECOND, 0);
                mEndCalendar.set(Calendar.MILLISECOND, 0);
                // Type 17 saves the date at once. Type 18 then asks for a time, which replaces
                // hour and minute while seconds stay 0. Other types save nothing.
                if (customControl.mType == 17) {
                    endSelectEndTime(mEndCalendar);
                } else if (customControl.mType == 18) {
                    DatePickerUtil.endTimePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, false, new DatePickerUtil.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(int hourOfDay, int minute, int second) {
                            mEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            mEndCalendar.set(Calendar.MINUTE, minute);
                            endSelectEndTime(mEndCalendar);
                        }
                    });
                }
            }

            @Override
            public void onClear() {
                // Clearing the end keeps the stored start, giving [start, ""]. Nothing happens
                // when no value is stored.
                if (!TextUtils.isEmpty(customControl.value)) {
                    ArrayList<String> dateTimeSolts = null;
                    dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<String> newDateStr = new ArrayList<String>();
                    newDateStr.add("");
                    newDateStr.add("");
                    if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                        newDateStr.remove(0);
                        newDateStr.add(0, dateTimeSolts.get(0));
                    }
                    refreshStartTime(newDateStr);
                }
            }
        });
    }

    /**
     * Always builds two elements, [stored start or "", new end]. It reads mUpdateControlPos rather
     * than the position given to selectEndTime, so both must name the same control.
     */
    private void endSelectEndTime(Calendar calendar) {
        WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                ArrayList<String> dateTime = new ArrayList<>();
                String startTime = dateTimeSolts.get(0);
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                dateTime.add(startTime);
                dateTime.add(endTime);
                refreshStartTime(dateTime);
            } else {
                ArrayList<String> dateTime = new ArrayList<>();
                String startTime = "";
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                dateTime.add(startTime);
                dateTime.add(endTime);
                refreshStartTime(dateTime);
            }
        } else {
            ArrayList<String> dateTime = new ArrayList<>();
            String startTime = "";
            String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            dateTime.add(startTime);
            dateTime.add(endTime);
            refreshStartTime(dateTime);
        }
    }

    private void selectStartTime(final int position) {
        final WorksheetTemplateControl customControl = mControls.get(position);
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = null;
        // The start comes from index 0, or is now when absent. The end bound is set only when
        // index 1 exists and is non-empty.
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                    Date startTime = DateUtil.getDate(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss");
                    mStartCalendar.setTime(startTime);
                }
                if (dateTimeSolts.size() >= 2) {
                    if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
                        mEndCalendar = Calendar.getInstance();
                        Date startTime = DateUtil.getDate(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss");
                        mEndCalendar.setTime(startTime);
                    }
                }
            }
        }


        DatePickerUtil.datePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, new DatePickerUtil.DateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                mStartCalendar.set(Calendar.YEAR, year);
                mStartCalendar.set(Calendar.MONTH, monthOfYear);
                mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A picked day becomes 00:00:00.000, so a date-only start begins the day.
                mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mStartCalendar.set(Calendar.MINUTE, 0);
                mStartCalendar.set(Calendar.SECOND, 0);
                mStartCalendar.set(Calendar.MILLISECOND, 0);
                if (customControl.mType == 17) {
                    endSelectStartTime(mStartCalendar);
                } else if (customControl.mType == 18) {
                    DatePickerUtil.timePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, false, true, new DatePickerUtil.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(int hourOfDay, int minute, int second) {
                            mStartCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            mStartCalendar.set(Calendar.MINUTE, minute);
                            endSelectStartTime(mStartCalendar);
                        }
                    });
                }
            }

            @Override
            public void onClear() {
                // Clearing the start keeps the stored end, giving ["", end]. With fewer than two
                // stored elements the result is ["", ""].
                if (!TextUtils.isEmpty(customControl.value)) {
                    ArrayList<String> dateTimeSolts = null;
                    dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<String> newDateStr = new ArrayList<String>();
                    newDateStr.add("");
                    newDateStr.add("");
                    if (dateTimeSolts != null && dateTimeSolts.size() > 1) {
                        newDateStr.remove(1);
                        newDateStr.add(dateTimeSolts.get(1));
                    }
                    // refreshStartTime receives the full two-element list from both the start and
                    // the end pickers.
                    refreshStartTime(newDateStr);
                }
            }
        });


    }

	/**
	 * Stores the picked start time together with the existing end time; if the start lies after
	 * the end, the end is moved to the last second of the start day.
	 */
	private void endSelectStartTime(Calendar calendar) {
		WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);
		if (!TextUtils.isEmpty(customControl.value)) {
			ArrayList<String> dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
			}.getType());
			if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
				ArrayList<String> dateTime = new ArrayList<>();
				String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				dateTime.add(startTime);
				Date endDate = null;
				String endTime = "";
				// The stored value is a JSON array of two strings, start then end. An empty end is
				// kept as an empty string.
				if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
					endTime = dateTimeSolts.get(1);
					// The end is parsed with minute precision, so any stored seconds play no part
					// in the comparison below.
					endDate = DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm");
				}
				// When the picked start lies after the stored end, the end is pushed to 23:59:59
				// of the picked day. For example, a start of 18:30 against an end of 09:00 gives
				// an end of 23:59:59 on the start's day.
				if (endDate != null && !TextUtils.isEmpty(endTime) && calendar.getTime().compareTo(endDate) > 0) {
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					calendar.set(Calendar.MILLISECOND, 0);
					endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				}
				dateTime.add(endTime);
				refreshStartTime(dateTime);
			} else {
				ArrayList<String> dateTime = new ArrayList<>();
				String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				String endTime = "";
				dateTime.add(startTime);
				dateTime.add(endTime);
				refreshStartTime(dateTime);
			}
		} else {
			ArrayList<String> dateTime = new ArrayList<>();
			String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
			String endTime = "";
			dateTime.add(startTime);
			dateTime.add(endTime);
			refreshStartTime(dateTime);
		}
	}

	private void refreshStartTime(ArrayList<String> dateTimeSolts){
		String value = mGson.toJson(dateTimeSolts);
		// This runs before the control's value is overwritten, so it still sees the previous
		// value. The text stitching runs after the write and sees the new one.
		checkShowUpdate(mUpdateControlPos,value);
		mControls.get(mUpdateControlPos).value = value;
		checkControlsTextStitching(mControls.get(mUpdateControlPos));
	}

	private void showSelectDepartment(WorksheetTemplateControl mControl) {
		if (mWorkSheetDetail != null) {
			// The worksheet detail's project id takes precedence over the argument.
			mProjectId = mWorkSheetDetail.mProjectId;
		}
		// Without a project id no department dialog is shown.
		if (TextUtils.isEmpty(mProjectId)) {
			return;
		} else if (mControl.mEnumDefault == 1) {

		}
		ArrayList<SelectDepartment> mSelectedDepartMents = new ArrayList<>();
		// An empty value or "[]" opens the dialog with no preselection.
		if (!TextUtils.isEmpty(mControl.value) && !mControl.value.equals("[]")) {
			mSelectedDepartMents = mGson.fromJson(mControl.value, new TypeToken<List<SelectDepartment>>() {
			}.getType());
		}
		// Single selection only.
		boolean isMulitiple = false;
		// The class and row id are passed so the result events can be matched back through
		// check().
		mSelectDepart = Bundler.selectDepartmentDialogFragment(mProjectId, WorkSheetRecordDetailFragment.class, mRowId, isMulitiple, mSelectedDepartMents).create();
		mSelectDepart.show(getActivity().getSupportFragmentManager(), "");
	}

	@Subscribe
	public void onRemoveDepartment(EventRemoveDepartment eventRemoveDepartment) {
		// Events are broadcast on the bus, so each handler acts only on events tagged with this
		// class and row id.
		if (eventRemoveDepartment.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			checkShowUpdate(mUpdateControlPos,"");
			mControls.get(mUpdateControlPos).value = "";
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onDepartSelected(EventDepartSelected eventDepartSelected) {
		if (eventDepartSelected.check(WorkSheetRecordDetailFragment.class, mRowId) && eventDepartSelected.mDepartments != null) {
			ArrayList<SelectDepartment> list = eventDepartSelected.mDepartments;
			checkShowUpdate(mUpdateControlPos,mGson.toJson(list));
			mControls.get(mUpdateControlPos).value = mGson.toJson(list);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}



	@Subscribe
	public void onContactSelectResultEvent(ContactSelectResultEvent contactSelectResultEvent) {
		if (WorkSheetRecordDetailFragment.class.equals(contactSelectResultEvent.mClass)
				&& TextUtils.equals(mRowId, contactSelectResultEvent.mId)) {
			ArrayList<Contact> contacts = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
			}.getType());
			if (contacts == null) {
				contacts = new ArrayList<>();
			}
			// The new selection replaces the stored contact list entirely.
			contacts.clear();
			contacts.addAll(contactSelectResultEvent.mSelectedContactList);
			checkShowUpdate(mUpdateControlPos,mGson.toJson(contacts));
			mControls.get(mUpdateControlPos).value = mGson.toJson(contacts);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onEventMemberMultipleRemove(EventMemberMultipleRemove event) {
		if (WorkSheetRecordDetailFragment.class.equals(event.mClass) && TextUtils.equals(mRowId, event.mId)) {
			ArrayList<Contact> contacts = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
			}.getType());
			if (contacts == null) {
				contacts = new ArrayList<>();
			}
			contacts.clear();
			contacts.addAll(event.mSelectedContactList);
			checkShowUpdate(mUpdateControlPos,mGson.toJson(contacts));
			mControls.get(mUpdateControlPos).value = mGson.toJson(contacts);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	private void showSelectSeekBar(View view) {
		// An empty value opens the bar at 0.
		TaskControlSeekBarPopupWindow seekBarWindow = new TaskControlSeekBarPopupWindow(getActivity(), TextUtils.isEmpty(mControl.value) ? 0 : Integer.parseInt(mControl.value));
		seekBarWindow.showPop(view, DisplayUtil.dp2Px(56));
		// Both callbacks write the value, so the control follows the drag live and is written once
		// more when the drag ends.
		seekBarWindow.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
			@Override
			public void onProgressChange(int progress) {
				checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
				mControls.get(mUpdateControlPos).value = String.valueOf(progress);
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}

			@Override
			public void onDragEnd(int progress) {
				checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
				mControls.get(mUpdateControlPos).value = String.valueOf(progress);
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}
		});
	}

	private void showSelectStarBar(View view) {
		TaskControlStarPopupWindow window = new TaskControlStarPopupWindow(getActivity(),
				TextUtils.isEmpty(mControl.value) ? 0 : Float.parseFloat(mControl.value), mControl.mControlName);
		window.showPop(view, DisplayUtil.dp2Px(56));
		window.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
			@Override
			public void onStarChange(float mark) {
				// Keeps only the first character of the mark's text. For example, 4.0 becomes
				// "4.0", then "4", which is stored.
				checkShowUpdate(mUpdateControlPos, String.valueOf(Integer.parseInt(String.valueOf(mark).substring(0,1))));
				mControls.get(mUpdateControlPos).value = String.valueOf(Integer.parseInt(String.valueOf(mark).substring(0,1)));
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}
		});
	}

	private void showSelectAreaWindow(int type) {
		mSelectAreaDialog = Bundler.selectAreaDialogFragment(type, mRowId, WorkSheetRecordDetailFragment.class).create();
		mSelectAreaDialog.show(getActivity().getSupportFragmentManager(), "");
		// Runs after show(), so selections from the new dialog start from empty fields.
		clearCityData();
		mSelectAreaDialog.setOnDismissListener(new SelectAreaDialogFragment.OnDismissListener() {
			@Override
			public void onDialogDismiss() {
				// The value is committed on dismiss only if at least one level was chosen.
				if (!TextUtils.isEmpty(mLastCityId)) {
					updateCityValue();
				}
			}
		});
	}

	private void clearCityData() {
		mProvince = "";
		mCity = "";
		mArea = "";
		mProvinceId = "";
		mCityId = "";
		mAreaId = "";
		mLastCityId = "";
		mCityValue = "";
	}

	@Subscribe
	public void onRemoveCityValue(EventRemoveCityValue event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			checkShowUpdate(mUpdateControlPos, "");
			mControl.value = "";
			mControl.cityId = "";
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onEventSelectProvince(EventSelectedProvince event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId) && event.mProvinceCity != null) {
			mProvince = event.mProvinceCity.name;
			mProvinceId = event.mProvinceCity.id;
			mCityValue = mProvince;
			mLastCityId = event.mProvinceCity.id;
		}
	}

	private void updateCityValue() {
		checkShowUpdate(mUpdateControlPos, mCityValue);
		mControls.get(mUpdateControlPos).value = mCityValue;
		mControls.get(mUpdateControlPos).cityId = mLastCityId;
		checkControlsTextStitching(mControls.get(mUpdateControlPos));
		// Cleared so a later dialog cannot reuse this selection.
		clearCityData();
	}

	@Subscribe
	public void onEventSelectCity(EventSelectedCity event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			if (event.mProvinceCity != null) {
				mCity = event.mProvinceCity.name;
				mCityId = event.mProvinceCity.id;
				// Levels are joined with "/". For example, province P and city C give "P/C".
				mCityValue = mProvince + "/" + mCity;
				mLastCityId = event.mProvinceCity.id;
			} else {
				// No city chosen falls back to the province alone, provided a province exists.
				if (!TextUtils.isEmpty(mProvince)) {
					mCityValue = mProvince;
					mLastCityId = mProvinceId;
				}
			}
		}
	}

	@Subscribe
	public void onEventSelectArea(EventSelectedArea event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			if (event.mProvinceCity != null) {
				mArea = event.mProvinceCity.name;
				mAreaId = event.mProvinceCity.id;
				mCityValue = mProvince + "/" + mCity + "/" + mArea;
				mLastCityId = event.mProvinceCity.id;
			} else {
				// No area chosen falls back to the deepest level already chosen.
				if (!TextUtils.isEmpty(mProvince)) {
					if (TextUtils.isEmpty(mCity)) {
						mCityValue = mProvince;
						mLastCityId = mProvinceId;
					} else {
						mCityValue = mProvince + "/" + mCity;
						mLastCityId = mCityId;
					}

				}
			}
		}
	}

	private void showSelectWayDialog(int position) {
		selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
				.setMaxSelectCount(10)
				.setShowVideoFile(true)
				.setShowLinkFile(false)
				.create();
		selectFragment.show();
	}

	private void showSelectWayOnlyLocalDialog(int position) {
		// The same picker as above, but with the knowledge and local-file entries hidden.
		selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
				.setMaxSelectCount(10)
				.setShowVideoFile(true)
				.setShowLinkFile(false)
				.setShowChooseKnowledge(false)
				.setShowLocalFile(false)
				.create();
		selectFragment.show();
	}

	@Subscribe
	public void onSelectImageResult(ImageSelectResultEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(event, null, null, null, null);
		}
	}

	@Subscribe
	public void onSelectKnowledgeResult(NodeSelectResultEvent event) {
		// Knowledge-node results are applied only when the edited control has type 14.
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)
				&& mControls.get(mUpdateControlPos).mType == 14) {
			setChooseResult(null, null, event, null, null);
		}
	}

	@Subscribe
	public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(event.imageSelectResultEvent, null, event.nodeSelectResultEvent, null, null);
		}
	}

	@Subscribe
	public void onSelectFileResult(FileSelectResultEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(null, event, null, null, null);
		}
	}


	@Subscribe
	public void onEventVideoRecordEnd(EventVideoRecordEnd event) {
		if (event.check(getClass(), mEventBusId)) {
			setChooseResult(null, null, null, event, null);
		}
	}

	private void setChooseResult(ImageSelectResultEvent imageSelectResultEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent,
								 EventVideoRecordEnd videoRecordEvent, LinkFileEvent linkFileEvent) {
		// Closes the picker if it is still showing before opening the upload screen.
		if (selectFragment != null && selectFragment.getDialog() != null && selectFragment.getDialog().isShowing()) {
			selectFragment.dismiss();
		}

		String value = mControls.get(mUpdateControlPos).value;
		List<AttachmentUploadInfo> models = mGson.fromJson(value, new TypeToken<List<AttachmentUploadInfo>>() {
		}.getType());
		// Only the first stored entry is tested. If it is flagged as error data, the whole value
		// is re-read as preview-image models and converted. The converted JSON is written back
		// before the upload screen opens.
		if (models != null && models.size() > 0 && models.get(0).isErrorData()) {
			Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
			}.getType();
			ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(value, imageType);
			models = RnModelUtil.rn2Java(datalist2);
			mControls.get(mUpdateControlPos).value = mGson.toJson(models);
		}
		ArrayList<ImageFile> imageFiles = null;
		// Picked images and a recorded video go into one list. The video becomes an ImageFile
		// carrying its duration and the true flag.
		if (imageSelectResultEvent != null || videoRecordEvent != null) {
			imageFiles = new ArrayList<>();
			if (imageSelectResultEvent != null) {
				imageFiles.addAll(imageSelectResultEvent.getSelectedImages());
			}
			if (videoRecordEvent != null) {
				ImageFile imageFile = new ImageFile(videoRecordEvent.filePath, videoRecordEvent.duration, true);
				imageFiles.add(imageFile);
			}
		}
		// Each single-source handler fills exactly one of the result arguments. Only the combined
		// knowledge-and-image event fills two.
		Bundler.attachmentUploadActivity(true, false)
				.mUploadedList((ArrayList<AttachmentUploadInfo>) models)
				.mControlId(mControls.get(mUpdateControlPos).mControlId)
				.selectImageFiles(imageFiles)
				.mIsTaskUpload(true)
				.mType(3)
				.selectNodeList(nodeSelectResultEvent != null ? (ArrayList) nodeSelectResultEvent.mSelectedNodeList : null)
				.localPath(fileSelectResultEvent != null ? fileSelectResultEvent.getSelectedFilePath() : null)
				.linkFileTitle(linkFileEvent != null ? linkFileEvent.title : null)
				.linkFileLinkUrl(linkFileEvent != null ? linkFileEvent.linkUrl : null)
				.mClass(WorkSheetRecordDetailFragment.class)
				.mTaskId(mEventBusId)
				.mControl(mControls.get(mUpdateControlPos))
				.start(getActivity());
	}

	private void showDateTimePicker(WorksheetTemplateControl control) {
		mCalendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(control.value)) {
			// An empty value leaves the calendar at the current time. A stored value is read with
			// minute precision.
			mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm"));
		}
		DatePickerUtil.datePicker(getActivity().getFragmentManager(), mCalendar, true, dateTimePickListener);
	}

	private void showDatePicker(WorksheetTemplateControl control) {
		mCalendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(control.value)) {
			// Same as the date-time picker, but the value is parsed with getDateFromAPI.
			mCalendar.setTime(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm"));
		}
		DatePickerUtil.datePicker(getActivity().getFragmentManager(), mCalendar, true, datePickListener);
	}

    private void showCheckBoxDialog(WorksheetTemplateControl control, int position) {

        SelectOptionDialog dialog = new SelectOptionDialog(getActivity(), control, position);
        dialog.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onOptionClick(int pos, String value) {
                try {
                    // This must run before the new value is stored, because the edit-mode check
                    // compares the control's old value with the new one.
                    checkShowUpdate(position, value);
                    mControls.get(position).value = value;
                    checkControlsTextStitching(mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNeutralClick(int pos) {
                // Clearing a selection goes through the same check with an empty value, so
                // removing an option can also switch to edit mode.
                checkShowUpdate(position, "");
                mControls.get(position).value = "";
                checkControlsTextStitching(mControls.get(mUpdateControlPos));
            }
        });
        dialog.show();
    }

    private void checkShowUpdate(int position, String value) {
        if (mControls.get(position) != null) {
            // The title control (type 103) and the field marked as title (mAttribute 1) mirror
            // each other. Changing either one copies the value to the other and refreshes the row
            // title. Here the title field's error flags are also reset.
            if (mControls.get(position).mType == 103) {
                for (WorksheetTemplateControl control : mControls) {
                    if (control.mAttribute == 1) {
                        control.value = value;
                        control.mShowMustInputError = false;
                        control.mShowErrorInput = false;
                        mTitleControl.value = value;
                        refreshRowTitle();
                    }
                }
            }
            if (mControls.get(position).mAttribute == 1) {
                for (WorksheetTemplateControl control : mControls) {
                    if (control.mType == 103) {
                        control.value = value;
                        mTitleControl.value = value;
                        refreshRowTitle();
                    }
                }
            }
            if (mUpdatePosLists == null) {
                mUpdatePosLists = new ArrayList<>();
            }
            // Each position is recorded only once, however many times it is edited.
            if (!mUpdatePosLists.contains(position)) {
                mUpdatePosLists.add(position);
            }
            // When adding a record, every touched control is flagged as changed, even if the value
            // stays the same.
            if (isAddRecord) {
                mControls.get(position).mIsChanged = true;
            } else {
                // Edit mode starts only when the value really changes, and an empty value and "[]"
                // both count as nothing. For example, "" to "[]" and "[]" to "" do not switch
                // modes, but "a" to "b" or "" to "a" do.
                if (!TextUtils.isEmpty(mControls.get(position).value) ? !mControls.get(position).value.equals(value) && (!mControls.get(position).value.equals("[]") || (!TextUtils.isEmpty(value) && !"[]".equals(value))) : !TextUtils.isEmpty(value) && !"[]".equals(value)) {
                    if (!mIsEditMode) {
                        changeToEditMode(true);
                    }
                    mIsEditMode = true;
                }
            }
        }
    }

    private void showRadioDialog(WorksheetTemplateControl control, int position) {

        SelectOptionDialog dialog = new SelectOptionDialog(getActivity(), control, position);
        dialog.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onOptionClick(int pos, String value) {
                try {
                    checkShowUpdate(position, value);
                    mControls.get(position).value = value;
                    checkControlsTextStitching(mControls.get(mUpdateControlPos));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNeutralClick(int pos) {
                checkShowUpdate(position, "");
                mControls.get(position).value = "";
                checkControlsTextStitching(mControls.get(mUpdateControlPos));

            }
        });
        dialog.show();
    }

    public void refreshRowDetail() {
        // An empty string is passed as the view id when no view is set.
        mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow, mWorkSheetView);
    }

    public void renderWorkSheetDetail(WorksheetTemplateEntity info) {
        if (info != null) {
            if (info.mControls != null) {
                Iterator<WorksheetTemplateControl> it = info.mControls.iterator();
                while (it.hasNext()) {
                    WorksheetTemplateControl next = it.next();
                    if (next.mAttribute == 1) {
                        // The title copy is cloned only once. Later refreshes update the same
                        // object instead of adding a second title control.
                        if (mTitleControl == null) {
                            mTitleControl = next.clone();
                        }
                        mTitleControl.mType = 103;
                        // The clone is retagged as type 103, so its real field type is kept in
                        // mOrginType.
                        mTitleControl.mOrginType = next.mType;
                        mTitleControl.needRemove = false;
                    }
                    // A stage view group control replaces this field's default and value. Its
                    // relation controls replace the field's own only when they are present.
                    if (mStageViewGroupControl != null && mStageViewGroupControl.mControlId.equals(next.mControlId)) {
                        next.mDefault = mStageViewGroupControl.mDefault;
                        next.value = next.mDefault;
                        if (mStageViewGroupControl.relationControls != null) {
                            next.relationControls = mStageViewGroupControl.relationControls;
                        }
                    }
                    // Defaults are filled in only for empty values, outside a workflow and without
                    // a row button. Otherwise the value is left as it is, apart from the range and
                    // dot cleanup below.
                    if (TextUtils.isEmpty(next.value) && !mIsFromWorkFlow) {
                        if (mWorkSheetRowBtn == null) {
                            switch (next.mType) {
                                case 9:
                                case 10:
                                case 11:
                                    // For option types a default of "0" counts as no default.
                                    if (!TextUtils.isEmpty(next.mDefault) && !next.mDefault.equals("0")) {
                                        next.value = next.mDefault;
                                    }
                                    // Deleted options are removed in place. The i-- keeps the loop
                                    // from skipping the element that moves into the freed index.
                                    for (int i = 0; i < next.mOptions.size(); i++) {
                                        TaskProjectOption option = next.mOptions.get(i);
                                        if (option.mIsDelete) {
                                            next.mOptions.remove(option);
                                            i--;
                                        }
                                    }
                                    break;
                                case 15:
                                case 16:
                                    String defaultValue = "";
                                    Calendar calendar = Calendar.getInstance();
                                    // mEnumDefault 2 gives the current time, 3 the same time
                                    // tomorrow, and 4 the stored default read from the API format.
                                    // Any other value leaves the field empty.
                                    if (next.mEnumDefault == 2) {
                                        defaultValue = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm");
                                    } else if (next.mEnumDefault == 3) {
                                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                                        defaultValue = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm");
                                    } else if (next.mEnumDefault == 4) {
                                        if (!TextUtils.isEmpty(next.mDefault)) {
                                            defaultValue = DateUtil.getDateStrFromAPI(next.mDefault, "yyyy-MM-dd HH:mm");
                                        }
                                    }
                                    next.value = defaultValue;
                                    break;
                                case 17:
                                case 18:
                                    Calendar startCalendar = Calendar.getInstance();
                                    Calendar endCalendar = Calendar.getInstance();
                                    ArrayList<String> timePairs = new ArrayList<>();
                                    String rangeDefaultValue = "";
                                    String start;
                                    String end;
                                    // Range defaults run from 00:00:00 on the start day to
                                    // 23:59:00 on the end day, unless a branch below overrides the
                                    // hours.
                                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                    startCalendar.set(Calendar.MINUTE, 0);
                                    startCalendar.set(Calendar.SECOND, 0);
                                    startCalendar.set(Calendar.MILLISECOND, 0);
                                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                    endCalendar.set(Calendar.MINUTE, 59);
                                    endCalendar.set(Calendar.SECOND, 0);
                                    endCalendar.set(Calendar.MILLISECOND, 0);
                                    if (next.mEnumDefault == 6) {
                                        // mEnumDefault 6 gives today from 09:00 to 18:00.
                                        startCalendar.set(Calendar.HOUR_OF_DAY, 9);
                                        startCalendar.set(Calendar.MINUTE, 0);
                                        endCalendar.set(Calendar.HOUR_OF_DAY, 18);
                                        endCalendar.set(Calendar.MINUTE, 0);
                                        start = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        end = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                                        timePairs.add(start);
                                        timePairs.add(end);
                                        rangeDefaultValue = mGson.toJson(timePairs);
                                    } else if (next.mEnumDefault == 2) {
                                        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday.
                                        // Shifting Sunday to 7 makes it the last day of the week.
                                        // On a Wednesday (4) the offset is 3, so the start moves
                                        // -2 days to Monday and the end moves +4 days to Sunday.
                                        // On a Sunday the start moves -6 days and the end stays.
                                        int offset = startCalendar.get(Calendar.DAY_OF_WEEK) -  1;
                                        if ( offset == 0) {
                                            offset = 7;
                                        }
                                        startCalendar.add(Calendar.DATE, -offset + 1);//周一

                                        int endOffset = endCalendar.get(Calendar.DAY_OF_WEEK) -  1;
                                        if ( endOffset == 0) {
                                            endOffset = 7;
                                        }
                                        endCalendar.add(Calendar.DATE, -endOffset + 7);//周日

                                        start = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        end = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                                        timePairs.add(start);
                                        timePairs.add(end);
                                        rangeDefaultValue = mGson.toJson(timePairs);
                                    } else if (next.mEnumDefault == 3) {
                                        // This gives the seven days before today, with today
                                        // excluded. For example, on the 10th the range runs from
                                        // the 3rd at 00:00 to the 9th at 23:59.
                                        startCalendar.add(Calendar.DATE, -7);
                                        endCalendar.add(Calendar.DATE, -1);
                                        start = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        end = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                                        timePairs.add(start);
                                        timePairs.add(end);
                                        rangeDefaultValue = mGson.toJson(timePairs);
                                    } else if (next.mEnumDefault == 4) {
                                        // This covers the whole current month. getActualMaximum
                                        // gives its real length, for example 28 for February in a
                                        // non-leap year.
                                        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                                        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DATE));

                                        start = DateUtil.getStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        end = DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");

                                        timePairs.add(start);
                                        timePairs.add(end);
                                        rangeDefaultValue = mGson.toJson(timePairs);
                                    } else if (next.mEnumDefault == 5) {
                                        // mEnumDefault 5 uses the stored default string as it is.
                                        rangeDefaultValue = next.mDefault;
                                    }
                                    next.value = rangeDefaultValue;
                                    break;
                                case 26:
                                    if (isAddRecord) {
                                        // Default members are parsed one by one into Contact and
                                        // serialized again. If any entry fails to parse, the value
                                        // stays empty.
                                        if (!CollectionUtil.isEmpty(next.mDefaultMen)) {
                                            try {
                                                ArrayList<Contact> defaultUser = new ArrayList<>();
                                                for (String userStr : next.mDefaultMen) {
                                                    defaultUser.add(mGson.fromJson(userStr, Contact.class));
                                                }
                                                next.value = mGson.toJson(defaultUser);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    break;
                                case 30:
                                    if (isAddRecord) {
                                        // Type 30 controls are dropped when adding a record.
                                        // Removing through the iterator avoids a
                                        // ConcurrentModificationException.
                                        it.remove();
                                    }
                                    break;
                                default:
                                    if (next.mDot != 0) {
                                        next.value = getResultStringByDot(next.mDefault, next.mDot);
                                    } else {
                                        next.value = next.mDefault;
                                    }
                                    break;
                            }
                        }
                    } else {
                        /**
                         * 空的日期范围值清空
                         */
                        if (TextUtils.equals(next.value, "[\"\",\"\"]") || TextUtils.equals(next.value, "[]")) {
                            next.value = "";
                        }

                        /**
                         * 如果有保留位数的，修正位数
                         */
                        if (next.mDot != 0) {
                            next.value = getResultStringByDot(next.value, next.mDot);
                        }

                    }
                }

                if (!mIsFromWorkFlow){
                    // The title control goes first only when viewing an existing record outside a
                    // workflow. The contains check keeps repeated refreshes from inserting it
                    // twice.
                    if (!isAddRecord && mTitleControl != null && !info.mControls.contains(mTitleControl)) {
                        info.mControls.add(0, mTitleControl);
                    }
                }

                // Controls sourced from the relevance worksheet are moved aside before the copy
                // below, so neither list shows them.
                if (!TextUtils.isEmpty(mRelevanceWorkSheetId)) {
                    Iterator<WorksheetTemplateControl> iterator = info.mControls.iterator();
                    while (iterator.hasNext()) {
                        WorksheetTemplateControl control = iterator.next();
                        if (mRelevanceWorkSheetId.equals(control.mDataSource)) {
                            mReverseControls.add(control);
                            iterator.remove();
                        }
                    }
                }
                // ArrayList.clone is shallow. Removals from mControls leave info.mControls intact,
                // but both lists share the same control objects.
                mControls = (ArrayList<WorksheetTemplateControl>) info.mControls.clone();

                if (!isAddRecord) {
                    //移除隐藏字段
                    if (mWorkSheetView != null && mWorkSheetView.mHideControlIds != null && mWorkSheetView.mHideControlIds.size() > 0) {
                        Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
                        while (iterator.hasNext()) {
                            WorksheetTemplateControl control = iterator.next();
                            // The title control is never hidden by the view.
                            if (control.mType != 103 && mWorkSheetView.mHideControlIds.contains(control.mControlId)) {
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    if (mWorkSheetRowBtn == null) {
                        //移除新增时没有权限编辑的字段
                        Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
                        while (iterator.hasNext()) {
                            WorksheetTemplateControl control = iterator.next();
                            control.parseFiledPermission();
                            // A field the user may not fill in when adding is removed. Its id is
                            // also cut out of every other control's mDataSource, so nothing refers
                            // to it.
                            if (!control.filedPermissionAdd) {
                                for (WorksheetTemplateControl c : mControls) {
                                    if (c.mDataSource != null && c.mDataSource.contains(control.mControlId)) {
                                        c.mDataSource = c.mDataSource.replace(control.mControlId, "");
                                    }
                                }
                                iterator.remove();
                            }
                        }
                    }
                }

                mAdapter.setDataList(mControls);
            }
            if (info.mControls != null) {
                for (Iterator<WorksheetTemplateControl> iterator = info.mControls.iterator(); iterator.hasNext(); ) {
                    WorksheetTemplateControl control = iterator.next();
                    switch (control.mType) {
                        case 8:
                            try {
                                // A type 8 amount feeds every type 25 control whose data source
                                // names it. An empty amount clears them, and a non-numeric one
                                // throws and is only logged.
                                if (TextUtils.isEmpty(control.value)) {
                                    for (int i = 0; i < info.mControls.size(); i++) {
                                        WorksheetTemplateControl workSheetRowDetailControl = info.mControls.get(i);
                                        if (!TextUtils.isEmpty(workSheetRowDetailControl.mDataSource) && workSheetRowDetailControl.mType == 25 &&
                                                workSheetRowDetailControl.mDataSource.contains(control.mControlId)) {
                                            workSheetRowDetailControl.value = "";
                                        }
                                    }
                                } else {
                                    double number = Double.parseDouble(control.value);
                                    for (int i = 0; i < info.mControls.size(); i++) {
                                        WorksheetTemplateControl workSheetRowDetailControl = info.mControls.get(i);
                                        if (!TextUtils.isEmpty(workSheetRowDetailControl.mDataSource) && workSheetRowDetailControl.mType == 25 &&
                                                workSheetRowDetailControl.mDataSource.contains(control.mControlId)) {
                                            workSheetRowDetailControl.value = NumberToCN.number2CNMontrayUnit(new BigDecimal(number));
                                            // The row and the saved position are the control's
                                            // place in mControls, which may hold fewer controls.
                                            int pos = mControls.indexOf(workSheetRowDetailControl);
                                            if (pos >= 0) {
                                                mAdapter.notifyItemChanged(pos);
                                                if (!mUpdatePosLists.contains(pos)) {
                                                    mUpdatePosLists.add(pos);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            try {
                                // A formula refresh is requested once per source control, on the
                                // first type 31 control that references it.
                                for (WorksheetTemplateControl templateControl : info.mControls) {
                                    if (templateControl.mType == 31 && templateControl.mDataSource.contains(control.mControlId)) {
                                        mPresenter.getFormulaControlValue(info.mControls, control);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Formats with the pattern "#." followed by dot zeros and a "." separator in every locale,
     * rounding toward zero. For example, dot
     * 2 turns "3.149" into "3.14" and "-3.149" into "-3.14". A value with no integer part has none
     * in the output, so "0.5" becomes ".50". Null or empty input is returned unchanged, and
     * non-numeric input throws NumberFormatException.
     */
    public String getResultStringByDot(String defalutValue, int dot) {
        StringBuilder dotStringBuilder = new StringBuilder();
        dotStringBuilder.append("#.");
        for (int i = 0; i < dot; i++) {
            dotStringBuilder.append("0");
        }
        DecimalFormat df = new DecimalFormat(dotStringBuilder.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);

        String result = defalutValue;
        // A leading "." gets a "0" in front before parsing, so ".5" is read as "0.5".
        if (!TextUtils.isEmpty(result) && result.indexOf(".") == 0) {
            result = "0" + result;
        }

        if (!TextUtils.isEmpty(result)) {
            double value = Double.parseDouble(result);
            result = df.format(value);
        }

        return result;
    }

    /**
     * Runs only for existing records. Type 29 controls with mEnumDefault 2 are gathered on the
     * first call only, together with their positions. Later calls reuse that set.
     */
    private void handleRelevanceControls(ArrayList<WorksheetTemplateControl> dataList) {
        if (!isAddRecord) {
            mMultiRelevacenFiledControls.clear();
            if (isFirstHandleRelevanceControl) {
                mRelevanceControls.clear();
                for (WorksheetTemplateControl control : dataList) {
                    if (control.mType == 29 && control.mEnumDefault == 2) {
                        mRelevanceControls.add(control);
                        mRemoveIndex.add(dataList.indexOf(control));
                    }
                }
            }


            // The flag is cleared even when nothing is found, so the scan never runs again.
            isFirstHandleRelevanceControl = false;
            if (mRelevanceControls.size() > 0) {
                refreshRelevanceView();
                for (Iterator<WorksheetTemplateControl> it = dataList.iterator(); it.hasNext(); ) {
                    WorksheetTemplateControl control = it.next();
                    // Relevance controls are taken out of the list. Type 30 controls that
                    // reference one are removed too, and a clone of each is kept in
                    // mMultiRelevacenFiledControls.
                    if (control.mType == 29 && control.mEnumDefault == 2) {
                        it.remove();
                    }
                    if (control.mType == 30) {
                        for (WorksheetTemplateControl rc : mRelevanceControls) {
                            if (control.mDataSource.contains(rc.mControlId)) {
                                mMultiRelevacenFiledControls.add(control.clone());
                                it.remove();
                            }
                        }
                    }
                }
            }
        }

    }


    @Subscribe
    public void onEventDeleteRelevanceRow(final EventDeleteRelevanceRow event) {
        // The count in a relevance control's value drops by one only when it is greater than the
        // deleted position. A value that is not a number is logged and left as it is.
        mChangeRelvanceRow = true;
        for (WorksheetTemplateControl control : mRelevanceControls) {
            if (control.mControlId.equals(event.mControl.mControlId)) {
                try {
                    int num = Integer.parseInt(control.value);
                    if (num > event.mDeletePostion) {
                        num--;
                        control.value = String.valueOf(num);
                    }
                } catch (Exception e) {
                    L.e(e);
                }
            }
        }

        // Posting to the view queues the refresh on the main thread, whatever thread delivered the
        // event.
        mRlCommentNum.post(new Runnable() {
            @Override
            public void run() {
                refreshRelevanceView();
                handleGatherDeleteRow(event);
            }
        });
    }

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
        // The bar's count of this row's relation control rises by the rows linked.
        for (WorksheetTemplateControl control : mRelevanceControls) {
            if (event.mControl != null && control.mControlId.equals(event.mControl.mControlId) && TextUtils.equals(event.mRowId, mRowId)) {
                try {
                    control.value = String.valueOf((TextUtils.isEmpty(control.value) ? 0 : Integer.parseInt(control.value)) + event.mAddList.size());
                } catch (Exception e) {
                    L.e(e);
                }
            }
        }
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
                    return (String) jsonObject.get(control.mSourceContrilId);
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
                                        mPresenter.deleteRow(mWorkSheetId, mRowId, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId());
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
                                                    // The flag passed to the share screen is true only
                                                    // when shareRange equals 2.
                                                    boolean publicShare = mRowDetailData.shareRange == 2;
                                                    Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, publicShare, "", "", "")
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
                                            boolean publicShare = mRowDetailData.shareRange == 2;
                                            Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, publicShare, "", "", "")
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



    /**
     * Dispatches a custom row button by clickType. 1 runs the workflow at once, 2 asks for
     * confirmation first, 3 opens a write form. Any other value, or a null button, does nothing.
     * For writes, writeObject 1 targets this record and 2 targets the record linked through
     * btn.relationControl.
     */
    private void handleCustomBtnClick(final WorkSheetRowBtn btn) {

        if (btn == null){
            return;
        }
        if (btn.clickType == 1){ //执行工作流
            doWorkFlowBtn(btn);
        }else if (btn.clickType == 2){ //执行询问
            DialogBuilder builder = new DialogBuilder(getActivity())
                    .title(btn.confirmMsg)
                    .positiveText(btn.sureName)
                    .negativeText(btn.cancelName)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            doWorkFlowBtn(btn);
                        }
                    });
            builder.show();
        }else if (btn.clickType == 3){ //执行写入

            //源表单
            if (btn.writeObject == 1) {

                if (btn.writeType == 1){ //普通修改

                    WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
                    templateEntity.mControls = new ArrayList<>();
                    if (btn.writeControls != null && !btn.writeControls.isEmpty()) {
                        for (WorkSheetRowBtnWriteControl writeControl : btn.writeControls) {
                            //源表所有的控件
                            if (mControls != null && !mControls.isEmpty()) {
                                for (WorksheetTemplateControl control : mControls) {
                                    // Controls of type 103 are never copied into the write form.
                                    // If an id matches several controls, one clone is added per
                                    // match.
                                    if (writeControl.controlId.equals(control.mControlId) && control.mType != 103) {
                                        WorksheetTemplateControl cloneControl = control.clone();
                                        // writeControl.type sets the field state: 3 means required
                                        // and editable, 1 means read-only and optional, any other
                                        // value means editable and optional. For example, type 2
                                        // gives an editable field that is not required.
                                        cloneControl.mRequired = (writeControl.type == 3);
                                        cloneControl.mCanEditable = (writeControl.type != 1);
                                        templateEntity.mControls.add(cloneControl);
                                    }
                                }
                            }

                            if (mRelevanceControls != null && !mRelevanceControls.isEmpty()) {
                                for (WorksheetTemplateControl control : mRelevanceControls) {
                                    if (writeControl.controlId.equals(control.mControlId) && control.mType != 103) {
                                        WorksheetTemplateControl cloneControl = control.clone();
                                        cloneControl.mRequired = (writeControl.type == 3);
                                        cloneControl.mCanEditable = (writeControl.type != 1);
                                        // Fields taken from the related controls start empty,
                                        // while fields from mControls keep the current record's
                                        // value.
                                        cloneControl.value = "";
                                        templateEntity.mControls.add(cloneControl);
                                    }
                                }
                            }
                        }
                    }

                    // The template reaches the new screen through WeakDataHolder and, for when
                    // its weak entry is gone, as an argument. It is saved before start() under
                    // "WorkSheetRecordDetailFragmentActivity" plus the worksheet id, so the key
                    // must stay in step with the screen that reads it.
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, templateEntity);
                    Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType)
                            .mWorksheetTemplateEntity(templateEntity)
                            .isAddRecord(true)
                            .mSourceId(mWorkSheetView == null ? "" : mWorkSheetView.viewId)
                            .mClass(WorkSheetRecordDetailFragment.class)
                            .mProjectId(mWorkSheetDetail.mProjectId)
                            .mWorkSheetDetail(mWorkSheetDetail)
                            .mAppId(mAppId)
                            .mRowId(mRowId)
                            .mWorkSheetView(mWorkSheetView)
                            .mWorkSheetRowBtn(btn)
                            .start(getActivity());

                }else if (btn.writeType == 2){ //记录修改

                    //添加关联记录操作前检查是否已过期
                    if (isExpire()) {
                        return;
                    }

                    // Looks in the current record's controls first, then in mRelevanceControls. In
                    // the fallback loop the last control with a matching id is the one kept.
                    WorksheetTemplateControl currentControl = getControlById(btn.addRelationControl);
                    if (currentControl == null && mRelevanceControls != null && mRelevanceControls.size() > 0){
                        for (WorksheetTemplateControl control : mRelevanceControls) {
                            if (control.mControlId.equals(btn.addRelationControl)){
                                currentControl = control;
                            }
                        }
                    }
                    if (currentControl != null){
                        //单条关联
                        if (currentControl.mEnumDefault == 1){
                            if (TextUtils.isEmpty(currentControl.value) || "[]".equals(currentControl.value) || "[{}]".equals(currentControl.value)){
                                getRelevanceWorkSheetDetailInfo(currentControl.mDataSource, currentControl, btn);
                            }else {
                                DialogBuilder builder = new DialogBuilder(getActivity())
                                        .showNegativeButton(false)
                                        .showPositiveButton(true)
                                        .titleColor(res().getColor(com.lorbedor.R.color.red))
                                        .title(getString(com.lorbedor.R.string.cannot_excute_btn_name, btn.name))
                                        .content(getString(com.lorbedor.R.string.control_has_already_relevance, currentControl.mControlName));
                                builder.show();
                            }
                        }else {
                            //多条关联 直接跳转
                            getRelevanceWorkSheetDetailInfo(currentControl.mDataSource, currentControl, btn);
                        }
                    }else {
                        showFiledHideOrDeleted(btn);
                    }
                }
            }else if (btn.writeObject == 2){ //关联表

                WorksheetTemplateControl currentControl = getControlById(btn.relationControl);
                if (currentControl != null){

                    // A linked-table button needs at least one linked row. Empty text, "[]" and
                    // "[{}]" stop here with an error dialog.
                    if (TextUtils.isEmpty(currentControl.value) || "[]".equals(currentControl.value) || "[{}]".equals(currentControl.value)) {
                        DialogBuilder builder = new DialogBuilder(getActivity())
                                .showNegativeButton(false)
                                .showPositiveButton(true)
                                .titleColor(res().getColor(com.lorbedor.R.color.red))
                                .title(getString(com.lorbedor.R.string.cannot_excute_btn_name, btn.name))
                                .content(getString(com.lorbedor.R.string.btn_control_has_no_relevance_tips, currentControl.mControlName));
                        builder.show();
                        return;
                    }

                    // Only the first linked row, index 0, is edited even when several are linked.
                    // A parse failure is logged and nothing opens.
                    if (btn.writeType == 1){
                        String json = currentControl.value;
                        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                        try {
                            Gson gson = new Gson();
                            TypeToken typeToken = new TypeToken<List<WorkSheetRelevanceRowData>>() {};
                            datalist = gson.fromJson(json, typeToken.getType());
                            if (datalist != null && !datalist.isEmpty()){
                                WorkSheetRelevanceRowData firstRow = null;
                                firstRow = datalist.get(0);
                                mPresenter.getRelevanceRowAndEdit(currentControl, firstRow, btn, mGetType);
                            }
                        }catch (Exception e){
                            L.e(e);
                        }
                    }else if (btn.writeType == 2){

                        //添加关联记录操作前检查是否已过期
                        if (isExpire()) {
                            return;
                        }

                        String json = currentControl.value;
                        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                        try {
                            Gson gson = new Gson();
                            TypeToken typeToken = new TypeToken<List<WorkSheetRelevanceRowData>>() {};
                            datalist = gson.fromJson(json, typeToken.getType());
                            if (datalist != null && !datalist.isEmpty()){
                                WorkSheetRelevanceRowData firstRow = datalist.get(0);
                                // mControl and mUpdateControlPos are set before the asynchronous
                                // request because renderRelevanceWorkSheetDetail later reads
                                // mControl.mDataSource; calling the presenter first would leave
                                // mControl stale or null when the detail arrives.
                                mControl = currentControl;
                                mUpdateControlPos = getPositionByControlId(mControl.mControlId);
                                mPresenter.getRelevanceMultipleWorkSheetDetailInfo(currentControl.mDataSource, currentControl, btn, firstRow);
                            }
                        }catch (Exception e){
                            L.e(e);
                        }
                    }
                }else {
                    showFiledHideOrDeleted(btn);
                }
            }
        }
    }

    private void showFiledHideOrDeleted(WorkSheetRowBtn btn) {
        DialogBuilder builder = new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .titleColor(res().getColor(com.lorbedor.R.color.red))
                .title(getString(com.lorbedor.R.string.cannot_excute_btn_name, btn.name))
                .content(getString(com.lorbedor.R.string.relevance_filed_hide_or_deleted));
        builder.show();
    }

    //编辑指定关联记录
    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl currentControl, WorkSheetRelevanceRowData firstRow, WorkSheetRowBtn btn) {

        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
        templateEntity.mControls = new ArrayList<>();
        if (btn.writeControls != null && !btn.writeControls.isEmpty()) {
            for (WorkSheetRowBtnWriteControl writeControl : btn.writeControls) {
                for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
                    if (writeControl.controlId.equals(control.mControlId)) {
                        WorksheetTemplateControl cloneControl = control;
                        cloneControl.mRequired = (writeControl.type == 3);
                        cloneControl.mCanEditable = (writeControl.type != 1);
                        templateEntity.mControls.add(cloneControl);
                    }
                }
            }
        }
        // Remembers which linked row is being edited. The holder key uses
        // currentControl.mDataSource, the linked sheet id, to match the worksheet id the new
        // screen opens with.
        mUpdateRelevanceRowId = firstRow.sid;
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + currentControl.mDataSource, templateEntity);
        Bundler.workSheetRecordDetailFragmentActivity(currentControl.mDataSource, mGetType)
                .mWorksheetTemplateEntity(templateEntity)
                .isAddRecord(true)
                .mSourceId(currentControl.viewId)
                .mClass(WorkSheetRecordDetailFragment.class)
                .mProjectId(firstRow.projectId)
                .mAppId(currentControl.appId)
                .mRowId(firstRow.sid)
                .mWorkSheetView(new WorkSheetView(currentControl.viewId))
                .mWorkSheetRowBtn(btn)
                .start(getActivity());
    }

    //获取源表详细信息，
    private void getRelevanceWorkSheetDetailInfo(String dataSource, WorksheetTemplateControl currentControl, WorkSheetRowBtn btn) {
        // Same ordering rule as the linked-table branch: mControl must be stored before the
        // request, since the render callback dereferences it. Passing true marks the new record as
        // linking back to the current row.
        mControl = currentControl;
        mUpdateControlPos = getPositionByControlId(mControl.mControlId);
        mPresenter.getRelevanceWorkSheetDetailInfo(currentControl.mDataSource, currentControl, btn, true, mRowDetailData);
    }

    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData workSheetDetail, WorksheetTemplateControl currentControl, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData updateRow) {

        try {
            if (workSheetDetail != null && workSheetDetail.receiveControls != null && !workSheetDetail.receiveControls.isEmpty()) {
                boolean noControl = true;
                for (WorksheetTemplateControl templateControl : workSheetDetail.receiveControls) {

                    if (templateControl.mControlId.equals(workSheetRowBtn.addRelationControl)){
                        noControl = false;
                        if (templateControl.mEnumDefault == 1){ //单条
                            String relevanceValue = templateControl.value;
                            if (TextUtils.isEmpty(relevanceValue) || "[]".equals(relevanceValue) || "[{}]".equals(relevanceValue)){
                                // Stored before the request because
                                // renderRelevanceWorkSheetDetail, called with isCurrentRow false,
                                // sends this id as mReverseRelevanceRowId; if it were set
                                // afterwards, the new record would link to the previous row.
                                mUpdateRelevanceRelevanceRowId = updateRow.sid;
                                // Clones the control so later changes to the fetched row data do
                                // not alter the stored control.
                                mUpdateRelevanceRelevanceControl = templateControl.clone();
                                //无关联记录 
                                mPresenter.getRelevanceWorkSheetDetailInfo(templateControl.mDataSource, templateControl, workSheetRowBtn, false, mRowDetailData);
                            }else {
                                //已有关联记录 提示
                                DialogBuilder builder = new DialogBuilder(getActivity())
                                        .showNegativeButton(false)
                                        .showPositiveButton(true)
                                        .titleColor(res().getColor(com.lorbedor.R.color.red))
                                        .title(getString(com.lorbedor.R.string.cannot_excute_btn_name, workSheetRowBtn.name))
                                        .content(getString(com.lorbedor.R.string.control_has_already_relevance, templateControl.mControlName));
                                builder.show();
                            }
                        }else { //多条
                            mUpdateRelevanceRelevanceRowId = updateRow.sid;
                            mUpdateRelevanceRelevanceControl = templateControl.clone();
                            mPresenter.getRelevanceWorkSheetDetailInfo(templateControl.mDataSource, templateControl, workSheetRowBtn, false, mRowDetailData);
                        }
                    }
                }
                if (noControl){
                    showFiledHideOrDeleted(workSheetRowBtn);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl currentControl, WorkSheetRowBtn workSheetRowBtn, boolean isCurrentRow, RowDetailData currentRowDetailData) {
        mAddRelevanceBtn = workSheetRowBtn;
        mRelevanceTemplate = workSheetDetail.template;
        // Anything other than mEnumDefault 1 is treated as a multi-link control.
        mIsSingleRelevance = currentControl.mEnumDefault == 1;
        mRelevanceRowControl = currentControl;
        WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + currentControl.mDataSource, workSheetDetail.template);
        Bundler.workSheetRecordDetailFragmentActivity(currentControl.mDataSource, 1)
                .isAddRecord(true)
                .mSourceId(mControl.mDataSource)
                .mProjectId(mProjectId)
                .mClass(WorkSheetRecordDetailFragment.class)
                .mRelevanceWorkSheetId(isCurrentRow?mWorkSheetId:mControl.mDataSource)
                .mRelevanceSourceControlId(currentControl.mSourceContrilId)
                .mWorkSheetDetail(workSheetDetail)
                .mAppId(mAppId)
                .mWorkSheetView(new WorkSheetView(currentControl.viewId))
                .mWorksheetTemplateEntity(workSheetDetail.template)
                .mBtnId(workSheetRowBtn.btnId)
                .mRowId(mRowId)
                .mWorkSheetRowBtn(workSheetRowBtn)
                .mReverseRelevanceRowId(isCurrentRow?mRowId:mUpdateRelevanceRelevanceRowId)
                .start(getActivity());
    }

    /**
     * Linear search that returns the first control with the id, or null. mControls must already be
     * loaded, as a null list throws here.
     */
    private WorksheetTemplateControl getControlById(String controlId) {
        Iterator<WorksheetTemplateControl> iterator = mControls.iterator();
        while (iterator.hasNext()) {
            WorksheetTemplateControl control = iterator.next();
            if (control.mControlId.equals(controlId)) {
                return control;
            }
        }
        return null;
    }

    /**
     * The button is flagged disabled before the request. Only the current row id is sent, as a
     * one-element list.
     */
    private void doWorkFlowBtn(WorkSheetRowBtn btn) {
        ArrayList<String> mRowIds = new ArrayList<>();
        mRowIds.add(mRowId);
        btn.disable = true;
        mPresenter.startProcess(mWorkSheetId, mRowIds, btn);
    }

    //取封面控件中最后一张图片的缩略图地址
    private String getCoverImageUrlByControlId(String coverControlId) {
        if (mRowDetailData.receiveControls != null) {
            for (WorksheetTemplateControl coverControl : mRowDetailData.receiveControls) {
                if (coverControl.mControlId.equals(coverControlId)) {
                    if (TextUtils.isEmpty(coverControl.value)) {
                        return "";
                    }
                    String json = coverControl.value;
                    Gson gson = new Gson();
                    Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {}.getType();
                    ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
                    try {
                        Type type = new TypeToken<List<AttachmentUploadInfo>>() {}.getType();
                        datalist = gson.fromJson(json, type);
                        if (datalist != null && datalist.size() > 0 && datalist.get(0).isErrorData()) {
                            ArrayList<TaskpreviewImagesModel> imageList = gson.fromJson(json, imageType);
                            datalist = RnModelUtil.rn2Java(imageList);
                        }
                    } catch (Exception e) {
                        //按 RN 图片格式重新解析
                        ArrayList<TaskpreviewImagesModel> imageList = gson.fromJson(json, imageType);
                        datalist = RnModelUtil.rn2Java(imageList);
                    }
                    if (datalist != null && datalist.size() > 0) {
                        ArrayList<AttachmentUploadInfo> imgList = new ArrayList<>();
                        for (AttachmentUploadInfo info : datalist) {
                            if (info.isPic) {
                                imgList.add(info);
                            }
                        }
                        // The last picture wins. For entries [picture A, document, picture B], B's
                        // largeThumbnailFullPath is returned.
                        return imgList != null && imgList.size() > 0
                                ? imgList.get(imgList.size() - 1).largeThumbnailFullPath : "";
                    }
                }
            }
        }
        return "";
    }

    private void showConfirmDeleteRowDialog(String workSheetId, String rowId) {
        DialogBuilder builder = new DialogBuilder(getActivity())
                .content(getString(com.lorbedor.R.string.confirm_row_detail_content, mWorkSheetDetail.mEntityname))
                .positiveColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .negativeColor(ContextCompat.getColor(getContext(), com.lorbedor.R.color.blue_lorbedor))
                .negativeText(com.lorbedor.R.string.cancel)
                .positiveText(com.lorbedor.R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes the current record. An empty view id is sent when no view is
                        // set.
                        mPresenter.deleteRow(mWorkSheetId, mRowId, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId());
                    }
                });
        builder.show();
    }

    /**
     * Returns true as soon as one control of type 29 holds at least one linked row. A null value
     * makes Gson return null, and an unparseable value is logged. Both count as no link. mControls
     * must be non-null.
     */
    private boolean checkHasRelevanceRow() {
        boolean hasRelevanceRow = false;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mType != 29) {
                continue;
            }
            ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
            try {
                datalist = mGson.fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {}.getType());
            } catch (Exception e) {
                L.e(e);
            }
            if (datalist != null && datalist.size() > 0) {
                hasRelevanceRow = true;
                break;
            }
        }
        return hasRelevanceRow;
    }

    private void showRemoveCompletelyDailog() {
        new DialogBuilder(getActivity())
                .title(getString(R.string.remove_completely_row, mWorkSheetDetail.mEntityname))
                .content(getString(R.string.remove_completely_single_row_hint, mWorkSheetDetail.mEntityname))
                .positiveText(R.string.remove_completely)
                .negativeText(R.string.cancel)
                .positiveColor(Color.RED)
                .negativeColor(getResources().getColor(R.color.blue_lorbedor))
                .cancelable(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        mPresenter.removeRowCompletely(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId());
                    }
                }).show();
    }

    @Override
    public void restoreRowSuccess(String rowId) {
        MDEventBus.getBus().post(new EventRestoreRowSuccess(rowId));
        finishView();
    }

    @Override
    public void removeRowCompletelySucess(String rowId) {
        MDEventBus.getBus().post(new EventRemoveRowCompletelySuccess(rowId));
        finishView();
    }

    /**
     * An upload error is checked before an upload in progress, so a failed file is reported even
     * while others are still uploading. With a row button, multi-relation controls (type 29,
     * mEnumDefault 2) are taken out of the positions and saved one by one through
     * updateCurentMoreRowRelevance. For example, positions [2,5,7] with control 5 of that kind
     * give mIndexs [5], and updateRow receives [2,7].
     */
    @Override
    public void updateWorkSheetRow() {
        if (checkFileUploadError()) {
            showFileUploadErrorDialog();
        } else if (!checkFileUploading()) {
            boolean isEditMore = false;
            if (mWorkSheetRowBtn != null) {
                mIndexs.clear();
                successCount = 0;
                if (mUpdatePosLists != null && !mUpdatePosLists.isEmpty()) {
                    for (int i = 0; i < mUpdatePosLists.size(); i++) {
                        int id = mUpdatePosLists.get(i);
                        if (mControls.get(id).mType == 29 && mControls.get(id).mEnumDefault == 2) {
                            isEditMore = true;
                            mIndexs.add(id);
                        }
                    }
                }
                if (isEditMore) {//如果有编辑多列的 先去掉
                    try {
                        if (!mIndexs.isEmpty()) {
                            for (int i1 = 0; i1 < mIndexs.size(); i1++) {
                                // i2 is an int, so remove(i2) removes by index. i2-- rechecks the
                                // element that shifted into the slot, so every copy of the
                                // position is removed.
                                for (int i2 = 0; i2 < mUpdatePosLists.size(); i2++) {
                                    if (mUpdatePosLists.get(i2).equals(mIndexs.get(i1))) {
                                        mUpdatePosLists.remove(i2);
                                        i2--;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If only multi-relation controls changed, updateRow is skipped.
                    // updateRowSuccess is then not reached, and the screen closes from
                    // updateCurentMoreRowRelevanceSuccess.
                    if (!mUpdatePosLists.isEmpty()) {
                        mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null, mWorkSheetRowBtn);
                    } else {
                        for (Integer id : mIndexs) {
                            WorksheetTemplateControl control = mControls.get(id);
                            String value = control.value;
                            ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType();
                                // The value is a JSON array of related rows. If it fails to parse,
                                // the error is logged and no request is sent for that control.
                                list = gson.fromJson(value, type);
                                mPresenter.updateCurentMoreRowRelevance(mWorkSheetId, mRowId, control.mControlId, true,
                                        list, getWorkSheetViewId(), mAppId, mInstanceId, mWorkId);
                            } catch (Exception e) {
                                L.e(e);
                            }
                        }
                    }
                } else {
                    mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null, mWorkSheetRowBtn);
                }
            } else {
                mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, null, mWorkSheetRowBtn);
            }
        }
    }

    /**
     * The workflow path saves all changed positions in one updateRow and passes the listener
     * through, without splitting out multi-relation controls.
     */
    @Override
    public void updateWorkSheetRowByWorkFlow(WorkflowDetailActivity.OnWorkSheetRowSubmitListener itemListener) {
        if (checkFileUploadError()) {
            showFileUploadErrorDialog();
        } else if (!checkFileUploading()) {
            mPresenter.updateRow(mWorkSheetId, mRowId, mControls, mUpdatePosLists, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId, mInstanceId, mWorkId, itemListener, mWorkSheetRowBtn);
        }
    }

    /**
     * Jumps to the first control flagged with an upload error, or to position 0 if none is
     * flagged. Only attachment controls (type 14) reopen the upload screen.
     */
    private void showFileUploadErrorDialog() {
        int errPos = 0;

        for (WorksheetTemplateControl control : mControls) {
            if (control.hasUploadFileError) {
                errPos = mControls.indexOf(control);
                break;
            }
        }

        moveToPosition(errPos);
        Toastor.showToast(getActivity(), R.string.file_upload_error_content);

        if (mControls.get(errPos).mType == 14) {
            intoAttachmentUploadActivity(errPos);
        }
    }

    /**
     * mUpdateControlPos is set here so the upload result is written back to this control. When the
     * stored data is in error form, it is re-read as TaskpreviewImagesModel, converted, and the
     * converted JSON replaces the control value before the screen opens.
     */
    private void intoAttachmentUploadActivity(int errPos) {
        mUpdateControlPos = errPos;

        Type type = new TypeToken<List<AttachmentUploadInfo>>() {
        }.getType();
        String value = mControls.get(errPos).value;
        List<AttachmentUploadInfo> models = (List<AttachmentUploadInfo>) mGson.fromJson(
                value, type
        );

        if (models != null && models.size() > 0 && models.get(0).isErrorData()) {
            type = new TypeToken<List<TaskpreviewImagesModel>>() {
            }.getType();
            ArrayList<TaskpreviewImagesModel> datalist2 = (ArrayList<TaskpreviewImagesModel>) mGson.fromJson(value, type);

            models = RnModelUtil.rn2Java(datalist2);

            mControls.get(mUpdateControlPos).value = mGson.toJson(models);
        }


        Bundler.attachmentUploadActivity(true, false).mUploadedList((ArrayList) models)
                .mControlId(mControls.get(errPos).mControlId).mType(3).mClass(WorkSheetRecordDetailFragment.class).mTaskId(mEventBusId).mIsTaskUpload(true)
                .mControl(mControls.get(mUpdateControlPos)).start(getActivity());
    }

    /**
     * The source screen is told only about the controls at the saved positions. With a row button
     * and no multi-relation controls, the edit is announced and the screen closes. Otherwise each
     * multi-relation control is sent now, and closing waits for their callbacks.
     */
    @Override
    public void updateRowSuccess(ArrayList<WorksheetTemplateControl> tempControls, String rowId, ArrayList<WorksheetTemplateControl> result) {
        if (!TextUtils.isEmpty(mSourceId)) {
            MDEventBus.getBus().post(new EventRelevanceRowChanged(mSourceId, mClass, mRowId,
                    getChangedControls(tempControls)));
        }
        if (mWorkSheetRowBtn != null) {
            if (mIndexs.isEmpty()) {
                MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId));
                finishView();
            } else {
                for (Integer index : mIndexs) {
                    WorksheetTemplateControl control = mControls.get(index);
                    String value = control.value;

                    ArrayList<WorkSheetRelevanceRowData> list = new ArrayList<>();
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType();
                        list = gson.fromJson(value, type);
                        mPresenter.updateCurentMoreRowRelevance(mWorkSheetId, mRowId, control.mControlId, true,
                                list, getWorkSheetViewId(), mAppId, mInstanceId, mWorkId);
                    } catch (Exception e) {
                        L.e(e);
                    }

                }
            }
            // A button with workflowType 1 also runs its workflow after the save.
            if (mWorkSheetRowBtn.workflowType == 1) {

                doWorkFlowBtn(mWorkSheetRowBtn);
            }
        }
        changeToEditMode(false);
        renderDetail(mRowDetailData);
    }

    /**
     * Closes only after every multi-relation request has reported success.
     */
    @Override
    public void updateCurentMoreRowRelevanceSuccess() {
        successCount++;
        if (successCount == mIndexs.size()) {
            MDEventBus.getBus().post(new EventWorkSheetRowBtnEdited(mRowId));
            finishView();
        }

    }

    @Subscribe
    public void onEventWorkSheetRowBtnEdited(EventWorkSheetRowBtnEdited eventWorkSheetRowBtnEdited) {
        // Null ids become "" so the equals calls below cannot throw.
        if (mRowId == null) {
            mRowId = "";
        }
        if (mUpdateRelevanceRowId == null) {
            mUpdateRelevanceRowId = "";
        }
        // Reacts to edits of this row or of the relevance row last updated from here. The
        // relevance id is cleared afterwards, so a later event for it does not refresh again.
        if (mRowId.equals(eventWorkSheetRowBtnEdited.rowId) || mUpdateRelevanceRowId.equals(eventWorkSheetRowBtnEdited.rowId)) {
            if (mWorkSheetDetail == null) {
                initData();
            } else {
                renderWorkSheetDetail(mWorkSheetDetail, true);
            }
            mUpdateRelevanceRowId = "";
        }
    }

    @Subscribe
    public void onEventRelevanceRowChanged(final EventRelevanceRowChanged event) {
        // In edit mode the reload is skipped so unsaved input is not overwritten.
        if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            //如果是编辑模式 则不刷新详情
            if (!isEditMode()) {
                initData();
            }
        }
    }


    /**
     * Returns the tempControl entries at the saved positions, in position-list order, skipping
     * positions out of range. For example, positions [3,1] with three controls give only the
     * control at index 1. A repeated position gives a repeated entry.
     */
    public ArrayList<WorksheetTemplateControl> getChangedControls(ArrayList<WorksheetTemplateControl> tempControl) {
        ArrayList<WorksheetTemplateControl> mResultLists = new ArrayList<>();

        for (Integer integer: mUpdatePosLists) {
            for (int i = 0; i < tempControl.size(); i++) {
                if (integer.intValue() == i) {
                    mResultLists.add(tempControl.get(i));
                }
            }
        }

        return mResultLists;
    }

    /**
     * Stops at the first invalid control, scrolls to it and flags it, then returns false. Returns
     * true when there are no controls. The required check runs before the format check.
     */
    @Override
    public boolean checkMustInput() {
        if (mControls != null) {
            for (int i = 0; i < mControls.size(); i++) {
                WorksheetTemplateControl control = mControls.get(i);
                // Type 103 is never checked. A control is checked if it has no permission entry,
                // if the screen comes from a workflow, if it is not required, or if its permission
                // allows editing (or adding, when creating).
                if (control.mType != 103 && (getPermissionById(control.mControlId) == null || mIsFromWorkFlow || (!isAddRecord ? !getPermissionById(control.mControlId).notEdit || !control.mRequired : !getPermissionById(control.mControlId).notAdd || !control.mRequired))) {
                    if (!TextUtils.isEmpty(control.controlPermissions)) {
                        control.parseFiledPermission();
                    }
                    // fieldPermission is parsed first so filedPermissionEdit is current. When
                    // adding a record, the control is checked regardless.
                    if (isAddRecord || control.filedPermissionEdit) {
                        if (control.mType == 28) {
                            // For this type "0" counts as empty.
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 21) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 18 || control.mType == 17) {
                            // "[\"\",\"\"]" is a pair of two empty values and counts as empty,
                            // like "[]".
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value) || "[\"\",\"\"]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 14) {//附件
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        } else if (control.mType == 101) {
                            // This type shows a message instead of flagging the row.
                            if (control.mRequired && TextUtils.isEmpty(control.value)) {
                                showMsg(getString(R.string.please_enter) + control.mControlName);
                                return false;
                            }
                        } else if (control.mType == 26) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else if (control.mType == 36) {
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "0".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else if (control.mType == 29) {//关联多表
                            if (control.mRequired && (TextUtils.isEmpty(control.value) || "[]".equals(control.value))) {
                                return showMustInput(i, control);
                            }
                        } else {
                            if (control.mRequired && TextUtils.isEmpty(control.value)) {
                                moveToPosition(i);
                                control.mShowMustInputError = true;
                                mAdapter.notifyDataSetChanged();
                                return false;
                            }
                        }
                        // Blank values skip the format check. Type 3 and all types other than 4, 5
                        // and 7 pass. A type-7 control with an mEnumDefault outside 1 to 4 also
                        // passes.
                        String value = control.value == null ? "" : control.value.trim();
                        if (!TextUtils.isEmpty(value)) {
                            boolean result = true;
                            if (control.mType != 3) {
                                if (control.mType == 4) {
                                    result = PatternUtils.patternLandLine(value);//固话
                                } else if (control.mType == 5) {
                                    result = PatternUtils.patternEmail(value);//邮件
                                } else if (control.mType == 7) {//证件
                                    switch (control.mEnumDefault) {
                                        case 1://身份证
                                            result = PatternUtils.patternIDnum(value);
                                            break;
                                        case 2://护照
                                            result = PatternUtils.patternPassport(value);
                                            break;
                                        case 3://港澳通行证
                                        case 4://台湾通行证
                                            result = PatternUtils.patternHKMT(value);
                                            break;
                                    }
                                }

                                if (!result) {
                                    moveToPosition(i);
                                    control.mShowErrorInput = true;
                                    mAdapter.notifyDataSetChanged();
                                    return false;
                                }
                                // A value that passes clears any earlier format error on the
                                // control.
                                control.mShowErrorInput = false;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Refreshes only row i, while the other branches refresh the whole list.
     */
    private boolean showMustInput(int i, WorksheetTemplateControl control) {
        moveToPosition(i);
        control.mShowMustInputError = true;
        mAdapter.notifyItemChanged(i);
        return false;
    }

    /**
     * Here an upload in progress is checked before upload errors. When the row is created from a
     * button on a related row, the source relation control is appended with a value pointing back
     * to that row.
     */
    @Override
    public void createWorkSheetRow() {
        if (!checkFileUploading()) {
            if (checkFileUploadError()) {
                showFileUploadErrorDialog();
            } else {

                if (!TextUtils.isEmpty(mBtnId) && !TextUtils.isEmpty(mReverseRelevanceRowId) && mReverseControls != null && !mReverseControls.isEmpty()) {
                    for (WorksheetTemplateControl control : mReverseControls) {
                        if (control.mControlId.equals(mRelevanceSourceControlId)) {
                            // Cloned so the entry in mReverseControls keeps its own value.
                            WorksheetTemplateControl control1 = control.clone();
                            ArrayList<WorkSheetRelevanceRowData> datas = new ArrayList<>();
                            WorkSheetRelevanceRowData rowData = new WorkSheetRelevanceRowData();
                            rowData.sid = mReverseRelevanceRowId;
                            datas.add(rowData);
                            control1.value = mGson.toJson(datas);
                            if (getControlById(control1.mControlId) == null) {
                                mControls.add(control1);
                            }
                        }
                    }
                }
                boolean done = false;
                if (mWorkSheetRowBtn != null) {
                    if (mWorkSheetRowBtn.workflowType == 1) {
                        done = true;
                    }
                }
                // The button is passed only for workflowType 1; otherwise null is passed.
                mPresenter.createWorkSheetRow(mWorkSheetId, mControls, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mProjectId, done ? mWorkSheetRowBtn : null, mRowId, false, null);
            }
        }
    }

    @Subscribe
    public void onAttachmentUploaded(AttachmentUploadEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
            ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
            list.addAll(event.mUploadInfos);
            list.addAll(event.mUpLoadKcFiles);
            String mJson = mGson.toJson(list);
            // Called before the value is overwritten, so the control still holds its previous
            // value at this point.
            checkShowUpdate(mUpdateControlPos, mJson);
            mControls.get(mUpdateControlPos).value = mJson;
            checkControlsTextStitching(mControls.get(mUpdateControlPos));
            int completeNum = 0;
            int notKnowNum = 0;
            int failedNum = 0;
            boolean hasError = false;
            // Only non-knowledge files count toward progress: status 1 is complete, status 3 is
            // failed. A failed knowledge file still sets the error flag.
            for (AttachmentUploadInfo info : list) {
                if (info.status == 1 && !info.isKnowledge) completeNum++;

                if (!info.isKnowledge) notKnowNum++;

                if (!info.isKnowledge && info.status == 3) {
                    failedNum++;
                }
                if (info.status == 3) {
                    hasError = true;
                }
            }
            mControls.get(mUpdateControlPos).hasUploadFileError = hasError;
            // The control stays uploading while some local file is neither complete nor failed.
            // For example, three local files with one complete and one failed give 1 + 1 < 3, so
            // it is still uploading.
            if (completeNum + failedNum < notKnowNum) {
                mIsUploading = true;
                mUploadingControlId = mControls.get(mUpdateControlPos).mControlId;
            } else {
                mIsUploading = false;
                mUploadingControlId = "";
            }
        }
    }

    @Override
    public void renderCreateSuccess(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, boolean isContinueAdd, boolean isBack) {
        // Receivers of the created event always get a template object, never null.
        if (workSheetRecordHistoryEntity.mTemplates == null) {
            workSheetRecordHistoryEntity.mTemplates = new WorksheetTemplateEntity();
            if (workSheetRecordHistoryEntity.mTemplates.mControls == null) {
                workSheetRecordHistoryEntity.mTemplates.mControls = new ArrayList<>();
            }

        }
        // The origin class, source id and button id go with the event so listeners can tell which
        // screen asked for the record.
        MDEventBus.getBus().post(new EventWorkSheetRecordCreated(workSheetRecordHistoryEntity, mClass, mSourceId, mBtnId));
        finishView();
    }

    private void updateComment() {
        if (mIntoCommentActivity) {
            goToCommentActivity();
        }
    }

    public void renderControls(ArrayList<WorksheetTemplateControl> worksheetTemplateControls, boolean isFromNet) {
        if (worksheetTemplateControls != null) {

            for (WorksheetTemplateControl control : worksheetTemplateControls) {
                control.showUnique = false;
                if (control.mType == 14) {
                    if (TextUtils.isEmpty(control.value)) {
                        // An empty attachment value skips the rest of the loop body, including the
                        // title check below, for this control.
                        continue;
                    }
                    Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                    }.getType();
                    Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
                    }.getType();
                    ArrayList<AttachmentUploadInfo> datalist = new ArrayList<>();
                    try {
                        // If the first parsed entry reports error data, or parsing throws, the
                        // value is read again as TaskpreviewImagesModel and converted with
                        // rn2Java.
                        datalist = mGson.fromJson(control.value, type);
                        if (datalist != null && datalist.size() > 0 && datalist.get(0).isErrorData()) {
                            ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(control.value, imageType);
                            datalist = RnModelUtil.rn2Java(datalist2);
                            control.value = mGson.toJson(datalist);
                        }
                    } catch (Exception e) {
                        ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(control.value, imageType);
                        datalist = RnModelUtil.rn2Java(datalist2);
                    }

                    // Every attachment is marked editable and written back as JSON, so the value
                    // always ends up in AttachmentUploadInfo form.
                    for (AttachmentUploadInfo info : datalist) {
                        info.isEdit = true;
                    }
                    control.value = mGson.toJson(datalist);
                }
                if (control.mAttribute == 1) {
                    mTitleControl = control.clone();
                    if (mIWorkSheetRowCommentView != null) {
                        mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                    }
                    // The title copy is shown as type 103. The real type is kept in mOrginType so
                    // formatting can still use it.
                    mTitleControl.mType = 103;
                    mTitleControl.mOrginType = control.mType;
                    refreshRowTitle();
                }
            }
            handleRelevanceControls(worksheetTemplateControls);
            mControls = worksheetTemplateControls;
            mAdapter.setDataList(worksheetTemplateControls);
            cloneTemplateControls();
        }
    }

    @Override
    public void renderDetail(RowDetailData rowDetailData) {
        mRowDetailData = rowDetailData;
        if (mIsFromWorkFlow) {
            mRowId = rowDetailData.rowId;
        }
        // The entity id is "<worksheetId>|<rowId>", for example "ws1|r9".
        mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
        mAdapter.setRowDetailData(rowDetailData);
        mAdapter.setHasPermission(rowDetailData.allowEdit);

        // With no controls at all, a type 103 title built from titleName is inserted so the header
        // still has something to show.
        if (rowDetailData.receiveControls.isEmpty()) {
            WorksheetTemplateControl titleControl = new WorksheetTemplateControl();
            titleControl.mType = 103;
            titleControl.value = rowDetailData.titleName;
            rowDetailData.receiveControls.add(0, titleControl);
        }

        // The snapshot is rebuilt on every render, so it only ever holds this response's controls.
        tempControls = new ArrayList<>();

        for (WorksheetTemplateControl control : rowDetailData.receiveControls) {
            // Only a permission string of exactly three characters is read, and only its second
            // character sets mCanEditable. Any other length keeps the control's current edit flag.
            if (!TextUtils.isEmpty(control.controlPermissions) && control.controlPermissions.length() == 3) {
                boolean isVisible = '1' == control.controlPermissions.charAt(0);
                boolean isEditable = '1' == control.controlPermissions.charAt(1);
                boolean isSaveLog = '1' == control.controlPermissions.charAt(2);
                control.mCanEditable = isEditable;
            }

            /*工作流里面按钮表单权限
             * 只读 1
             * 可编辑 2
             * 必填 3
             * 隐藏 4
             * */
            if (mWorkflowFormProperties != null && mWorkflowFormProperties.size() > 0) {
                for (WorkflowFormProperties workflowFormProperty : mWorkflowFormProperties) {
                    if (TextUtils.equals(control.mControlId, workflowFormProperty.mId)) {
                        // Every matching property first resets the control to editable and not
                        // required. A property value outside 1 to 4 leaves it in that state.
                        control.mCanEditable = true;
                        control.mRequired = false;
                        switch (workflowFormProperty.mProperty) {
                            case 1:
                                control.mCanEditable = false;
                                break;
                            case 2:
                                control.mCanEditable = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 3:
                                control.mCanEditable = true;
                                control.mRequired = true;
                                control.mTitleColor = Color.parseColor("#2196F3");
                                break;
                            case 4:
                                control.mCanEditable = false;
                                control.mDisable = true;
                                break;
                        }
                        // Only the first property whose id matches the control is applied.
                        break;
                    }
                }
            }

            if (control.mAttribute == 1) {//有标题
                mTitleControl = control.clone();
                if (mIWorkSheetRowCommentView != null) {
                    mIWorkSheetRowCommentView.setRowName(TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : mTitleControl.value);
                }

                // For a type 29 title, the value is a JSON list of related rows, and the title
                // shows the first row's name. A parse failure keeps the raw value.
                if (control.mType == 29) {
                    try {
                        List<WorkSheetRelevanceRowData> datas = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                        if (datas != null && datas.size() > 0) {
                            mTitleControl.value = datas.get(0).name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mTitleControl.mType = 103;
                mTitleControl.mOrginType = control.mType;
                mTitleControl.needRemove = false;
            } else if (control.mType == 9
                    || control.mType == 10
                    || control.mType == 11) {

                for (int j = 0; j < control.mOptions.size(); j++) {
                    TaskProjectOption option = control.mOptions.get(j);
                    if (option.mIsDelete) {
                        // Removing shifts later options down one slot. Stepping j back rechecks
                        // the same index. With [A(deleted), B], A goes at j=0, j becomes -1, and
                        // the loop's j++ brings B back to index 0.
                        control.mOptions.remove(option);
                        j--;
                    }

                }

            } else if (control.mType == 16) {
                if (!TextUtils.isEmpty(control.value)) {
                    // The stored value is read as "yyyy-MM-dd HH:mm" and replaced with DateUtil's
                    // display string.
                    control.value = DateUtil.getStr(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm"));
                }
            } else if (control.mType == 18) {
                // The value is a JSON list of start and end strings. The result always has two
                // entries, with "" for a missing or empty one. A null or empty value gives ["",
                // ""].
                List<String> dateTimeSolts = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                }.getType());
                ArrayList<String> handleTime = new ArrayList<>();
                String startTime = "";
                String endTime = "";
                if (dateTimeSolts != null && !dateTimeSolts.isEmpty()) {
                    if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                        startTime = DateUtil.getStr(DateUtil.getDateFromAPI(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss"));
                    }
                    if (dateTimeSolts.size() > 1 && !TextUtils.isEmpty(dateTimeSolts.get(1))) {
                        endTime = DateUtil.getStr(DateUtil.getDateFromAPI(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                handleTime.add(startTime);
                handleTime.add(endTime);
                control.value = mGson.toJson(handleTime);
            } else if (control.mType == 29) {
                if (control.relationControls != null && !control.relationControls.isEmpty()) {
                    boolean hasRelevanceField = false;
                    for (int i = 0; i < control.relationControls.size(); i++) {
                        if (control.relationControls.get(i).mType == 30
                                || control.relationControls.get(i).mType == 29) {
                            hasRelevanceField = true;
                            break;
                        }
                    }

                    if (hasRelevanceField) {
                        String json = control.value;
                        ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                        try {
                            datalist = mGson.fromJson(json, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                        } catch (Exception e) {
                            L.e(e);
                        }

                        if (datalist != null && datalist.size() > 0) {
                            final String worksheetId = control.mDataSource;
                            final ArrayList<String> rowIds = new ArrayList<>();
                            for (WorkSheetRelevanceRowData workSheetRelevanceRowData : datalist) {
                                rowIds.add(workSheetRelevanceRowData.sid);
                            }
                            // The list's toString gives "[a, b, c]". Stripping the brackets and
                            // spaces sends the ids as "a,b,c". The lookup result for this control
                            // comes back later through the presenter, not here.
                            mPresenter.getRowsByIds(worksheetId, rowIds.toString().replace("[", "").replace("]", "").replace(" ", ""), control);
                        }
                    }
                }
            }
        }

        // mTitleControl is a field and is not cleared at the start of this method. A title found
        // in an earlier render therefore also skips this placeholder.
        if (mTitleControl == null) {
            WorksheetTemplateControl titleControl = new WorksheetTemplateControl();
            titleControl.mType = 103;
            titleControl.value = rowDetailData.titleName;
            rowDetailData.receiveControls.add(0, titleControl);
        }

        // The cloned title is put at the front unless the list already holds it. contains() relies
        // on WorksheetTemplateControl.equals, so a clone only matches when equals says so.
        if (!isAddRecord && mTitleControl != null) {
            final int index = rowDetailData.receiveControls.indexOf(mTitleControl);
            if (!rowDetailData.receiveControls.contains(mTitleControl)) {
                rowDetailData.receiveControls.add(0, mTitleControl);
            }

        }

        // This drops entries flagged needRemove. The title clone was set to needRemove = false, so
        // it survives. tempControls collects clones as the snapshot that giving up an edit
        // restores.
        Iterator<WorksheetTemplateControl> iterator = rowDetailData.receiveControls.iterator();
        while (iterator.hasNext()) {
            WorksheetTemplateControl control = iterator.next();
            if (control.needRemove) {
                iterator.remove();
                continue;
            }
            if (control != null) {
                tempControls.add(control.clone());
            }
        }

        updateComment();

        renderControls(rowDetailData.receiveControls, true);
        hasDeletePermission = mRowDetailData.allowDelete;

        invalidateMoreActionMenu();
    }

    private void refreshRowTitle() {
        // Exceptions are swallowed here, for example when getActivity() returns null after the
        // fragment is detached.
        try {
            if (mTitleControl != null) {
                // 如果没有姓名添加一个显示未命名
                mTitleStr = TextUtils.isEmpty(mTitleControl.value)
                        ? getString(R.string.unnamed)
                        : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
                getActivity().setTitle(mTitleStr);
                mAdapter.setEntityIdName(mWorkSheetId + "|" + mRowId, mTitleStr);
            }
            if (mIWorkSheetRowCommentView != null) {
                // The comment view takes the activity title, which matches mTitleStr whenever a
                // title control exists.
                mIWorkSheetRowCommentView.setRowName(getActivity().getTitle().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void askGiveUpUpdate() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder
                .title(getString(R.string.is_save_wk_field_data, mWorkSheetDetail == null ? getString(R.string.work_sheet_row) : mWorkSheetDetail.mEntityname))
                .content(R.string.is_save_wk_field_data_tips)
                .positiveText(R.string.save)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .negativeText(R.string.give_up)
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Saving goes ahead only when nothing is uploading, no upload has failed,
                        // and required fields pass.
                        if (!checkFileUploading()) {
                            if (checkFileUploadError()) {//文件上传失败 弹窗
                                showFileUploadErrorDialog();
                                return;
                            }
                            if (checkMustInput() == true) {
                                updateWorkSheetRow();
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // All uploads tagged with this fragment's mEventBusId are paused before
                        // the edit is dropped.
                        Bundler.workSheetAttachmentUploadService().mPauseAll(true)
                                .mControlId(mUploadingControlId)
                                .mRowId(mEventBusId)
                                .isReUpload(false)
                                .start(getActivity());
                        // Without a row button, the snapshot is restored and edit mode ends. When
                        // opened from a button, the screen just closes.
                        if (mWorkSheetRowBtn == null) {
                            mIsUploading = false;
                            mUploadingControlId = "";
                            mRowDetailData.receiveControls = tempControls;
                            renderControls(tempControls, true);
                            changeToEditMode(false);
                        } else {
                            finishView();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns true when saving must wait. If no tracked upload is running, this scrolls to the
     * first control still uploading. Otherwise it jumps to the tracked control and opens its
     * upload screen.
     */
    private boolean checkFileUploading() {
        if (!mIsUploading) {
            int errPos = -1;
            for (WorksheetTemplateControl control : mControls) {
                if (control.uploading) {
                    errPos = mControls.indexOf(control);
                    break;
                }
            }
            if (errPos >= 0) {
                moveToPosition(errPos);
                Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
                return true;
            }
        } else {
            Toastor.showToast(getActivity(), R.string.file_uploading_save_later);
            if (!TextUtils.isEmpty(mUploadingControlId)) {
                int position = getPositionByControlId(mUploadingControlId);
                moveToPosition(position);
                intoAttachmentUploadActivity(position);
            }
        }
        return mIsUploading;
    }

    private boolean checkFileUploadError() {
        if (mControls == null || mControls.isEmpty()) {
            return false;
        }
        for (WorksheetTemplateControl control : mControls) {
            if (control.hasUploadFileError) {
                return true;
            }
        }
        return false;
    }

    private int getPositionByControlId(String uploadingControlId) {
        // Returns 0 when no control has the id, so the list scrolls to the top.
        int findPosition = 0;
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(uploadingControlId)) {
                findPosition = mControls.indexOf(control);
                break;
            }
        }
        return findPosition;
    }

    private void invalidateMoreActionMenu() {
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.refreshMenu();
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, boolean getRowById) {
        if (getRowById || !mIsFromWorkFlow) {
            // The row is loaded when explicitly asked, or whenever the screen is not opened from a
            // workflow. An empty view id is sent when there is no view.
            mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow, mWorkSheetView);
        }
        // This runs before mAppId is updated below, so the button request uses the app id held
        // before this detail arrived.
        refreshButtonInfo();
        mWorkSheetDetail = workSheetDetail;
        if (mWorkSheetDetail.template != null) {
            mWorksheetTemplateEntity = mWorkSheetDetail.template;
        }
        mAppId = mWorkSheetDetail.appId;

        if (!mIsFromWorkFlow) {
            mAdapter.setWorkSheetDetail(mWorkSheetDetail);
        }

        updateComment();
        if (mOnRecordDetailActionListener != null) {
            mOnRecordDetailActionListener.refreshOwnerItem();
        }
    }

    private void refreshButtonInfo() {
        mPresenter.getButtonInfo(mWorkSheetId, mRowId, mAppId, getWorkSheetViewId());
    }

    @Override
    public void askGiveUpAddRow() {
        // 所有控件仍为空或仍为默认值时直接关闭, 否则询问是否放弃
        boolean isAllEmpty = true;
        if (null != mWorksheetTemplateEntity) {
            for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
                if (control.mType == 9 || control.mType == 10 || control.mType == 11) {
                    // A default of "0" is treated like no default, so any non-empty value counts
                    // as input.
                    if (!TextUtils.isEmpty(control.mDefault) && !TextUtils.equals(control.mDefault, "0")) {
                        if (!control.value.equals(control.mDefault)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(control.value)) {
                            isAllEmpty = false;
                            break;
                        }
                    }
                } else if (control.mType == 15 || control.mType == 16) {
                    if (control.mEnumDefault == 1) {
                        if (!TextUtils.isEmpty(control.value)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 2) {
                        if (!DateUtil.isToday(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm"))) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 3) {
                        if (!DateUtil.isTomorrow(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm"))) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 4) {
                        if (!TextUtils.isEmpty(control.value)) {
                            Date date1 = DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm");
                            // "yyyy-MM-dd" is exactly 10 characters, so a longer default is read
                            // as a date with time.
                            Date date2 = DateUtil.getDate(control.mDefault, control.mDefault.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
                            // If either side cannot be parsed, the control counts as unchanged.
                            if (date1 != null && date2 != null && date1.getTime() != date2.getTime()) {
                                isAllEmpty = false;
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(control.value)) {
                            isAllEmpty = false;
                            break;
                        }
                    }
                } else if (control.mType == 17 || control.mType == 18) {
                    // Both calendars are rebuilt for every control. calendar1 starts today at
                    // 00:00:00.000 and calendar2 today at 23:59:00.000, and each branch then
                    // shifts them.
                    Calendar calendar1 = Calendar.getInstance();
                    Calendar calendar2 = Calendar.getInstance();
                    ArrayList<String> timeList = new ArrayList<>();
                    calendar1.set(Calendar.HOUR_OF_DAY, 0);
                    calendar1.set(Calendar.MINUTE, 0);
                    calendar1.set(Calendar.SECOND, 0);
                    calendar1.set(Calendar.MILLISECOND, 0);
                    calendar2.set(Calendar.HOUR_OF_DAY, 23);
                    calendar2.set(Calendar.MINUTE, 59);
                    calendar2.set(Calendar.SECOND, 0);
                    calendar2.set(Calendar.MILLISECOND, 0);
                    if (control.mEnumDefault == 1) {
                        if (!TextUtils.isEmpty(control.value)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 6) {
                        // This gives today from 09:00 to 18:00.
                        calendar1.set(Calendar.HOUR_OF_DAY, 9);
                        calendar1.set(Calendar.MINUTE, 0);
                        calendar2.set(Calendar.HOUR_OF_DAY, 18);
                        calendar2.set(Calendar.MINUTE, 0);
                        String startTime = DateUtil.getStr(calendar1.getTime(), "yyyy-MM-dd HH:mm:ss");
                        String endTime = DateUtil.getStr(calendar2.getTime(), "yyyy-MM-dd HH:mm:ss");
                        timeList.add(startTime);
                        timeList.add(endTime);
                        // The default range is compared as a Gson JSON array of two strings, so
                        // the value must match this text exactly, format included.
                        String times = mGson.toJson(timeList);
                        if (!control.value.equals(times)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 2) {
                        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting 1
                        // and mapping 0 to 7 gives Monday = 1 through Sunday = 7. For example,
                        // Wednesday gives 3.
                        int dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
                        if (dayOfWeek == 0) {
                            dayOfWeek = 7;
                        }
                        // This moves calendar1 back to Monday of the current week. Wednesday adds
                        // -2, and Sunday adds -6.
                        calendar1.add(Calendar.DATE, -dayOfWeek + 1);
                        int dayOfWeek2 = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                        if (dayOfWeek2 == 0) {
                            dayOfWeek2 = 7;
                        }
                        // This moves calendar2 forward to Sunday of the same week. Wednesday adds
                        // +4, and Sunday adds 0.
                        calendar2.add(Calendar.DATE, -dayOfWeek2 + 7);
                        String startTime = DateUtil.getStr(calendar1.getTime(), "yyyy-MM-dd HH:mm:ss");
                        String endTime = DateUtil.getStr(calendar2.getTime(), "yyyy-MM-dd HH:mm:ss");
                        timeList.add(startTime);
                        timeList.add(endTime);
                        String times = mGson.toJson(timeList);
                        if (!control.value.equals(times)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 3) {
                        // This gives the seven days ending yesterday: seven days ago at 00:00
                        // through yesterday at 23:59.
                        calendar1.add(Calendar.DATE, -7);
                        calendar2.add(Calendar.DATE, -1);
                        String startTime = DateUtil.getStr(calendar1.getTime(), "yyyy-MM-dd HH:mm:ss");
                        String endTime = DateUtil.getStr(calendar2.getTime(), "yyyy-MM-dd HH:mm:ss");
                        timeList.add(startTime);
                        timeList.add(endTime);
                        String times = mGson.toJson(timeList);
                        if (!control.value.equals(times)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 4) {
                        calendar1.set(Calendar.DATE, 1);
                        // getActualMaximum gives the last day of the current month, whether it has
                        // 28, 29, 30 or 31 days.
                        calendar2.set(Calendar.DATE, calendar2.getActualMaximum(Calendar.DATE));
                        String startTime = DateUtil.getStr(calendar1.getTime(), "yyyy-MM-dd HH:mm:ss");
                        String endTime = DateUtil.getStr(calendar2.getTime(), "yyyy-MM-dd HH:mm:ss");
                        timeList.add(startTime);
                        timeList.add(endTime);
                        String times = mGson.toJson(timeList);
                        if (!control.value.equals(times)) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 5) {
                        String times = control.mDefault;
                        if (!control.value.equals(times)) {
                            isAllEmpty = false;
                            break;
                        }
                    }
                    timeList.clear();
                } else {
                    if (!TextUtils.isEmpty(control.value)) {
                        isAllEmpty = false;
                        break;
                    }
                }
            }
        }
        if (isAllEmpty) {
            finishView();
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            // The title uses the worksheet's entity name, or the generic row name when there is no
            // detail.
            builder.title(getString(R.string.ask_give_up_add_row, mWorkSheetDetail != null ? mWorkSheetDetail.mEntityname : getString(R.string.work_sheet_row)))
                    .positiveText(R.string.give_up)
                    .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                    .negativeText(R.string.cancel)
                    .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_lorbedor))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // Giving up finishes the whole activity.
                            getActivity().finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void loadSummaryRole(SummaryRole role) {
        mSummaryRole = role;
    }

    @Override
    public void loadRolePermissions(ArrayList<Integer> permissions) {
        if (null != mSummaryRole) {
            // If several sub-permissions of one type are granted, the last one in iteration order
            // wins. If none is granted, the stored id keeps its previous value. This has no effect
            // until loadSummaryRole has supplied a role.
            for (PermissionType permissionType : mSummaryRole.permissionTypes) {
                for (SubPermission subPermission : permissionType.subPermissions) {
                    if (permissionType.typeId == 303) {//分享
                        if (permissions.contains(subPermission.permissionId)) {
                            mSharePermissionId = subPermission.permissionId;
                        }
                    }
                    if (permissionType.typeId == 302) {//编辑
                        if (permissions.contains(subPermission.permissionId)) {
                            mEditPermissionId = subPermission.permissionId;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void deletesSuccess(String rowId) {
        // The deletion is posted before the view closes, so subscribers can drop the row.
        MDEventBus.getBus().post(new EventDeleteRow(rowId));
        finishView();
    }

    @Subscribe
    public void onEventUpdateRowOwner(EventUpdateRowOwner event) {
        // Only events aimed at this class and this worksheet id apply. mWorkSheetDetail must be
        // non-null here.
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetDetail.mWorksheetId)) {
            mRowDetailData.ownerAccount = event.mNewOwner;
            mAdapter.setRowDetailData(mRowDetailData);
            refreshRowDetail();
        }
    }

    @Subscribe
    public void eventShareRangeStatusChange(EventChangeRowShareRangeStatus event) {
        // Only the stored share range changes, and nothing is redrawn.
        mRowDetailData.shareRange = event.mShareStatus;
    }

    @Subscribe
    public void onEventUpdateInputControl(EventRowInput event) {
        // Events for other controls are ignored. mUpdateControlPos must index the control in
        // mControls that this event belongs to.
        if (null == mControl || !event.check(WorkSheetRecordDetailFragment.class, mControl.mControlId)) return;
        WorksheetTemplateControl control = mControls.get(mUpdateControlPos);
        // A value for a type 103 control is applied to every control whose mAttribute is 1, not to
        // the control itself.
        if (control.mType == 103) {
            for (WorksheetTemplateControl c : mControls) {
                if (c.mAttribute == 1) {
                    // indexOf returns the first position holding an equal control.
                    int pos = mControls.indexOf(c);
                    checkShowUpdate(pos, event.value);
                }
            }
        } else {
            checkShowUpdate(mUpdateControlPos, event.value);
        }
        if (control.mType == 8) {// 若数值格式数值为空,则清空引用的大写字段
            if (TextUtils.isEmpty(event.value)) {
                for (int i = 0; i < mControls.size(); i++) {
                    WorksheetTemplateControl c = mControls.get(i);
                    // contains is a substring match on the referenced control id inside
                    // mDataSource.
                    if (!TextUtils.isEmpty(c.mDataSource) && c.mType == 25 && c.mDataSource.contains(control.mControlId)) {
                        c.value = "";
                        mAdapter.notifyItemChanged(i);
                    }
                }
            } else {// 若数值格式数值不为空,则刷新引用的大写字段
                // Double.parseDouble throws NumberFormatException when the value is not numeric.
                double number = Double.parseDouble(event.value);
                for (int i = 0; i < mControls.size(); i++) {
                    WorksheetTemplateControl c = mControls.get(i);
                    if (!TextUtils.isEmpty(c.mDataSource) && c.mType == 25 && c.mDataSource.contains(control.mControlId)) {
                        // new BigDecimal(double) keeps the exact binary value of the double. For
                        // example, 0.1 becomes
                        // 0.1000000000000000055511151231257827021181583404541015625.
                        c.value = NumberToCN.number2CNMontrayUnit(new BigDecimal(number));
                        mAdapter.notifyItemChanged(i);
                        // Each position is recorded once. Clearing a capital field does not record
                        // it.
                        if (!mUpdatePosLists.contains(i)) mUpdatePosLists.add(i);
                    }
                }
            }
        }
        // The value is stored after the dependent capital fields are updated, and the error flags
        // are reset so the row no longer shows an error.
        control.value = event.value;
        control.mShowMustInputError = false;
        control.mShowErrorInput = false;
        mAdapter.notifyDataSetChanged();

        // The presenter is called once, even if several formula fields reference this control.
        for (WorksheetTemplateControl mControl : mControls) {// 若公式字段引用当前控件,重新计算公式字段值
            if (mControl.mType == 31 && mControl.mDataSource.contains(control.mControlId)) {
                mPresenter.getFormulaControlValue(mControls, control);
                break;
            }
        }
        // Only the first type 38 control that references this control is recomputed.
        for (WorksheetTemplateControl mControl : mControls) {
            if (mControl.mType == 38 && mControl.mDataSource.contains(control.mControlId)) {
                mPresenter.formulaOneDate(mControls, mControl, true);
                break;
            }
        }
        // This runs last so that text stitching sees the newly stored value.
        checkControlsTextStitching(control);
    }

    @Override
    public void refreshCalculateValue() {
        // The presenter has changed control values in place, so every item is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void formulaError() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 重新计算引用了该控件的文本拼接控件（type 32）的值
     * @param templateControl
     */
    private void checkControlsTextStitching(WorksheetTemplateControl templateControl) {
        for (WorksheetTemplateControl control : mControls) {
            // Only text-stitching controls (type 32) whose mDataSource contains the changed
            // control's id are rebuilt. The match is a plain substring test, so an id that is a
            // prefix of a longer id also matches.
            if (control.mType == 32 && control.mDataSource.contains(templateControl.mControlId)) {
                // Until row details are loaded, owner and creator fall back to the current user,
                // and both times fall back to now.
                String ownerName = mRowDetailData != null && mRowDetailData.ownerAccount != null
                        ? mRowDetailData.ownerAccount.fullName : mPresenter.getCurUser().fullName;
                String createName = mRowDetailData != null && mRowDetailData.createAccount != null
                        ? mRowDetailData.createAccount.fullName : mPresenter.getCurUser().fullName;
                String createTime = DateUtil.getStr(mRowDetailData != null
                        ? DateUtil.getDateFromAPI(mRowDetailData.createTime) : new Date(), "yyyy-MM-dd HH:mm");
                String updateTime = DateUtil.getStr(mRowDetailData != null
                        ? DateUtil.getDateFromAPI(mRowDetailData.updateTime) : new Date(), "yyyy-MM-dd HH:mm");
                // A record being created has no owner, creator or timestamps, so these
                // placeholders become empty text.
                if (isAddRecord) {
                    ownerName = "";
                    createName = "";
                    createTime = "";
                    updateTime = "";
                }
                // Placeholders are replaced before the remaining "$" signs are stripped. Stripping
                // first would break matching on "$ownerid$" and the like. After stripping,
                // referenced control ids are left bare, which is what the loop below substitutes.
                control.value = control.mDataSource.replace("$ownerid$", ownerName)
                        .replace("$caid$", createName)
                        .replace("$ctime$", createTime)
                        .replace("$utime$", updateTime)
                        .replace("$", "");
                for (WorksheetTemplateControl sourceControl : mControls) {
                    // Only controls whose id appears in the template contribute a value.
                    if (!control.mDataSource.contains(sourceControl.mControlId)) {
                        continue;
                    }
                    switch (sourceControl.mType) {
                        case 9:
                        case 10:
                        case 11: {
                            // Selected options are sorted and joined with "、" and no trailing
                            // separator, e.g. A, B, C gives "A、B、C".
                            ArrayList<SelectOptionValue> options = (ArrayList) WorkSheetControlUtils
                                    .getOptionSelectIndexBinary(sourceControl.mOptions, sourceControl);
                            StringBuilder values = new StringBuilder();
                            Collections.sort(options);
                            for (int i = 0; i < options.size(); i++) {
                                if (i == options.size() - 1) {
                                    values.append(options.get(i).mValue);
                                } else {
                                    values.append(options.get(i).mValue).append("\u3001");
                                }
                            }
                            control.value = control.value.replace(sourceControl.mControlId, values.toString());
                            break;
                        }
                        case 14: {
                            Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
                            }.getType();
                            String json = sourceControl.value;
                            StringBuilder values = new StringBuilder();
                            ArrayList<AttachmentUploadInfo> datalist;
                            try {
                                Type type = new TypeToken<List<AttachmentUploadInfo>>() {
                                }.getType();
                                // If the first parsed item reports isErrorData, the JSON is read
                                // again as preview-image models and converted. sourceControl.value
                                // is then rewritten in that image format.
                                datalist = mGson.fromJson(json, type);
                                if (datalist != null && datalist.size() > 0 && datalist.get(0).isErrorData()) {
                                    ArrayList<TaskpreviewImagesModel> images = mGson.fromJson(json, imageType);
                                    datalist = RnModelUtil.rn2Java(images);
                                    sourceControl.value = new Gson().toJson(images);
                                }
                            } catch (Exception e) {
                                // If the attachment parse throws, the same image-model fallback is
                                // used, but sourceControl.value is left unchanged.
                                ArrayList<TaskpreviewImagesModel> images = mGson.fromJson(json, imageType);
                                datalist = RnModelUtil.rn2Java(images);
                            }
                            if (datalist != null) {
                                for (AttachmentUploadInfo attachmentUploadInfo : datalist) {
                                    values.append(attachmentUploadInfo.originalFileName + ",");
                                }
                            }
                            // Drops the trailing comma, e.g. "a.png,b.pdf," becomes "a.png,b.pdf".
                            if (values.length() > 0) {
                                values = new StringBuilder(values.toString().substring(0, values.length() - 1));
                            }
                            control.value = control.value.replace(sourceControl.mControlId, values.toString());
                            break;
                        }
                        case 15:
                        case 16: {
                            // 日期只取到天，日期时间只取到分钟
                            int length = sourceControl.mType == 15 ? 10 : 16;
                            // With "yyyy-MM-dd HH:mm:ss" values, 10 characters keep "yyyy-MM-dd"
                            // and 16 keep "yyyy-MM-dd HH:mm". Values shorter than that are used as
                            // they are.
                            String replaceValue = sourceControl.value.length() >= length
                                    ? sourceControl.value.substring(0, length) : sourceControl.value;
                            control.value = control.value.replace(sourceControl.mControlId, replaceValue);
                            break;
                        }
                        case 17:
                        case 18: {
                            int length = sourceControl.mType == 17 ? 10 : 16;
                            StringBuilder values = new StringBuilder();
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            // The range is stored as a JSON list [start, end]. An empty start or
                            // end shows "-", e.g. "yyyy-MM-dd ~ -". A one-element list gives
                            // "start ~ ", and an empty list gives "".
                            ArrayList<String> dateTimeSlots = mGson.fromJson(sourceControl.value, type);
                            if (dateTimeSlots != null && !dateTimeSlots.isEmpty()) {
                                String start = dateTimeSlots.get(0);
                                if (!TextUtils.isEmpty(start)) {
                                    values.append(start.length() >= length ? start.substring(0, length) : start);
                                } else {
                                    values.append("-");
                                }
                                values.append(" ~ ");
                                if (dateTimeSlots.size() > 1) {
                                    String end = dateTimeSlots.get(1);
                                    if (!TextUtils.isEmpty(end)) {
                                        values.append(end.length() >= length ? end.substring(0, length) : end);
                                    } else {
                                        values.append("-");
                                    }
                                }
                            }
                            control.value = control.value.replace(sourceControl.mControlId, values.toString());
                            break;
                        }
                        case 26: {
                            StringBuilder values = new StringBuilder();
                            if (!TextUtils.isEmpty(sourceControl.value)) {
                                ArrayList<Contact> contacts = new Gson().fromJson(sourceControl.value,
                                        new TypeToken<List<Contact>>() {
                                        }.getType());
                                if (contacts.size() > 0) {
                                    for (Contact contact : contacts) {
                                        values.append(contact.fullName).append("\u3001");
                                    }
                                }
                            }
                            // Removes only the final one-character "、" separator.
                            if (values.length() > 0) {
                                values = new StringBuilder(values.toString().substring(0, values.length() - 1));
                            }
                            control.value = control.value.replace(sourceControl.mControlId, values.toString());
                            break;
                        }
                        case 27: {
                            String value = "";
                            // "[]" is skipped before parsing because get(0) below needs at least
                            // one element. Only the first department's name is shown.
                            if (!TextUtils.isEmpty(sourceControl.value) && !sourceControl.value.equals("[]")) {
                                ArrayList<SelectDepartment> departments = mGson.fromJson(sourceControl.value,
                                        new TypeToken<List<SelectDepartment>>() {
                                        }.getType());
                                if (departments != null) {
                                    if (TextUtils.isEmpty(departments.get(0).departmentName)) {
                                        value = getString(R.string.department_deleted);
                                    } else {
                                        value = departments.get(0).departmentName;
                                    }
                                }
                            }
                            control.value = control.value.replace(sourceControl.mControlId, value);
                            break;
                        }
                        case 28:
                            // Only rating styles 1 and 2 are substituted. Any other mEnumDefault
                            // leaves the control id in the text. An empty value or "0" shows an
                            // empty full-width pair of parentheses.
                            if (sourceControl.mEnumDefault == 1) {
                                control.value = control.value.replace(sourceControl.mControlId,
                                        !TextUtils.isEmpty(sourceControl.value) && !sourceControl.value.equals("0")
                                                ? getString(R.string.relation_grade_star, Integer.parseInt(sourceControl.value))
                                                : "\uff08\uff09");
                            } else if (sourceControl.mEnumDefault == 2) {
                                control.value = control.value.replace(sourceControl.mControlId,
                                        !TextUtils.isEmpty(sourceControl.value) && !sourceControl.value.equals("0")
                                                ? getString(R.string.relation_grade_seek_bar_percent, Integer.parseInt(sourceControl.value))
                                                : "\uff08\uff09");
                            }
                            break;
                        case 29:
                            try {
                                String json = sourceControl.value;
                                if (!TextUtils.isEmpty(json)) {
                                    ArrayList<WorkSheetRelevanceRowData> datalist = mGson.fromJson(json,
                                            new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                            }.getType());
                                    if (datalist != null && datalist.size() > 0) {
                                        // The unit is appended only to a named related row, never
                                        // to the "unnamed" text.
                                        control.value = control.value.replace(sourceControl.mControlId,
                                                TextUtils.isEmpty(datalist.get(0).name)
                                                        ? getString(R.string.unnamed)
                                                        : datalist.get(0).name + sourceControl.mUnit);
                                    } else {
                                        control.value = control.value.replace(sourceControl.mControlId, "\uff08\uff09");
                                    }
                                } else {
                                    control.value = control.value.replace(sourceControl.mControlId, "\uff08\uff09");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            // All other types use the raw value plus the unit, or empty full-width
                            // parentheses when there is no value.
                            control.value = control.value.replace(sourceControl.mControlId,
                                    TextUtils.isEmpty(sourceControl.value) ? "\uff08\uff09"
                                            : sourceControl.value + sourceControl.mUnit);
                            break;
                    }
                }
                // The rebuilt stitching control may itself be referenced by another stitching
                // control, so the recursion carries the change down the chain. Each level also
                // calls notifyDataSetChanged.
                checkControlsTextStitching(control);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFormulaValue(ArrayList<FormulaIdValue> fomulaIds) {

        // Every control matching a formula result takes its value, and the stitching controls that
        // depend on it are rebuilt.
        for (WorksheetTemplateControl mControl : mControls) {
            for (FormulaIdValue fomulaId : fomulaIds) {
                if (mControl.mControlId.equals(fomulaId.mId)) {
                    mControl.value = fomulaId.mValue;
                    checkControlsTextStitching(mControl);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onEventWorkRecordCommentCount(EventWorkRecordCommentCount event) {
        if (event.check(mClass, mRowId)) {
            mTopicCount = event.count;
            refreshCount();
        }
    }

    private void refreshCount() {
        // A record being created has no comments, so the count view is left as it is.
        if (!isAddRecord) {
            if (mTopicCount == 0) {
                mTvCommentNum.setText("0");
            } else {
                mTvCommentNum.setText(String.valueOf(mTopicCount));
            }
        }
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // The comment key has the form "worksheetId|rowId". Only source type 8 events that carry
        // discussion data raise the count.
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId + "|" +mRowId)) {
            if (event.sourceType == 8) {
                if (event.mDiscussionVMS != null) {
                    mTopicCount++;
                    refreshCount();
                }
            }
        }
    }

    @Override
    public void onToolBarTextClick() {
        // A record being created has nothing to scroll back to.
        if (!isAddRecord) {
            mRecyclerViewCreate.smoothScrollToPosition(0);
        }
    }

    @Override
    public void updateTitleSuccess(String title) {
        // mUpdateControlPos must point at the title control before the title update is requested.
        mControls.get(mUpdateControlPos).value = title;
        mAdapter.notifyDataSetChanged();
        refreshRowTitle();
    }

    @Override
    public void intoErrorActivity(int code) {
        // Uses the worksheet's entity name when it is present, otherwise the generic row label.
        // The view is finished after the error screen starts.
        Bundler.workSheetRowErrorActivity(code)
                .mEntityName(mWorkSheetDetail != null && !TextUtils.isEmpty(mWorkSheetDetail.mEntityname) ? mWorkSheetDetail.mEntityname : getString(R.string.work_sheet_row))
                .start(getActivity());
        finishView();
    }


    @Override
    public void setOnRecordDetailActionListener(OnRecordDetailActionListener listener) {
        this.mOnRecordDetailActionListener = listener;
    }

    /**
     * Rows only come from data entries whose index is also below the number of parsed rows.
     */
    @Override
    public void renderRowsIdsValue(String[] data, ArrayList<WorksheetTemplateControl> childControls, String ControlId) {
        for (WorksheetTemplateControl sourceControl : mControls) {
            if (sourceControl.mControlId.equals(ControlId)) {
                String value = sourceControl.value;
                sourceControl.relationControls = childControls;
                ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                try {
                    Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType();
                    datalist = mGson.fromJson(value, type);
                } catch (Exception e) {
                    L.e(e);
                }
                // Each returned row JSON is stored as sourcevalue on the row whose sid equals its
                // "rowid". If parsing throws, the list stays empty and the value becomes "[]".
                for (int i = 0; i < datalist.size(); i++) {
                    if (i < data.length) {
                        JsonObject jsonObject = jsonParser.parse(data[i]).getAsJsonObject();
                        String rowId = getJsonString("rowid", jsonObject);
                        for (int j = 0; j < datalist.size(); j++) {
                            if (datalist.get(j).sid.equals(rowId)) {
                                datalist.get(j).sourcevalue = data[i];
                            }
                        }

                    }
                }
                sourceControl.value = mGson.toJson(datalist);
            }
        }
        for (WorksheetTemplateControl mRelevanceControl : mRelevanceControls) {
            if (mRelevanceControl.mControlId.equals(ControlId)) {
                String value = mRelevanceControl.value;
                mRelevanceControl.relationControls = childControls;
                ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                try {
                    Type type = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType();
                    datalist = mGson.fromJson(value, type);
                } catch (Exception e) {
                    L.e(e);
                }
                for (int i = 0; i < datalist.size(); i++) {
                    if (i < data.length) {
                        JsonObject jsonObject = jsonParser.parse(data[i]).getAsJsonObject();
                        // Relevance controls match on "_id" contained in the existing sourcevalue,
                        // not on sid.
                        String rowId = getJsonString("_id", jsonObject);
                        for (int j = 0; j < datalist.size(); j++) {
                            if (datalist.get(j).sourcevalue.contains(rowId)) {
                                datalist.get(j).sourcevalue = data[i];
                            }
                        }

                    }
                }
                mRelevanceControl.value = mGson.toJson(datalist);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanEditable(boolean editable) {
        // isFromBin doubles as the read-only flag: not editable means it is true.
        isFromBin = !editable;
    }

    @Override
    public void setIsFromWorkflow(boolean editable) {
        mIsFromWorkFlow = editable;

        // Before the view creates the adapter, only the field is updated, and the adapter does not
        // see the new values here.
        if (mAdapter != null) {
            mAdapter.setIsFromWorkFlow(mIsFromWorkFlow);
            mAdapter.setHasPermission(!isFromBin);
        }
    }

    @Override
    public boolean hasUpdateRow() {
        return mUpdatePosLists.size() > 0;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view. The unbinder
        // is kept so the bindings can be released.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEventTaskStatusChanged(EventTaskStatusChanged event) {
        // Parent and child positions must be recorded before the event arrives; the entry there
        // takes the status only when it is the task that changed.
        if (mControls.get(mUpdateRelevanceParentPos).mType == 21) {
            WorksheetTemplateControl control = mControls.get(mUpdateRelevanceParentPos);
            ArrayList<RelevanceControl> datalist = new ArrayList<>();
            Type type = new TypeToken<List<RelevanceControl>>() {
            }.getType();
            datalist = mGson.fromJson(control.value, type);
            RelevanceControl relevanceControl = datalist.get(mUpdateRelevanceChildPos);
            // Only type-1 relevance entries hold a task status, which is kept as text in ext1.
            if (relevanceControl.type == 1 && TextUtils.equals(relevanceControl.sid, event.mTask.task_id)) {
                relevanceControl.ext1 = String.valueOf(event.mTask.task_status);
                control.value = mGson.toJson(datalist);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void addRowNumError() {
        // Without a project id, dialog type 10 is shown directly. Otherwise the company is fetched
        // first and the dialog is shown in showWorkSheetNumDialog.
        if (TextUtils.isEmpty(mAppDetailData.projectId)) {
            new PriceDialog(getActivity(), 10).show();
        } else {
            mPresenter.getCompanyByIdAndShowDialog(mAppDetailData.projectId);
        }
    }

    @Override
    public void showWorkSheetNumDialog(Company data) {
        // License version types 1, 2 and 3 map to dialog types 11, 12 and 13. A missing license or
        // any other type uses 10.
        int type = 10;
        if( data.mLicenseVersion != null ){
            switch ( data.mLicenseVersion.versionType ){
                case 1:
                    type = 11;
                    break;
                case 2:
                    type = 12;
                    break;
                case 3:
                    type = 13;
                    break;
                default:
                    type = 10;
                    break;
            }
        }
        new PriceDialog(getActivity(), type).show();
    }
    //获取列表数据的callback，设置unique值是否显示
    @Override
    public void updateUniqueValueToast(ArrayList<String> uniqueIds) {
        // An empty or null list leaves the existing showUnique flags as they are. Otherwise every
        // flag is reset first, so only the ids just received stay marked.
        if (!CollectionUtil.isEmpty(uniqueIds)) {
            ArrayList<Integer> indexs = new ArrayList<>();
            for (WorksheetTemplateControl control : mControls) {
                control.showUnique = false;
                for (String controlId : uniqueIds) {
                    if (control.mControlId.equals(controlId)) {
                        control.showUnique = true;
                        indexs.add(mControls.indexOf(control));
                    }
                }

            }
            if (indexs.size() > 0) {
                // Scrolls to the first flagged control in list order.
                moveToPosition(indexs.get(0));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventUploadWorksheetFileResult(EventUploadWorksheetFileResult event) {
        // Events that carry a row id must match this instance's random mEventBusId. Events without
        // one are accepted only while adding a new record. Paused events are ignored.
        boolean isCurrentRow = !TextUtils.isEmpty(event.mRowId) ? event.mRowId.equals(mEventBusId) : isAddRecord;
        if (isCurrentRow && !event.mIsPaus) {
            int position = -1;
            if (!TextUtils.isEmpty(event.mControlId) && mControls != null) {
                for (WorksheetTemplateControl templateControl : mControls) {
                    if (templateControl.mControlId.equals(event.mControlId)) {
                        position = mControls.indexOf(templateControl);
                        break;
                    }
                }
            }

            ArrayList<AttachmentUploadInfo> oldAttachmentUploadInfos = new ArrayList<>();
            // The control's value holds a JSON array of AttachmentUploadInfo. If the value is
            // empty or anything here throws, the list stays empty, so the merge below changes
            // nothing and "[]" is serialized.
            try {
                if (!TextUtils.isEmpty(mControls.get(position).value)) {
                    ArrayList<AttachmentUploadInfo> oldAttachmentUploadInfosClone = mGson.fromJson(mControls.get(position).value,
                            new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                            }.getType());
                    oldAttachmentUploadInfos = oldAttachmentUploadInfosClone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Progress is copied onto stored entries matched by uploadUUID. Knowledge-disk entries
            // and entries with an empty uploadUUID keep their stored state. The extension is
            // re-derived from the key once the key is known.
            for (AttachmentUploadInfo oldInfo : oldAttachmentUploadInfos) {
                for (AttachmentUploadInfo uploadInfo : event.mUploadInfos) {
                    //已上传到网络盘的不需要获取进度percent
                    if (!oldInfo.isKnowledge) {
                        //对于替换网络上文件uploadUUID始终为空，不做处理
                        if (!TextUtils.isEmpty(oldInfo.uploadUUID) && oldInfo.uploadUUID.equals(uploadInfo.uploadUUID)) {
                            oldInfo.percent = uploadInfo.percent;
                            oldInfo.status = uploadInfo.status;
                            oldInfo.server = uploadInfo.server;
                            oldInfo.key = uploadInfo.key;
                            oldInfo.size = uploadInfo.size;
                            oldInfo.key = uploadInfo.key;
                            if (!TextUtils.isEmpty(oldInfo.key)) {
                                oldInfo.ext = FileUtil.getFileExt(oldInfo.key);
                            }
                        }
                    }
                }
            }
            String value = mGson.toJson(oldAttachmentUploadInfos);
            if (position != -1) {
                // This runs before the assignment below, so mControls still holds the previous
                // value while it runs.
                checkShowUpdate(position, value);
                mControls.get(position).value = value;
                mControls.get(position).mFileUploadCompleteNum = event.mCompleteNum;
                mControls.get(position).mFileUploadPercent = event.percent;
                checkControlsTextStitching(mControls.get(position));
                // 校验是否有文件上传出错
                int completeNum = 0;
                int totalNum = 0;
                int errorNum = 0;
                boolean hasError = false;
                // Only non-knowledge entries count toward completeNum and totalNum. hasError looks
                // at every entry. Example: three non-knowledge files with statuses 1, 3 and 0 give
                // 1 + 1 < 3, so the control is still uploading.
                for (AttachmentUploadInfo oldInfo : oldAttachmentUploadInfos) {
                    if (oldInfo.status == 1 && !oldInfo.isKnowledge) {
                        completeNum++;
                    }
                    if (!oldInfo.isKnowledge) {
                        totalNum++;
                        if (oldInfo.status == 3) {
                            errorNum++;
                        }
                    }
                    if (oldInfo.status == 3) {
                        hasError = true;
                    }
                }
                mControls.get(position).hasUploadFileError = hasError;

                //文件列表未全部上传
                if (completeNum + errorNum < totalNum) {
                    mIsUploading = true;
                    mUploadingControlId = event.mControlId;
                } else {
                    mIsUploading = false;
                    mUploadingControlId = "";
                }

            }

        }
    }

    @Subscribe
    public void onEventUpdateWorkSheetUploading(EventUpdateWorkSheetUploading event) {
        // Same row-matching rule as the upload result handler.
        boolean isCurrentRow = !TextUtils.isEmpty(event.rowId) ? event.rowId.equals(mEventBusId) : isAddRecord;
        if (isCurrentRow) {
            mIsUploading = true;
            mUploadingControlId = event.mControlId;
        }
    }

    /**
     * 找到所有设置了时间差的字段，判断源字段是否是被修改的字段，是就更新时间差。
     *
     * @param templateControl 本次更新的列值
     */
    private void checkControlFormulaDate(WorksheetTemplateControl templateControl) {

        // Type 38 controls hold a time difference. Both source ids are stored wrapped in "$", so
        // contains() matches the bare id of the edited control.
        for (WorksheetTemplateControl control : mControls) {
            //若找到所有设置了时间差的字段
            if (control.mType == 38) {

                //判断源字段是否是被修改的字段
                if (control.mSourceContrilId.contains(templateControl.mControlId) || control.mDataSource.contains(templateControl.mControlId)) {

                    // mEnumDefault 1 is computed locally. Any other value is handed to the
                    // presenter.
                    if (control.mEnumDefault == 1) {
                        try {
                            String startControlID = control.mSourceContrilId.replace("$", "");
                            String endControlID = control.mDataSource.replace("$", "");

                            String startTimeValue = mControls.get(getPositionByControlId(startControlID)).value;
                            String endTimeValue = mControls.get(getPositionByControlId(endControlID)).value;
                            // Both values are brought to "yyyy-MM-dd HH:mm". A 10-character date
                            // gets " 00:00" appended, and a longer value, for example one with
                            // seconds, is cut to 16 characters.
                            if (startTimeValue.length() == 10) {
                                startTimeValue += " 00:00";
                            }
                            if (startTimeValue.length() > 16) {
                                startTimeValue = startTimeValue.substring(0, 16);
                            }
                            if (endTimeValue.length() == 10) {
                                endTimeValue += " 00:00";
                            }
                            if (endTimeValue.length() > 16) {
                                endTimeValue = endTimeValue.substring(0, 16);//防止第二个时间比较长
                            }

                            Calendar startCalendare = Calendar.getInstance();
                            Calendar endCalendare = Calendar.getInstance();

                            startCalendare.setTime(DateUtil.getDate(startTimeValue, "yyyy-MM-dd HH:mm"));
                            endCalendare.setTime(DateUtil.getDate(endTimeValue, "yyyy-MM-dd HH:mm"));

                            // The year of the end value is ignored. The end is moved into the
                            // start's year and pushed one year later if it would then fall before
                            // the start.
                            if (control.mEnumDefault2 == 1) {
                                endCalendare.set(Calendar.YEAR, startCalendare.get(Calendar.YEAR));
                                if (endCalendare.getTimeInMillis() < startCalendare.getTimeInMillis()) {
                                    endCalendare.add(Calendar.YEAR, 1);
                                }
                            }

                            long between = endCalendare.getTimeInMillis() - startCalendare.getTimeInMillis();
                            long result = 0;
                            //开始时间比结束时间大
                            if (between < 0) {

                                if (!TextUtils.isEmpty(control.mUnit)) {
                                    // mUnit must parse to 1–5. An empty or other unit leaves the
                                    // result 0. A non-numeric unit throws into the catch below and
                                    // leaves the control value unchanged.
                                    switch (Integer.parseInt(control.mUnit)) {
                                        case 1://分钟
                                            result = DateUtil.getMinuteBetween(endCalendare, startCalendare);
                                            result = -result;
                                            break;
                                        case 2://小时
                                            result = DateUtil.getHoursBetween(endCalendare, startCalendare);
                                            result = -result;
                                            break;
                                        case 3://天
                                            result = DateUtil.getDaysBetween(endCalendare, startCalendare);
                                            result = -result;
                                            break;
                                        case 4://月
                                            result = DateUtil.getMonthBetween(endCalendare, startCalendare);
                                            result = -result;
                                            break;
                                        case 5://年
                                            result = DateUtil.getYearBetween(endCalendare, startCalendare);
                                            result = -result;
                                            break;
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(control.mUnit)) {
                                    switch (Integer.parseInt(control.mUnit)) {
                                        case 1://分钟
                                            result = DateUtil.getMinuteBetween(startCalendare, endCalendare);
                                            break;
                                        case 2://小时
                                            result = DateUtil.getHoursBetween(startCalendare, endCalendare);
                                            break;
                                        case 3://天
                                            result = DateUtil.getDaysBetween(startCalendare, endCalendare);
                                            break;
                                        case 4://月
                                            result = DateUtil.getMonthBetween(startCalendare, endCalendare);
                                            break;
                                        case 5://年
                                            result = DateUtil.getYearBetween(startCalendare, endCalendare);
                                            break;
                                    }
                                }
                            }
                            // This is written even when the unit produced no calculation, in which
                            // case it is "0".
                            control.value = String.valueOf(result);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // 设置了公式计算的时间
                        mPresenter.formulaOneDate(mControls, control, true);
                    }
                }
            }
        }
    }

    /**
     * 处理描述里有运算的公式, 先找到是时间的那个元素
     *
     * @param control 时间格式的数据
     */
    private void formulaOneDate(WorksheetTemplateControl control) {
        String startControlID = control.mSourceContrilId.replace("$", "");
        // The source control's value is normalized the same way as in checkControlFormulaDate
        // before it is parsed.
        String startValue = mControls.get(getPositionByControlId(startControlID)).value;// 输入的第一个时间

        int mTargetType = mControls.get(getPositionByControlId(startControlID)).mType;

        if (startValue.length() == 10) {
            startValue += " 00:00";
        }
        if (startValue.length() > 16) {
            startValue = startValue.substring(0, 16);
        }
        Calendar startCalendare = Calendar.getInstance();
        startCalendare.setTime(DateUtil.getDate(startValue, "yyyy-MM-dd HH:mm"));

        DateUtil.getStr(startCalendare.getTime());

        String tempStr = new String(control.mDataSource);

        // mDataSource is an expression with "$id$" placeholders. Each referenced control's value
        // replaces its placeholder. The first empty one stops the loop and marks the control as
        // not calculable. If no control is referenced, cantCalculate keeps its earlier state.
        for (WorksheetTemplateControl control1 : mControls) {
            if (!control.mDataSource.contains(control1.mControlId)) continue;
            if (TextUtils.isEmpty(control1.value)) {
                control.cantCalculate = true;
                break;
            }

            control.cantCalculate = false;

            tempStr = tempStr.replace("$" + control1.mControlId + "$", control1.value);
        }

        //行数据中又找不到这个数，那么在让计算没有意义，故这里返回一个提示。
        if (control.cantCalculate) {
            control.value = getString(R.string.cannot_be_calculated);
        } else {
            L.d("calculateFromLocal:" + control.mDataSource);
            // Each segment runs from a '+' or '-' to the next sign or to the end. Its last
            // character is the unit and the rest is the amount, truncated to int. Example:
            // "…+3d-2h" adds 3 days and then subtracts 2 hours, and "+1.5d" adds 1 day. Segments
            // whose last character is not a unit letter are skipped. This includes the
            // dash-separated pieces of a date value substituted into the string.
            for (int i = 0; i < tempStr.length(); i++) {
                char c = tempStr.charAt(i);
                if (c == '+' || c == '-') {
                    int start = i;
                    int end = 0;
                    if (tempStr.length() > start + 1) {
                        for (int j = start + 1; j < tempStr.length(); j++) {
                            char cc = tempStr.charAt(j);
                            if (cc == '+' ||
                                    cc == '-') {
                                end = j;
                                break;
                            }
                        }
                    }

                    if (end == 0) {
                        end = tempStr.length();
                    }

                    String calculateStr = tempStr.substring(start, end);
                    char unit = calculateStr.charAt(calculateStr.length() - 1);
                    int field = getDateFiledByChar(unit);
                    if (field != 0) {
                        try {
                            int number = (int) Double.parseDouble(calculateStr.substring(0, calculateStr.length() - 1));
                            startCalendare.add(field, number);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //更新控件值
            if (mTargetType == 15) {
                control.value = DateUtil.getStr(startCalendare.getTime(), "yyyy-MM-dd");
            } else {
                control.value = DateUtil.getStr(startCalendare.getTime(), "yyyy-MM-dd HH:mm");
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a unit letter to a Calendar field. Case matters: 'M' is month and 'm' is minute. 'h'
     * uses Calendar.HOUR, and add() on it shifts by whole hours. A return of 0 means "no unit",
     * and callers skip the segment.
     */
    private int getDateFiledByChar(char c) {
        int field = 0;
        switch (c) {
            case 'Y':
                field = Calendar.YEAR;
                break;
            case 'M':
                field = Calendar.MONTH;
                break;
            case 'd':
                field = Calendar.DAY_OF_MONTH;
                break;
            case 'h':
                field = Calendar.HOUR;
                break;
            case 'm':
                field = Calendar.MINUTE;
                break;
        }
        return field;
    }

    @Override
    public boolean isChangeRelevanceRow() {
        return mChangeRelvanceRow;
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> workSheetRowBtns) {
        // The whole list is replaced, not merged.
        mWorkSheetRowBtns = workSheetRowBtns;
    }

    @Override
    public void startProcessResult(Boolean aBoolean, WorkSheetRowBtn mBtn) {
        // Shown only when starting the process succeeded.
        if (Boolean.TRUE.equals(aBoolean)) {
            String message = getString(R.string.start_workflow_process_tips, mBtn.name);
            int mIconId = R.drawable.ic_process_loading_button;
            Snackbar snackbar = Snackbar.make(mRlRoot, message, Snackbar.LENGTH_SHORT);
            ViewGroup snackbarview = (ViewGroup) snackbar.getView();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarview.getChildAt(0);

            View add_view = LayoutInflater.from(snackbarview.getContext()).inflate(R.layout.layout_workflow_socket_snack_bar_icon, null);
            ImageView mIvIcon = add_view.findViewById(R.id.iv_icon);
            mIvIcon.setImageResource(mIconId);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER_VERTICAL;
            // Index 0 places the icon before the message text inside the Snackbar's content
            // layout.
            contentLayout.addView(add_view, 0, p);

            snackbar.show();
        }
    }

    @Subscribe
    public void onEventWorkFlowProcessSocket(EventWorkFlowProcessSocket event) {
        // This applies only to an existing record, since mRowId is empty while adding. Pushes for
        // other rows are ignored.
        if (!TextUtils.isEmpty(mRowId) && event.mSocketData.rowId.equals(mRowId)) {
            // RowId相同，此websocket推送是当前页
            WorkFlowProcessSocket socketData = event.mSocketData;
            String message = "";
            int mIconId = 0;
            // Status 0 means not started, 1 means waiting for input (type 3) or approval (type 4),
            // 2 means succeeded, and 3 and 4 both mean failed.
            switch (socketData.status) {
                case 0:
                    message = getString(R.string.workflow_process_not_start, socketData.title);
                    mIconId = R.drawable.ic_details_gray;
                    break;
                case 1:
                    // 填写或者审批
                    if (socketData.type == 3) {
                        message = getString(R.string.workflow_process_wait_input, socketData.title);
                        mIconId = R.drawable.ic_workflow_socket_edit_approval_button;

                    } else if (socketData.type == 4) {
                        message = getString(R.string.workflow_process_wait_approval, socketData.title);
                        mIconId = R.drawable.ic_workflow_socket_edit_approval_button;
                    }
                    break;
                case 2:
                    message = getString(R.string.workflow_process_success, socketData.title);
                    mIconId = R.drawable.ic_work_filter_ok_gray;
                    break;
                case 3:
                case 4:
                    message = getString(R.string.workflow_process_failed, socketData.title);
                    mIconId = R.drawable.ic_details_gray;
                    break;
                default:
                    break;
            }

            Snackbar snackbar = Snackbar.make(mRlRoot, message, Snackbar.LENGTH_SHORT);
            ViewGroup snackbarview = (ViewGroup) snackbar.getView();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarview.getChildAt(0);

            View add_view = LayoutInflater.from(snackbarview.getContext()).inflate(R.layout.layout_workflow_socket_snack_bar_icon, null);
            ImageView mIvIcon = add_view.findViewById(R.id.iv_icon);
            mIvIcon.setImageResource(mIconId);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER_VERTICAL;
            contentLayout.addView(add_view, 0, p);
            snackbar.show();
        }
    }

    @Override
    public void renderRowEntity(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control, String parentRowId) {
        // A sub row created under this row: the row is read again with its relations.
        refreshRowDetail();
    }

    @Override
    public void publicShare() {
        Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, true, mAppId,
                getWorkSheetViewId(), mRowId).mRowId(mRowId).start(getActivity());
    }

    @Override
    public void updateSunRow() {
        refreshRowDetail();
    }

    @Override
    public ArrayList<Integer> getUpdatePosLists() {
        return mUpdatePosLists;
    }

    @Override
    public void takeOCRPhoto() {
        requestsCameraPermission();
    }

    @Override
    public void renderCanRelevanceList(String[] relevanceIds, String worksheetId) {
        // The rows that may be linked are shown by the row picker.
        onControlValueUpdated(mControl);
    }

    @Override
    public void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> list, String[] rowIds) {
        onControlValueUpdated(control);
    }

    @Override
    public void updateEntityRelevanceRow(WorksheetRecordListEntity row, RowDetailData rowDetail, String controlId) {
        int position = getPositionByControlId(controlId);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMultipleLevelDialog(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control) {
        allowAddRelevance(control, workSheetDetail);
    }

    @Override
    public void allowAddSunRelevance(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail, int itemId) {
        allowAddRelevance(control, workSheetDetail);
    }

    @Override
    public void updateOwnerAccount(Contact contact) {
        mRowDetailData.ownerAccount = contact;
        mAdapter.setRowDetailData(mRowDetailData);
        refreshRowDetail();
    }

    @Override
    public void onControlValueUpdated(WorksheetTemplateControl worksheetTemplateControl) {
        int position = mControls.indexOf(worksheetTemplateControl);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void checkAutoScanRelevance() {
    }

    @Override
    public void checkControlMoveDefault(WorksheetTemplateControl control, boolean hasMore) {
        onControlValueUpdated(control);
    }

    @Override
    public void closeOcrMode() {
    }

    @Override
    public void resetOcrIndexAndList() {
    }

    @Override
    public void createSunRowLocalSuccess(ArrayList<WorkSheetControlUploadBean> controlUploadBeans, String parentRowId, boolean isAddSuccess, boolean hasMore) {
        if (isAddSuccess) {
            refreshRowDetail();
        }
    }

    @Override
    public boolean checkRange() {
        // A range (types 17 and 18) holds [start, end] in one date format: the start may not come
        // after the end.
        for (WorksheetTemplateControl control : mControls) {
            if ((control.mType == 17 || control.mType == 18) && !TextUtils.isEmpty(control.value)) {
                List<String> range = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                }.getType());
                if (range != null && range.size() >= 2 && !TextUtils.isEmpty(range.get(0))
                        && !TextUtils.isEmpty(range.get(1)) && range.get(0).compareTo(range.get(1)) > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void renderControlRules(List<WorkSheetControlRule> rules, boolean isEditable) {
        mAdapter.notifyDataSetChanged();
    }
}
