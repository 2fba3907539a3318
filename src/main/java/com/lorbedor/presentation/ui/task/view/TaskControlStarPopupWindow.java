/*
 * Shows a control's name beside a StarBar in a focusable, full-width popup and passes star taps on
 * to the caller's listener. The constructor builds the whole view in code on a LinearLayout that
 * the superclass takes as its content view. showPop then sets the height and drops the popup below
 * the anchor.
 */
package com.lorbedor.presentation.ui.task.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;

/**
 * The field's name and five stars under a star field; a tap on a star reports the new mark.
 */
public class TaskControlStarPopupWindow extends PopupWindow {
    private final StarBar mStarBar;

    public TaskControlStarPopupWindow(Activity activity, float mark, String name) {
        // Focusable is true, so the popup takes focus while it is open.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText(name);
        title.setTextColor(ContextCompat.getColor(activity, R.color.text_main));
        // Horizontal padding, in pixels, keeps the name away from the edge and from the stars.
        title.setPadding(32, 0, 32, 0);
        root.addView(title);
        mStarBar = new StarBar(activity);
        // The starting mark lights that many stars; a fractional mark such as 2.5 lights three,
        // because StarBar lights each star whose index is below the mark.
        mStarBar.setStarMark(mark);
        root.addView(mStarBar);
        setOutsideTouchable(true);
        // Set together with outside touchability so that a tap outside closes the popup; colour 0
        // draws nothing.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the stars below the anchor, height pixels high.
     */
    public void showPop(View anchor, int height) {
        setHeight(height);
        showAsDropDown(anchor);
    }

    public void setOnStarChangeListener(StarBar.OnStarChangeListener listener) {
        mStarBar.setOnStarChangeListener(listener);
    }
}
