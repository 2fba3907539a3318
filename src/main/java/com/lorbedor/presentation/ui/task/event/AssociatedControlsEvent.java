package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.net.task.RelevanceControl;

/**
 * An item (task, project, schedule, file, approval) chosen to link, for the screen class and id
 * that opened the choice.
 */
public class AssociatedControlsEvent {
    public Class<?> mClass;
    public String mId;
    public RelevanceControl mRelevanceControl;

    public AssociatedControlsEvent(Class<?> clazz, String id, RelevanceControl relevanceControl) {
        mClass = clazz;
        mId = id;
        mRelevanceControl = relevanceControl;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
