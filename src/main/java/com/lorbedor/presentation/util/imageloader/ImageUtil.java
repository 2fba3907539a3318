package com.lorbedor.presentation.util.imageloader;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class ImageUtil {

    /**
     * Paints the drawable in the given color, keeping its shape.
     */
    public static void changeDrawableColor(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
