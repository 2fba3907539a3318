package com.lorbedor.presentation.util.view;

import android.content.res.Resources;

/**
 * Screen sizes in pixels, from the system's display metrics.
 */
public class DisplayUtil {

    public static int dp2Px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixel() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
