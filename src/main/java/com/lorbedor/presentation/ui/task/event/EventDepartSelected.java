package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.SelectDepartment;

import java.util.ArrayList;

/**
 * Departments chosen, for the screen class and id that opened the choice.
 */
public class EventDepartSelected {
    public ArrayList<SelectDepartment> mDepartments;
    public Class<?> mClass;
    public String mId;

    public EventDepartSelected(ArrayList<SelectDepartment> departments, Class<?> clazz, String id) {
        mDepartments = departments;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
