package com.lorbedor.presentation.ui.other.event;

/**
 * A video was recorded: its file and length, for the screen class and id that asked for it.
 */
public class EventVideoRecordEnd {
    public String filePath;
    public long duration;
    public Class<?> mClass;
    public String mId;

    public EventVideoRecordEnd(String filePath, long duration, Class<?> clazz, String id) {
        this.filePath = filePath;
        this.duration = duration;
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
