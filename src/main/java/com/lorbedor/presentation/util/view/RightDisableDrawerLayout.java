package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A drawer layout whose right drawer a swipe cannot pull out: it opens from code only (a tap
 * beside it or closeDrawer still closes it).
 */
public class RightDisableDrawerLayout extends DrawerLayout {

    public RightDisableDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }
}
