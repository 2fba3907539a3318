package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

/**
 * Rows chosen to link: the rows, each row's values as JSON (same order), the related sheet's
 * controls, and whether the opener should save by itself (and how many rows), for the screen
 * class and id that opened the choice.
 */
public class EventSelectRelevanceRow {
    public ArrayList<WorksheetRecordListEntity> selectedList;
    public ArrayList<String> mSourceValue;
    public ArrayList<WorksheetTemplateControl> mRelationControls;
    public String mId;
    public Class<?> mClass;
    public boolean mIsAutoSubmit;
    public int mAutoCount;

    public EventSelectRelevanceRow(ArrayList<WorksheetRecordListEntity> selectedList, ArrayList<String> sourceValue,
                                   ArrayList<WorksheetTemplateControl> relationControls, String id, Class<?> clazz,
                                   boolean isAutoSubmit, int autoCount) {
        this.selectedList = selectedList;
        mSourceValue = sourceValue;
        mRelationControls = relationControls;
        mId = id;
        mClass = clazz;
        mIsAutoSubmit = isAutoSubmit;
        mAutoCount = autoCount;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
