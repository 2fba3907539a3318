package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.assist.L;
import com.mylibs.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2
        implements IWorkSheetRecordDetailFragmentView,
                    ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg @Required(false) String mRowId;
    @Arg @Required(false) String mInstanceId;
    @Arg @Required(false) String mWorkId;
    @Arg @Required(false) public String mBtnId;

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    private ArrayList<WorksheetTemplateControl> mControls;

    private RowDetailData mRowDetailData;

    private int mUpdateControlPos;

    private WorksheetTemplateControl mControl;
    private WorkSheetRowBtn mAddRelevanceBtn;

    private String mUpdateRelevanceRelevanceRowId;
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;

    private boolean mIsSingleRelevance = true;

    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();

    private WorksheetTemplateEntity mRelevanceTemplate;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    private Gson mGson = new Gson();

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
                mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity);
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
    public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> recordListEntityList, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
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

}
