package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;

import java.util.List;

/**
 * Linked rows (selectedList) were unlinked on the search screen, for the screen class and relation
 * control id that opened it.
 */
public class EventSearchRlevanceDelete {
    public List<WorksheetRecordListEntity> selectedList;
    public Class<?> mClass;
    public String mId;

    public EventSearchRlevanceDelete(List<WorksheetRecordListEntity> selectedList, Class<?> clazz, String id) {
        this.selectedList = selectedList;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this event is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
