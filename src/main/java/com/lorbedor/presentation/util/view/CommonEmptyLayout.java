/*
 * Builds the empty-list view in code, with no layout file. The constructor creates an icon stacked
 * over a centred title. An EmptyOption, filled by chained setters, then sets both in one call
 * through setEmptyOption.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing: an icon over a title.
 */
public class CommonEmptyLayout extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle;

    public CommonEmptyLayout(Context context) {
        this(context, null);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding uses the system's density: at density 2.0, 32 dp gives 64 px on each side.
        int padding = DisplayUtil.dp2Px(32);
        setPadding(padding, padding, padding, padding);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addView(mIcon);
        addView(mTitle);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setEmptyOption(EmptyOption option) {
        setTitle(option.mTitle);
        // An icon id of 0 leaves the current image in place. The title is always replaced, even
        // with null.
        if (option.mIconDrawableId != 0) {
            mIcon.setImageResource(option.mIconDrawableId);
        }
    }

    public static class EmptyOption {
        String mTitle;
        int mIconDrawableId;

        /**
         * Setters are named after the fields and return the option itself, so calls can be chained
         * before it is passed to setEmptyOption.
         */
        public EmptyOption mTitle(String title) {
            mTitle = title;
            return this;
        }

        public EmptyOption mIconDrawableId(int iconDrawableId) {
            mIconDrawableId = iconDrawableId;
            return this;
        }
    }
}
