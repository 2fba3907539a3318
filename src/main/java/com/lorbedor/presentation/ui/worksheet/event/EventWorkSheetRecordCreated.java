package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;

/**
 * A row was filled in on the create screen (not saved yet: the opener adds it), for the screen
 * class and source id that opened it; mBtnId is the custom button that asked for it, if any.
 */
public class EventWorkSheetRecordCreated {
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;
    public Class<?> mClass;
    public String mId;
    public String mBtnId;
    /**
     * The opener saves the row by itself, and how many rows it saves so; it opens the create
     * screen again for the next row.
     */
    public boolean mIsAutoSubmit;
    public int mAutoCount;
    public boolean mCreateNext;

    public EventWorkSheetRecordCreated(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, Class<?> clazz, String sourceId, String btnId) {
        mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
        mClass = clazz;
        mId = sourceId;
        mBtnId = btnId;
    }

    /**
     * True when this event is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
