package com.lorbedor.presentation.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorbedor.app.utils.AppOpenUtil;

/**
 * Opens a place in a map app of the device.
 */
public class MapUtils {

    /**
     * Lets the device offer its map apps for the place (a geo: address with its name); nothing
     * happens for a comment without a place.
     */
    public static void selectOpenMapType(Activity activity, Location location) {
        if (location == null) {
            return;
        }
        Uri uri = Uri.parse("geo:" + location.latitude + "," + location.longitude + "?q=" + location.latitude + ","
                + location.longitude + "(" + Uri.encode(location.name == null ? "" : location.name) + ")");
        AppOpenUtil.open(activity, new Intent(Intent.ACTION_VIEW, uri));
    }
}
