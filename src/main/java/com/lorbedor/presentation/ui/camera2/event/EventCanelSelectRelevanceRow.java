package com.lorbedor.presentation.ui.camera2.event;

/**
 * The row choice opened by the screen class and id given was left without choosing.
 */
public class EventCanelSelectRelevanceRow {
    public Class<?> mClass;
    public String mId;

    public EventCanelSelectRelevanceRow(Class<?> clazz, String id) {
        mClass = clazz;
        mId = id;
    }
}
