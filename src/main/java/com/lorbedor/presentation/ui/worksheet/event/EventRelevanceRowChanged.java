package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

/**
 * Row mChageRowId was edited (changedControls hold the new values), for the screen class and id
 * that opened it.
 */
public class EventRelevanceRowChanged {
    public String mId;
    public Class<?> mClass;
    public String mChageRowId;
    public ArrayList<WorksheetTemplateControl> changedControls;

    public EventRelevanceRowChanged(String id, Class<?> clazz, ArrayList<WorksheetTemplateControl> changedControls) {
        this(id, clazz, null, changedControls);
    }

    public EventRelevanceRowChanged(String id, Class<?> clazz, String changeRowId, ArrayList<WorksheetTemplateControl> changedControls) {
        mId = id;
        mClass = clazz;
        mChageRowId = changeRowId;
        this.changedControls = changedControls;
    }

    /**
     * True when this event is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
