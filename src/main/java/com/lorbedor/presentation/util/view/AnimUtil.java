package com.lorbedor.presentation.util.view;

import android.view.View;

/**
 * Slides a screen's bottom buttons away while its list scrolls down, and back when it scrolls up.
 */
public class AnimUtil {
    /**
     * Scrolls of fewer pixels move no button.
     */
    public static final int FAB_TRANSLATION_RESPONSE_DIFF = 10;

    public static void showFab(View view) {
        view.animate().translationY(0);
    }

    public static void hideFab(View view) {
        view.animate().translationY(view.getHeight());
    }
}
