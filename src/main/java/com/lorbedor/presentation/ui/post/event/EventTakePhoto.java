package com.lorbedor.presentation.ui.post.event;

/**
 * A photo was taken into the file the screen of class mClass gave the camera.
 */
public class EventTakePhoto {
    public Class<?> mClass;

    public EventTakePhoto(Class<?> clazz) {
        mClass = clazz;
    }
}
