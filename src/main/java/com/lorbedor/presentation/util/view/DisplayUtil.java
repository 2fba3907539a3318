package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in pixels, from the system's display metrics.
 */
public class DisplayUtil {

    public static int dp2Px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * dp to px by the given context's display (dp2Px uses the system's).
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixel() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
