/*
 * Reads strings, colours and drawables through the static application instance, so it works only
 * after LorbedorApp.onCreate has run. Before that, getInstance() returns null and every call here
 * throws NullPointerException.
 */
package com.lorbedor.app.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lorbedor.app.common.LorbedorApp;

/**
 * The app's resources, for code that has no context at hand.
 */
public class ResUtil {

    public static String getStringRes(int resId) {
        return LorbedorApp.getInstance().getString(resId);
    }

    /**
     * formatArgs fill the placeholders of the string resource, as String.format does.
     */
    public static String getStringRes(int resId, Object... formatArgs) {
        return LorbedorApp.getInstance().getString(resId, formatArgs);
    }

    public static int getColorRes(int colorId) {
        return ContextCompat.getColor(LorbedorApp.getInstance(), colorId);
    }

    public static Drawable getDrawableRes(int drawableId) {
        return ContextCompat.getDrawable(LorbedorApp.getInstance(), drawableId);
    }
}
