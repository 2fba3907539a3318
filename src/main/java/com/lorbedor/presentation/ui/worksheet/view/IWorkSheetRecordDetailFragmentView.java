/*
 * Declares the widest view contract here, for a view that shows, creates and edits one worksheet
 * row. It renders row data, buttons, sharing, relevance records, formulas, rules, roles and OCR
 * state. Getters and checks such as getControls, getRowDetailData, checkMustInput, checkRange,
 * isEditMode and hasUpdateRow read back what the view holds. Setters pass in the worksheet id,
 * workflow flag, listener, toolbar and editability. Saving goes through createWorkSheetRow,
 * updateWorkSheetRow or updateWorkSheetRowByWorkFlow.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.support.v7.widget.Toolbar;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.FormulaIdValue;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import java.util.ArrayList;
import java.util.List;

public interface IWorkSheetRecordDetailFragmentView extends IBaseView {
    ArrayList<WorksheetTemplateControl> getControls();
    void setWorkSheetId(String worksheetId);
    void setIsFromWorkflow(boolean isFromWorkflow);
    void addRelevanceRowData(WorkSheetRelevanceRowData data,ArrayList<WorksheetTemplateControl> records);
    void initAddRecordData();

    CurUser getCurUser();
    void renderRowEntity(WorkSheetRecordHistoryEntity entity, WorksheetTemplateControl control ,String parentRowId);
    void renderRowBtns(ArrayList<WorkSheetRowBtn> list);
    /**
     * Like the other startProcessResult methods, success is a nullable boxed Boolean.
     */
    void startProcessResult(Boolean success,WorkSheetRowBtn workSheetRowBtn);
    void renderAddSuccess(ArrayList<WorksheetRecordListEntity> success, WorkSheetRecordHistoryEntity entity, int position);
    void handleRecordSuccess(ArrayList<WorksheetRecordListEntity> success, WorkSheetRecordHistoryEntity entity);
    void renderDetail(RowDetailData detailData);
    /**
     * isContinueAdd and isBack are separate flags, so a caller can set both in one call, and the
     * implementation decides which one takes effect.
     */
    void renderCreateSuccess(WorkSheetRecordHistoryEntity entity, boolean isContinueAdd, boolean isBack);
    void showMoreActionDialog();
    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail,boolean isEditable);
    void updateRowSuccess(ArrayList<WorksheetTemplateControl> controls,String rowId,ArrayList<WorksheetTemplateControl> result);
    void renderShareInfo(WorkSheetShareIds workSheetShareIds);
    void publicShare();
    void removeRowCompletelySucess(String rowId);

    void restoreRowSuccess(String rowId);
    void giveUpChange();

    /**
     * Returns only a boolean, as checkRange does, so any message for a failed check has to come
     * from the view itself.
     */
    boolean checkMustInput();

    boolean isHasDeletePermission();

    RowDetailData getRowDetailData();

    boolean isChangeRelevanceRow();

    void onToolBarTextClick();

    void updateSunRow();

    void updateWorkSheetRow();
    /**
     * Does the same job as updateWorkSheetRow but takes a
     * WorkflowDetailActivity.OnWorkSheetRowSubmitListener, which ties this interface to that
     * activity's nested type.
     */
    void updateWorkSheetRowByWorkFlow(WorkflowDetailActivity.OnWorkSheetRowSubmitListener listener);

    /**
     * Together with getUpdatePosLists, reads a JSON string and a list of int positions back from
     * the view, and the implementation decides what they contain.
     */
    String getUpdateControlsJson();

    ArrayList<Integer> getUpdatePosLists();

    void showWorkSheetNumDialog(Company company);

    void takeOCRPhoto();

    void updateTitleSuccess(String title);

    /**
     * Takes a single int and no message, unlike intoErrorActivity in the record-list views.
     */
    void intoErrorActivity(int processId);

    void renderCanRelevanceList(String[] relevanceIds,String worksheetId);
    void renderControlRelevanceEntities(WorksheetTemplateControl control, ArrayList<WorksheetRecordListEntity> list,String[] rowIds);
    void deletesSuccess(String rowId);
    void updateEntityRelevanceRow(WorksheetRecordListEntity row,RowDetailData rowDetail,String controlId);
    void createWorkSheetRow();

    void askGiveUpAddRow();

    void askGiveUpUpdate();

    void allowAddRelevance(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail);

    WorkSheetDetail getWorkSheetDetail();
    void showMultipleLevelDialog(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control);

    /**
     * Takes the same arguments as allowAddRelevance plus an int itemId.
     */
    void allowAddSunRelevance(WorksheetTemplateControl control, WorkSheetDetail workSheetDetail,int itemId);

    void updateOwnerAccount(Contact contact);

    void addRowNumError();

    void onControlValueUpdated(WorksheetTemplateControl worksheetTemplateControl);

    void renderRelevanceWorkSheetDetail(WorkSheetDetail workSheetDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, boolean hasEditPermission, RowDetailData currentRowDetailData);

    void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRowBtn workSheetRowBtn, WorkSheetRelevanceRowData relevanceRowData);

    void renderRelevanceRowAndEdit(RowDetailData rowDetail, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRowData, WorkSheetRowBtn worksheetRecordListEntity);

    void getWorkflowRowDetail(WorkSheetAndRowIdData data);

    void checkAutoScanRelevance();

    void updateCurentMoreRowRelevanceSuccess();

    void renderStageRelevanceRowDetail(String title,ArrayList<WorksheetTemplateControl> controls);
    void updateCurrentRelRowSuccess();
    void exitAndSaveLastData();
    void refreshCalculateValue();

    void updateFormulaValue(ArrayList<FormulaIdValue> formulaValue);
    /**
     * Takes no argument, so this call alone does not tell the view which formula failed.
     */
    void formulaError();
    void updateRelRelRowSuccess();
    boolean isEditMode();
    void updateUniqueValueToast(ArrayList<String> uniqueValues);

    boolean hasUpdateRow();

    void checkControlMoveDefault(WorksheetTemplateControl control, boolean hasMore);

    void loadRolePermissions(ArrayList<Integer> currentRolePermissions);

    void loadSummaryRole(SummaryRole summaryRole);

    void closeOcrMode();

    void resetOcrIndexAndList();

    void setCanEditable(boolean editable);

    void createSunRowLocalSuccess(ArrayList<WorkSheetControlUploadBean> controlUploadBeans,String parentRowId,boolean isAddSuccess,boolean hasMore);
    /**
     * The listener type is nested in WorkSheetRecordDetailFragment, and setToolbar takes the
     * support-library android.support.v7.widget.Toolbar rather than the framework one.
     */
    void setOnRecordDetailActionListener(WorkSheetRecordDetailFragment.OnRecordDetailActionListener listener);
    void setToolbar(Toolbar toolbar);
    void renderCommentCount(int count);
    void renderAppDetail(AppDetailData appDetail);

    /**
     * Pairs a String[] of row ids with controls and a control id, the same id array that
     * renderControlRelevanceEntities receives.
     */
    void renderRowsIdsValue(String[] rowIds, ArrayList<WorksheetTemplateControl> controls,String controlId);

    boolean checkRange();

    /**
     * isEditable comes along with the rules, as it does with the worksheet in
     * renderWorkSheetDetail.
     */
    void renderControlRules(List<WorkSheetControlRule> rules,boolean isEditable);
    void previewNode(Node node);
}
