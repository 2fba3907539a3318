package com.lorbedor.presentation.ui.image.event;

import com.lorbedor.app.entity.ImageFile;

import java.util.List;

/**
 * Pictures chosen (or taken), for the screen class and id that asked for them.
 */
public class ImageSelectResultEvent {
    private final List<ImageFile> mSelectedImages;
    public Class<?> mClass;
    public String mId;

    public ImageSelectResultEvent(List<ImageFile> selectedImages, Class<?> clazz, String id) {
        mSelectedImages = selectedImages;
        mClass = clazz;
        mId = id;
    }

    public List<ImageFile> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
