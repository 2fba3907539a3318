package com.lorbedor.presentation.ui.worksheet.fragment;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rn.RNIntentUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;
import com.mylibs.utils.StringUtil;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows and edits one worksheet record. It is created through Bundler, and mWorkSheetId is the
 * only required argument.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {
    @BindView(R.id.rl_comment_num)
    RelativeLayout mRlCommentNum;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    String mAppId;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    @Required(false)
    String mInstanceId;
    @Arg
    @Required(false)
    String mWorkId;
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mSourceId;
    @Arg
    @Required(false)
    boolean isFromBin;
    @Arg
    @Required(false)
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;
    @Arg
    @Required(false)
    WorksheetTemplateControl mStageViewGroupControl;
    @Arg
    @Required(false)
    boolean isAddRecord = false;
    @Arg
    @Required(false)
    boolean mIsFromWorkFlow = false;

    private WorkSheetRecordDetailControlAdapter mAdapter;
    private ArrayList<CountryCode> mAllCountryCodes;
    private AppDetailData mAppDetailData;
    private RowDetailData mRowDetailData;
    private int mUpdateControlPos;
    private int mUpdateRelevancePos;
    private Gson mGson = new Gson();

    /**
     * Clones of the controls as last saved. Discarding edits restores this list.
     */
    private ArrayList<WorksheetTemplateControl> tempControls = new ArrayList<>();

    public OnRecordDetailActionListener mOnRecordDetailActionListener;

    /**
     * Cleared on every normal (non-add, non-workflow) load.
     */
    private ArrayList<Integer> mRemoveIndex = new ArrayList<>();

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
                                    if (data != null) {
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
            mPresenter.getWorkSheetInfo(mWorkSheetId, mAppId, true);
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

    private boolean mIsEditMode;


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
                projectId = ((Company) mGson.fromJson(orgnization, CompanyVM.class).getData()).companyId;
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
        String s;
        // Falls back to the "unnamed" string when the title control is empty.
        s = TextUtils.isEmpty(mTitleControl.value) ? getString(R.string.unnamed) : WorkSheetControlUtils.formatControlTitleValue(mTitleControl, getActivity());
        PreviewUtil.previewNodeFrom(getActivity(), node, 6, mSourceId, s);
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


    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private WorksheetTemplateControl mTitleControl;
    private int mTopicCount;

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

}
