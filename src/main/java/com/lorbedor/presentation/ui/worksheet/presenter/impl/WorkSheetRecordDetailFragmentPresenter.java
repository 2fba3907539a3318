package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import java.util.ArrayList;

/**
 * Not written yet: the methods of IWorkSheetRecordDetailFragmentPresenter do nothing until the presenter gets its real members.
 */
public class WorkSheetRecordDetailFragmentPresenter<T extends IBaseView> extends BasePresenter<T> implements IWorkSheetRecordDetailFragmentPresenter {
    private final WorksheetViewData mWorksheetViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final DiscussionViewData mDiscussionViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;
    private final WorkflowViewData mWorkflowViewData;

    public WorkSheetRecordDetailFragmentPresenter(WorksheetViewData worksheetViewData, KnowledgeViewData knowledgeViewData, DiscussionViewData discussionViewData, APKViewData apkViewData, CompanyViewData companyViewData, WorkflowViewData workflowViewData) {
        mWorksheetViewData = worksheetViewData;
        mKnowledgeViewData = knowledgeViewData;
        mDiscussionViewData = discussionViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mWorkflowViewData = workflowViewData;
    }

    @Override
    public void getButtonInfo(String workSheetId, String rowId, String appId, String viewId) {
    }

    @Override
    public void getFormulaControlValue(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control) {
    }

    @Override
    public void formulateSummary(WorksheetTemplateControl control, WorksheetTemplateControl summaryControl) {
    }

    @Override
    public String formulateStaticDateBetweenToday(WorksheetTemplateControl control, String workSheetId) {
        return null;
    }

    @Override
    public void formulaOneDate(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control, boolean isImport) {
    }

    @Override
    public void getRowById(String workSheetId, String rowId, int position, String appId, String viewId, boolean shouldUpdateRelevance, WorkSheetView view) {
    }

    @Override
    public void updateCurentMoreRowRelevance(String workSheetId, String rowId, String controlId, boolean isTemp, ArrayList<WorkSheetRelevanceRowData> relevanceRows, String appId, String viewId, String sortId, String keywords) {
    }

    @Override
    public void getMultipleLevelRelWorkSheetInfoShowDialog(WorksheetTemplateControl control) {
    }

    @Override
    public void getRelevanceRowByIdCheck(String workSheetId, String rowId, int position, String appId, String viewId) {
    }

    @Override
    public void updateNewRowOwner(String workSheetId, String rowId, Contact newOwner, String appId, String viewId) {
    }

    @Override
    public void deleteRow(String workSheetId, String rowId, String appId, String viewId) {
    }

    @Override
    public void removeRowCompletely(String workSheetId, String rowId, String appId, String viewId) {
    }

    @Override
    public void restoreRow(String workSheetId, String rowId, String appId, String viewId) {
    }

    @Override
    public void updateRelRelRow(String workSheetId, String rowId, WorksheetTemplateControl control, String appId, String viewId, String sortId, String keywords) {
    }

    @Override
    public void updateCurrentRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String keywords, String relationRowIds) {
    }

    @Override
    public void getControlRules(String workSheetId, boolean isTemp) {
    }

    @Override
    public void handleRecord(WorkSheetRecordHistoryEntity entity) {
    }

    @Override
    public void addRecord(WorkSheetRecordHistoryEntity entity, int addedChildCount) {
    }

    @Override
    public void getEntityRowId(WorksheetRecordListEntity entity, String workSheetId) {
    }

    @Override
    public void getRelevanceMultipleWorkSheetDetailInfo(String workSheetId, WorksheetTemplateControl control, WorkSheetRowBtn rowBtn, WorkSheetRelevanceRowData checkRowData) {
    }

    @Override
    public void getWorkFlowDetail(String workflowId, String instanceId, ArrayList<WorkflowFormProperties> list) {
    }

    @Override
    public void getRelevanceWorkSheetDetailInfo(String workSheetId, WorksheetTemplateControl control, WorkSheetRowBtn rowBtn, boolean checkCompany, RowDetailData rowDetailData) {
    }

    @Override
    public void createWorkSheetRow(String workSheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String viewId, String sortId, WorkSheetRowBtn rowBtn, String keywords, boolean isDraft, AddRowMasterRecord record) {
    }

    @Override
    public void createWorkSheetSunRow(String workSheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String viewId, String sortId, WorkSheetRowBtn rowBtn, String keywords, String controlId, String rowId, String companyId, boolean isDraft) {
    }

    @Override
    public void getRowsByIds(String workSheetId, String rowIds, WorksheetTemplateControl control) {
    }

    @Override
    public void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, WorksheetTemplateControl control, boolean needCount, WorksheetTemplateEntity getWorksheetTemplateEntity) {
    }

    @Override
    public void updateRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String addedRowIds, String keywords) {
    }

    @Override
    public void updateRow(String sheetId, String rowId, ArrayList<WorksheetTemplateControl> controls, ArrayList<Integer> indexes, String appId, String keywords, String viewId, String sortId, WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener, WorkSheetRowBtn rowBtn) {
    }

    @Override
    public void getCompanyByIdAndShowDialog(String companyId) {
    }

    @Override
    public void getMemberPermission(String workSheetId) {
    }

    @Override
    public void updateRowTitle(String workSheetId, String rowId, WorksheetTemplateControl control, String content, String appId, String viewId) {
    }

    @Override
    public void getCommentNum(String rowid) {
    }

    @Override
    public void getNodeDetail(String nodeId) {
    }

    @Override
    public void startProcess(String processId, ArrayList<String> workItemTypeIds, WorkSheetRowBtn rowBtn) {
    }

    @Override
    public void getRelevanceControlCanAdd(WorksheetTemplateControl control) {
    }

    @Override
    public void getSunRelevanceControlCanAdd(WorksheetTemplateControl control) {
    }

    @Override
    public void getShareInfoByShareId(String shareId) {
    }

    @Override
    public void getWorkSheetInfo(String worksheetId, String recordId, boolean isDraft, RowDetailData rowDetailData) {
    }

    @Override
    public void handleCreateSunRelevanceData(ArrayList<WorksheetTemplateControl> worksheetRecordListEntities, boolean isCreateSun, boolean isCreate) {
    }

    @Override
    public void getWorkSheetRowEntities(String worksheetId, String viewId, int pageIndex, String keywords, String sortId, String excludeRowIds, int pageSize, int filterType, int restId, boolean isAsc, int layoutType, String appId, boolean isTemp, String filterJson, String groupViewId, String groupControlId, String keyWordControlId, String childId, WorksheetTemplateControl control) {
    }

    @Override
    public void getWorkItem(String workItemId, String workflowOperationType) {
    }

    @Override
    public void getCanRelevanceRowList(String workSheetId, String keywords, String viewId, String rowId, String controlId, String appId, String entity) {
    }

    @Override
    public void getStageRelevanceRowById(WorksheetTemplateControl control) {
    }

    @Override
    public void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData rowItem, final WorkSheetRowBtn rowBtn, final int position) {
    }
}
