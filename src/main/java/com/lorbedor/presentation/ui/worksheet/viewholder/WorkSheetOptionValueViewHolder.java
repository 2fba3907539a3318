/*
 * Inflates one option chip and, in bind, sets its text to the option's value. Its colours depend
 * on two inputs: the showColor flag and whether the option carries a colour string.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

/**
 * Chip showing one chosen option: grey, or in the option's colour with white text when the field
 * shows colours.
 */
public class WorkSheetOptionValueViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvValue;

    public WorkSheetOptionValueViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_option_value, parent, false));
        mTvValue = (TextView) itemView.findViewById(R.id.tv_value);
    }

    public void bind(SelectOptionValue value, boolean showColor) {
        mTvValue.setText(value.mValue);
        // The option's colour is used only when both hold: an empty mColor falls back to grey even
        // where the field shows colours, and a set mColor is ignored when showColor is false.
        boolean hasColor = showColor && !TextUtils.isEmpty(value.mColor);
        mTvValue.setTextColor(hasColor ? Color.WHITE : ResUtil.getColorRes(R.color.text_main));
        // Passes the item's background drawable and the chosen colour to
        // ImageUtil.changeDrawableColor. Color.parseColor throws IllegalArgumentException when
        // mColor is not a colour string it accepts.
        ImageUtil.changeDrawableColor(mTvValue.getBackground(), hasColor ? Color.parseColor(value.mColor) : Color.parseColor("#e9e9e9"));
    }
}
