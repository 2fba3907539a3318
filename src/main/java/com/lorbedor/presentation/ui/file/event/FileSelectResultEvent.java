package com.lorbedor.presentation.ui.file.event;

/**
 * A file of the device chosen, for the screen class and id that asked for it.
 */
public class FileSelectResultEvent {
    private final String mSelectedFilePath;
    public Class<?> mClass;
    public String mId;

    public FileSelectResultEvent(String selectedFilePath, Class<?> clazz, String id) {
        mSelectedFilePath = selectedFilePath;
        mClass = clazz;
        mId = id;
    }

    public String getSelectedFilePath() {
        return mSelectedFilePath;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
