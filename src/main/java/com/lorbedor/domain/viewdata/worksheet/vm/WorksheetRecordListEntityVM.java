package com.lorbedor.domain.viewdata.worksheet.vm;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;

/**
 * View model of one worksheet row in a list; the selection mark is the row's own isSelected.
 */
public class WorksheetRecordListEntityVM {
    private final WorksheetRecordListEntity mData;

    public WorksheetRecordListEntityVM(WorksheetRecordListEntity data) {
        mData = data;
    }

    public WorksheetRecordListEntity getData() {
        return mData;
    }

    public boolean isSelected() {
        return mData.isSelected;
    }

    public void setSelected(boolean selected) {
        mData.isSelected = selected;
    }
}
