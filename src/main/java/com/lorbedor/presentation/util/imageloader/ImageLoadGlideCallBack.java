package com.lorbedor.presentation.util.imageloader;

import android.graphics.Bitmap;

/**
 * Told when Glide has loaded an image as a bitmap, or could not.
 */
public interface ImageLoadGlideCallBack {

    void onSuccess(Bitmap resource);

    void onFailed();
}
