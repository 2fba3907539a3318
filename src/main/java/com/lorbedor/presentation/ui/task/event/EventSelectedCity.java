package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.net.task.ProvinceCity;

/**
 * The city (null: none) chosen in the area dialog, for the screen class and id that opened it.
 */
public class EventSelectedCity {
    public ProvinceCity mProvinceCity;
    public Class<?> mClass;
    public String mId;

    public EventSelectedCity(ProvinceCity provinceCity, Class<?> clazz, String id) {
        mProvinceCity = provinceCity;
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
