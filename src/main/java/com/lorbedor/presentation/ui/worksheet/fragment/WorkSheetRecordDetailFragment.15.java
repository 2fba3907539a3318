package com.lorbedor.presentation.ui.worksheet.fragment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SubPermission;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeRowShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.other.NumberToCN;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.utils.DateUtil;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Both arguments are optional, so either may be null after the bundle is read.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private WorksheetTemplateControl mControl;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    private RowDetailData mRowDetailData;
    /**
     * These are the positions of capital fields whose values were refreshed from a number control.
     */
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();
    private int mUpdateControlPos;
    private SummaryRole mSummaryRole;
    private int mSharePermissionId;
    private int mEditPermissionId;

    private ArrayList<WorksheetTemplateControl> mControls;
    private Gson mGson = new Gson();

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
                        if (!DateUtil.isToday(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm:ss"))) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 3) {
                        if (!DateUtil.isTomorrow(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm:ss"))) {
                            isAllEmpty = false;
                            break;
                        }
                    } else if (control.mEnumDefault == 4) {
                        if (!TextUtils.isEmpty(control.value)) {
                            Date date1 = DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm:ss");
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
                        BigDecimal m = new BigDecimal(number);
                        c.value = NumberToCN.number2CNMontrayUnit(m);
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
}
