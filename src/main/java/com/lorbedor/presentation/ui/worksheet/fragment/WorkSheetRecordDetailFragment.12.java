package com.lorbedor.presentation.ui.worksheet.fragment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtnWriteControl;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.mylibs.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener{

    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;

    @Arg
    @Required(false)
    String mProjectId;
    @Arg
    String mWorkSheetId;
    @Arg
    @Required(false)
    String mAppId;
    @Arg
    @Required(false)
    String mRelevanceWorkSheetId;
    @Arg
    @Required(false)
    String mRelevanceSourceControlId;
    @Arg
    @Required(false)
    public WorkSheetRowBtn mWorkSheetRowBtn;
    @Arg
    @Required(false)
    public String mBtnId;
    @Arg
    @Required(false)
    Class mClass;
    @Arg
    @Required(false)
    public String mReverseRelevanceRowId;
    @Arg
    @Required(false)
    String mRowId;
    @Arg
    @Required(false)
    String mSourceId;
    @Arg
    @Required(false)
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;
    @Arg
    @Required(false)
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    @Required(false)
    boolean isAddRecord = false;
    /**
     * Defaults to 1 and is forwarded as the get type to every form opened here, except
     * renderRelevanceWorkSheetDetail, which always passes 1.
     */
    @Arg
    int mGetType = 1;

    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private RowDetailData mRowDetailData;
    private WorksheetTemplateControl mRelevanceRowControl;
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;
    private WorkSheetRowBtn mAddRelevanceBtn;
    private String mUpdateRelevanceRowId;
    private String mUpdateRelevanceRelevanceRowId;
    private int mUpdateControlPos;
    private Gson mGson = new Gson();
    /**
     * Starts as true; renderRelevanceWorkSheetDetail overwrites it from the target control's
     * mEnumDefault.
     */
    private boolean mIsSingleRelevance = true;
    private WorksheetTemplateEntity mRelevanceTemplate;
    private ArrayList<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();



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

                    // The template reaches the new screen through WeakDataHolder, not as an
                    // argument; mWorksheetTemplateEntity is passed as null. It is saved before
                    // start() under "WorkSheetRecordDetailFragmentActivity" plus the worksheet id,
                    // so the key must stay in step with the screen that reads it.
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, templateEntity);
                    Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType)
                            .mWorksheetTemplateEntity(null)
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
                .mWorksheetTemplateEntity(null)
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
        mPresenter.getRelevanceWorkSheetDetailInfo(currentControl.mDataSource, currentControl, btn, true);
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
                                mPresenter.getRelevanceWorkSheetDetailInfo(templateControl.mDataSource, templateControl, workSheetRowBtn, false);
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
                            mPresenter.getRelevanceWorkSheetDetailInfo(templateControl.mDataSource, templateControl, workSheetRowBtn, false);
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
    public void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl currentControl, WorkSheetRowBtn workSheetRowBtn, boolean isCurrentRow) {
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
                .mWorksheetTemplateEntity(null)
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
                        mPresenter.deleteRow(mWorkSheetId, mRowId, mWorkSheetView == null ? "" : getWorkSheetViewId(), mAppId);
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

}
