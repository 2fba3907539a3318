// Stand-in for the maker's utility library com.mylibs (not served by any registry), with only the members the program calls.
package com.mylibs.assist;

import android.content.Context;
import android.widget.Toast;

/** Toast shortcuts. */
public final class Toastor {

    private Toastor() {
    }

    /** Shows the string resource {@code resId} as a short toast. */
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
