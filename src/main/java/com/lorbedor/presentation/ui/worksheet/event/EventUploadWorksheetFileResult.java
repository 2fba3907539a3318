package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * Progress of the attachment uploads of control mControlId of row mRowId: each file's state, how
 * many are done, the running file's percent, and whether the uploads were paused.
 */
public class EventUploadWorksheetFileResult {
    public String mRowId;
    public String mControlId;
    public ArrayList<AttachmentUploadInfo> mUploadInfos;
    public int mCompleteNum;
    public double percent;
    public boolean mIsPaus;

    public EventUploadWorksheetFileResult(String rowId, String controlId, ArrayList<AttachmentUploadInfo> uploadInfos,
                                          int completeNum, double percent, boolean isPaus) {
        mRowId = rowId;
        mControlId = controlId;
        mUploadInfos = uploadInfos;
        mCompleteNum = completeNum;
        this.percent = percent;
        mIsPaus = isPaus;
    }
}
