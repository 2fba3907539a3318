/*
 * Builds a bottom sheet dialog entirely in code: an optional grey title, then one row per entity.
 * Each row is a padded text line with an optional left icon, or a one-pixel divider. The Builder
 * setters only store values. show() reads the title and the list once to create the views, but
 * reads the listener field again on each tap, so a later setItemClickListener still takes effect.
 * An enabled row passes its id and the dialog to the listener, then closes the sheet.
 */
package com.lorbedor.presentation.util.view.bottomsheet;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

/**
 * A bottom sheet with a title and a list of lines with icons; a tap on a line hands its id and
 * the dialog to the listener, then closes the sheet.
 */
public class TitleBottomSheet {

    public interface ItemClickListener {
        void itemClick(int id, BottomSheetDialog dialog);
    }

    public static class Builder {
        private final Activity mActivity;
        private String mSheetTitle;
        /**
         * Starts empty, so show() works without setEntityList. The list must not be null when
         * show() runs, because it is iterated directly.
         */
        private ArrayList<TitleBottomSheetEntity> mEntityList = new ArrayList<>();
        private ItemClickListener mItemClickListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setSheetTitle(String sheetTitle) {
            mSheetTitle = sheetTitle;
            return this;
        }

        public Builder setEntityList(ArrayList<TitleBottomSheetEntity> entityList) {
            // Keeps the caller's list object, so changes made to it before show() appear in the
            // sheet.
            mEntityList = entityList;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
            return this;
        }

        public BottomSheetDialog show() {
            final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
            LinearLayout root = new LinearLayout(mActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            int padding = DisplayUtil.dp2Px(16);
            // A null or empty title adds no title view, so the first row sits at the top.
            if (!TextUtils.isEmpty(mSheetTitle)) {
                TextView title = new TextView(mActivity);
                title.setText(mSheetTitle);
                title.setTextColor(ContextCompat.getColor(mActivity, R.color.text_sub));
                title.setPadding(padding, padding, padding, padding);
                root.addView(title);
            }
            for (final TitleBottomSheetEntity entity : mEntityList) {
                // Both tests must hold. An entity with id -1 and the title "Edit" is an ordinary
                // row whose tap reports -1.
                if (entity.id == -1 && TextUtils.isEmpty(entity.title)) {
                    View divider = new View(mActivity);
                    divider.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.divider));
                    root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    continue;
                }
                TextView line = new TextView(mActivity);
                line.setText(entity.title);
                line.setGravity(Gravity.CENTER_VERTICAL);
                line.setPadding(padding, padding, padding, padding);
                line.setCompoundDrawablePadding(padding);
                if (entity.icon != 0) {
                    line.setCompoundDrawablesWithIntrinsicBounds(entity.icon, 0, 0, 0);
                }
                // A colour of 0 means unset and falls back to the main text colour, so a colour
                // int equal to 0 cannot be chosen.
                line.setTextColor(entity.color != 0 ? entity.color : ContextCompat.getColor(mActivity, R.color.text_main));
                // Disabled rows get no click listener, so a tap neither calls the listener nor
                // dismisses the sheet.
                if (entity.enabled) {
                    line.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.itemClick(entity.id, dialog);
                            }
                            // Dismissal comes after the callback, so the listener can still use
                            // the dialog while it is open.
                            dialog.dismiss();
                        }
                    });
                } else {
                    line.setAlpha(0.4f);
                }
                root.addView(line);
            }
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }
}
