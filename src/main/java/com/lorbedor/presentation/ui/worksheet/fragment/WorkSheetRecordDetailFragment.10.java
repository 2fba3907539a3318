package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.other.NumberToCN;
import com.mylibs.assist.L;
import com.mylibs.utils.CollectionUtil;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    @BindView(com.lorbedor.R.id.rl_comment_num)
    RelativeLayout mRlCommentNum;

    @Arg
    String mWorkSheetId;
    @Arg @Required(false)
    String mRowId;

    @Arg @Required(false)
    public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg @Required(false)
    boolean isAddRecord = false;
    @Arg @Required(false)
    WorkSheetView mWorkSheetView;
    @Arg @Required(false)
    String mAppId;
    @Arg @Required(false)
    String mRelevanceWorkSheetId;
    @Arg @Required(false)
    WorksheetTemplateControl mStageViewGroupControl;
    @Arg @Required(false)
    boolean mIsFromWorkFlow = false;
    @Arg
    int mGetType = 1;

    private boolean mIsEditMode;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();
    private ArrayList<WorksheetTemplateControl> mMultiRelevacenFiledControls = new ArrayList<>();
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();
    private Gson mGson = new Gson();
    private ArrayList<WorksheetTemplateControl> mControls;
    private int mUpdateControlPos;
    private boolean isFirstHandleRelevanceControl = true;
    private WorksheetTemplateControl mControl;
    private WorksheetTemplateControl mTitleControl;
    private boolean mChangeRelvanceRow;
    private ArrayList<WorksheetTemplateControl> mReverseControls = new ArrayList<>();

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
        mPresenter.getRowById(mWorkSheetId, mRowId, mGetType, mAppId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mIsFromWorkFlow);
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
                            mTitleControl = (WorksheetTemplateControl) next.clone();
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
                            next.value = getResultStringByDot(next.mDefault, next.mDot);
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
                        if (control.mDataSource.equals(mRelevanceWorkSheetId)) {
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
                                    double s = Double.parseDouble(control.value);
                                    for (int i = 0; i < info.mControls.size(); i++) {
                                        WorksheetTemplateControl workSheetRowDetailControl = info.mControls.get(i);
                                        if (!TextUtils.isEmpty(workSheetRowDetailControl.mDataSource) && workSheetRowDetailControl.mType == 25 &&
                                                workSheetRowDetailControl.mDataSource.contains(control.mControlId)) {
                                            workSheetRowDetailControl.value = NumberToCN.number2CNMontrayUnit(new BigDecimal(s));
                                            mAdapter.notifyItemChanged(i);
                                            if (!mUpdatePosLists.contains(i)) {
                                                mUpdatePosLists.add(i);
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
     * Formats with the pattern "#." followed by dot zeros, rounding toward zero. For example, dot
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
        DecimalFormat df = new DecimalFormat(dotStringBuilder.toString());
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
}
