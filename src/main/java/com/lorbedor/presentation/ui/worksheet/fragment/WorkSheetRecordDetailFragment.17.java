package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SnackbarContentLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowProcessSocket;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.mylibs.utils.CollectionUtil;
import com.mylibs.utils.DateUtil;
import com.mylibs.utils.FileUtil;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
        IWorkSheetRecordDetailFragmentView,
        ITaskCommentView.OnTaskCommentDeletedListener {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @Arg
    @Required(false)
    String mRowId;

    @Arg
    @Required(false)
    boolean isAddRecord = false;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    private ArrayList<WorksheetTemplateControl> mControls;

    private boolean mIsUploading;
    private Gson mGson = new Gson();
    private String mUploadingControlId;

    /**
     * 用于添加记录唯一标识
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns = new ArrayList<>();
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
            com.jaeger.library.L.d("calculateFromLocal:" + control.mDataSource);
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
                    char c2 = calculateStr.charAt(calculateStr.length() - 1);
                    int field = getDateFiledByChar(c2);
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


    private boolean mChangeRelvanceRow;

    @Override
    public boolean isChangeRelevanceRow() {
        return mChangeRelvanceRow;
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> workSheetRowBtns) {
        // The whole list is replaced, not merged.
        mWorkSheetRowBtns = workSheetRowBtns;
    }

    public interface OnRecordDetailActionListener {
        void changeToEditMode(boolean isEdit);

        void refreshMenu();

        void refreshOwnerItem();
    }

    @Override
    public void startProcessResult(Boolean aBoolean, WorkSheetRowBtn mBtn) {
        // Shown only when starting the process succeeded.
        if (aBoolean) {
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

}
