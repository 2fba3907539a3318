// Stand-in for the maker's utility library com.mylibs (not served by any registry), with only the members the program calls.
package com.mylibs.assist;

import android.util.Log;

/** Short logging calls under one tag. */
public final class L {

    private static final String TAG = "mylibs";

    private L() {
    }

    /** Debug message; null is logged as "null". */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Error with its stack trace. */
    public static void e(Throwable error) {
        Log.e(TAG, error == null ? "null" : String.valueOf(error.getMessage()), error);
    }
}
