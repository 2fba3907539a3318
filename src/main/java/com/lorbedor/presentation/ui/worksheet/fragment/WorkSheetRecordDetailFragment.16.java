package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    public interface OnRecordDetailActionListener {
        void changeToEditMode(boolean isEdit);
        void refreshOwnerItem();
        void refreshMenu();
    }
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    @Required(false)
    Class mClass;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    boolean isFromBin;
    @Arg
    @Required(false)
    boolean isAddRecord = false;

    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    private WorkSheetRecordDetailControlAdapter mAdapter;
    @BindView(R.id.recycler_view_create)
    RecyclerView mRecyclerViewCreate;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    private ArrayList<WorksheetTemplateControl> mControls;
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();
    private int mTopicCount;
    /**
     * hasUpdateRow reports true as soon as any position is recorded here.
     */
    private ArrayList<Integer> mUpdatePosLists = new ArrayList<>();
    private RowDetailData mRowDetailData;
    private int mUpdateControlPos;
    private AppDetailData mAppDetailData;
    private int mUpdateRelevanceParentPos;
    private int mUpdateRelevanceChildPos;
    public OnRecordDetailActionListener mOnRecordDetailActionListener;
    private Gson mGson = new Gson();

    Unbinder unbinder;

    Toolbar mToolbar;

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
                                                ? getString(R.string.relation_grade_seek_bar, Integer.parseInt(sourceControl.value))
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
        if (!event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId + "|" +mRowId)) {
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
        // Parent and child positions must be recorded before the event arrives. Otherwise they
        // default to 0.
        if (mControls.get(mUpdateRelevanceParentPos).mType == 21) {
            WorksheetTemplateControl control = mControls.get(mUpdateRelevanceParentPos);
            ArrayList<RelevanceControl> datalist = new ArrayList<>();
            Type type = new TypeToken<List<RelevanceControl>>() {
            }.getType();
            datalist = mGson.fromJson(control.value, type);
            RelevanceControl relevanceControl = datalist.get(mUpdateRelevanceChildPos);
            // Only type-1 relevance entries hold a task status, which is kept as text in ext1.
            if (relevanceControl.type == 1) {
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
}
