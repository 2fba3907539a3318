/*
 * Draws five star characters as TextViews in a horizontal row and colours them to show a mark.
 * Each star's click listener captures its own 1-based mark, relights the row with setStarMark, and
 * then tells the listener if one is set. setStarMark only recolours and never calls the listener,
 * so a mark set from code produces no callback.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;

/**
 * Five stars in a row; the first {@code mark} are lit. Tapping star n sets the mark to n and tells
 * the listener.
 */
public class StarBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private OnStarChangeListener mOnStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The stars are created only here; setStarMark casts every child to TextView, so any other
        // child added to this layout would make it throw.
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so the third star (i = 2) sets mark 3.
            final int mark = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStarMark(mark);
                    if (mOnStarChangeListener != null) {
                        mOnStarChangeListener.onStarChange(mark);
                    }
                }
            });
            addView(star);
        }
        // Starts with no star lit.
        setStarMark(0);
    }

    /**
     * Star i is lit when i is below the mark: mark 3 lights stars 0, 1 and 2, a mark of 0 or less
     * lights none, and 5 or more lights all.
     */
    public void setStarMark(float mark) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i < mark ? R.color.yellow_progress : R.color.gray_link_bg));
        }
    }

    /**
     * A null listener is accepted; taps then only change the colours.
     */
    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }
}
