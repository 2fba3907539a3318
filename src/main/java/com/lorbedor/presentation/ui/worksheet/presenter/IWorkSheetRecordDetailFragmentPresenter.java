package com.lorbedor.presentation.ui.worksheet.presenter;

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
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;

import java.util.ArrayList;

/**
 * Presenter for one worksheet record's detail screen. Every method except
 * formulateStaticDateBetweenToday returns void, so the other methods never hand a result straight
 * back to the caller.
 */
public interface IWorkSheetRecordDetailFragmentPresenter extends IPresenter {

    /**
     * 统计按钮权限
     * @param workSheetId
     * @param rowId
     * @param appId
     * @param viewId
     */
    void getButtonInfo(String workSheetId, String rowId, String appId, String viewId);

    /**
     * 公式设置 USERNAME
     * @param controls
     * @param control
     */
    void getFormulaControlValue(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control);

    /**
     * 公式设置汇总
     * @param control
     */
    void formulateSummary(WorksheetTemplateControl control, WorksheetTemplateControl summaryControl);

    /**
     * 公式设置静态时间
     * @param control
     */
    String formulateStaticDateBetweenToday(WorksheetTemplateControl control, String workSheetId);

    /**
     * formula one date
     * yy-mm-dd转换
     * @param control
     */
    void formulaOneDate(ArrayList<WorksheetTemplateControl> controls, WorksheetTemplateControl control, boolean isImport);

    /**
     * 获取工作表记录详情
     * @param workSheetId 工作表Id
     * @param rowId 行记录Id
     * @param position 位置
     * @param appId App Id
     * @param viewId View Id
     * @param shouldUpdateRelevance 是否刷新关联记录
     *  @param view
     */
    void getRowById(String workSheetId, String rowId, int position, String appId, String viewId, boolean shouldUpdateRelevance, WorkSheetView view);

    /**
     * 获取当前多值关联记录
     */
    void updateCurentMoreRowRelevance(String workSheetId, String rowId, String controlId, boolean isTemp, ArrayList<WorkSheetRelevanceRowData> relevanceRows, String viewId, String appId, String instanceId, String workId);

    /**
     * 修改多级关联表数据，主要是维护关联listview
     */
    void getMultipleLevelRelWorkSheetInfoShowDialog(WorksheetTemplateControl control);

    /**
     * 通过ID过滤row
     * @param workSheetId 工作表Id
     * @param rowId rowId
     * @param appId appId
     * @param viewId viewId
     */
    void getRelevanceRowByIdCheck(String workSheetId, String rowId, int position, String appId, String viewId);

    /**
     * 更新新建记录的所有者(注意不能过滤所有者)
     * @param workSheetId 工作表Id
     * @param rowId 行记录Id
     * @param newOwner 修改的所有者Id
     */
    void updateNewRowOwner(String workSheetId, String rowId, Contact newOwner, String appId, String viewId);

    /**
     * 删除行记录
     * @param workSheetId 工作表Id
     * @param rowId 行记录Id
     */
    void deleteRow(String workSheetId, String rowId, String appId, String viewId);

    /**
     * 彻底删除行记录
     * @param workSheetId 工作表Id
     * @param rowId 行记录Id
     */
    void removeRowCompletely(String workSheetId, String rowId, String appId, String viewId);

    /**
     * 恢复行记录
     * @param workSheetId 工作表Id
     * @param rowId 行记录Id
     */
    void restoreRow(String workSheetId, String rowId, String appId, String viewId);

    /***
     * 移除当前整个关联的关联多级来啊
     * @param workSheetId
     * @param rowId
     * @param control
     * @param appId
     * @param viewId
     */
    void updateRelRelRow(String workSheetId, String rowId, WorksheetTemplateControl control, String viewId, String appId, String instanceId, String workId);

    /**
     * 更新点击的当前基础多级关联（新建及删除）
     * @param workSheetId
     * @param rowId
     * @param controlId
     * @param isTemp
     * @param appId
     * @param viewId
     */
    void updateCurrentRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String keywords, String relationRowIds);

    /**
     * 更新当前控件表结构
     * @param workSheetId
     * @param isTemp
     */
    void getControlRules(String workSheetId, boolean isTemp);

    /**
     * No Javadoc here. It takes the same WorkSheetRecordHistoryEntity as addRecord, but without
     * the addedChildCount argument.
     */
    void handleRecord(WorkSheetRecordHistoryEntity entity);

    /**
     * 添加工作表记录
     * @param entity
     */
    void addRecord(WorkSheetRecordHistoryEntity entity, int addedChildCount);

    /**
     * The entity and the worksheet id are passed separately, so the caller must make sure the
     * entity belongs to that workSheetId.
     */
    void getEntityRowId(WorksheetRecordListEntity entity, String workSheetId);

    /**
     * 获取当前子工作表表结构
     * @param control
     */
    void getRelevanceMultipleWorkSheetDetailInfo(String workSheetId, WorksheetTemplateControl control, WorkSheetRowBtn rowBtn, WorkSheetRelevanceRowData checkRowData);

    /**
     * 获取流程详情
     * @param instanceId
     * @param instanceId
     */
    void getWorkFlowDetail(String instanceId, String workId, ArrayList<WorkflowFormProperties> list);

    /**
     * 获取当前单记录公式连接的相关联表Id以及控件Id
     * @param control
     */
    void getRelevanceWorkSheetDetailInfo(String workSheetId, WorksheetTemplateControl control, WorkSheetRowBtn rowBtn, boolean checkCompany, RowDetailData rowDetailData);

    /**
     * 创建行记录
     * @param workSheetId 工作表Id
     */
    void createWorkSheetRow(String workSheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String viewId, String projectId, WorkSheetRowBtn rowBtn, String rowId, boolean isDraft, AddRowMasterRecord record);

    /**
     * Counterpart of createWorkSheetRow without an AddRowMasterRecord. It adds controlId, rowId
     * and companyId, and isDraft moves to the last position.
     */
    void createWorkSheetSunRow(String workSheetId, ArrayList<WorksheetTemplateControl> controls, String appId, String viewId, String sortId, WorkSheetRowBtn rowBtn, String keywords, String controlId, String rowId, String companyId, boolean isDraft);

    /**
     * rowIds is a single String here, while some sibling methods take id lists, so several ids
     * must fit into that one value.
     */
    void getRowsByIds(String workSheetId, String rowIds, WorksheetTemplateControl control);

    /**
     * Same parameter list as IWorkSheetRowListFragmentPresenter.getRowRelationRows, so callers of
     * both pass arguments in the same order.
     */
    void getRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, WorksheetTemplateControl control, boolean needCount, WorksheetTemplateEntity templateEntity);

    /**
     * addedRowIds is one String here. The row-list presenter's relation update takes an ArrayList
     * of ids instead.
     */
    void updateRowRelationRows(String workSheetId, String rowId, String controlId, boolean isTemp, String appId, String viewId, String sortId, String addedRowIds, String keywords);

    /**
     * 更新工作表记录
     * @param sheetId 工作表Id
     * @param rowId 记录 Id
     * @param controls 参数
     */
    void updateRow(String sheetId, String rowId, ArrayList<WorksheetTemplateControl> controls, ArrayList<Integer> indexes,  String viewId, String appId, String instanceId, String workId, WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener, WorkSheetRowBtn rowBtn);


    /**
     * 获取当前公司信息
     */
    void getCompanyByIdAndShowDialog(String companyId);

    /**
     * 获取MemberPermission
     * @param workSheetId
     */
    void getMemberPermission(String workSheetId);

    /**
     * 更新标题
     * @param workSheetId
     * @param rowId
     * @param control
     * @param content
     */
    void updateRowTitle(String workSheetId, String rowId, WorksheetTemplateControl control, String content, String appId, String viewId);

    /**
     * 获取当前评论数
     * @param rowid
     */
    void getCommentNum(String rowid);

    /**
     * 获取流程详情
     * @param nodeId
     */
    void getNodeDetail(String nodeId);

    /**
     * 开启流程
     * @param workSheetId
     */
    void startProcess(String workSheetId, ArrayList<String> rowIds, WorkSheetRowBtn rowBtn);

    /**
     * 当前可关联记录
     * @param control
     */
    void getRelevanceControlCanAdd(WorksheetTemplateControl control);
    /**
     * 当前可关联记录
     * @param control
     */
    void getSunRelevanceControlCanAdd(WorksheetTemplateControl control);

    /**
     * 获取当前关联多表分享信息
     * @param shareId
     */
    void getShareInfoByShareId(String shareId);

    /**
     * 获取当前工作表表结构
     * @param worksheetId
     */
    void getWorkSheetInfo(String worksheetId, String appId, boolean isDraft, RowDetailData rowDetailData);

    /**
     * 处理工作表数据，全部当做单条 因为要根据具体情况来处理
     * @param worksheetRecordListEntities
     */
    void handleCreateSunRelevanceData(ArrayList<WorksheetTemplateControl> worksheetRecordListEntities, boolean isCreateSun, boolean isCreate);

    /**
     * Long positional list with many adjacent String and int parameters. Swapping two of them
     * still compiles, so check every argument's position against this order.
     */
    void getWorkSheetRowEntities(String worksheetId, String viewId, int pageIndex, String keywords, String sortId, String excludeRowIds, int pageSize, int filterType, int restId, boolean isAsc, int layoutType, String appId, boolean isTemp, String filterJson, String groupViewId, String groupControlId, String keyWordControlId, String childId, WorksheetTemplateControl control);

    /**
     * workflowOperationType is a String, not an enum, so any value compiles.
     */
    void getWorkItem(String workItemId, String workflowOperationType);

    /**
     * entity is a String here, not a model object like in the neighbouring methods.
     */
    void getCanRelevanceRowList(String workSheetId, String keywords, String viewId, String rowId, String controlId, String appId, String entity);


    /**
     * Only the control is passed; no worksheet or row id comes with it.
     */
    void getStageRelevanceRowById(WorksheetTemplateControl control);

    /**
     * The final modifiers on rowBtn and position do not bind implementations, which may redeclare
     * them without final.
     */
    void getRelevanceRowAndEdit(WorksheetTemplateControl control, WorkSheetRelevanceRowData rowItem, final WorkSheetRowBtn rowBtn, final int  position);
}
