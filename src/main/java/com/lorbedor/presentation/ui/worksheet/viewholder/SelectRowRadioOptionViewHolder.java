/*
 * Renders one option in a picker and reports taps. bind shows either the radio button or the check
 * box, and sets both to the option's isSelected. A tap toggles both widgets so the visible one
 * flips, and then notifies the listener with the row's position. The option's isSelected is not
 * changed here, so unless the listener updates it, the next bind restores the old mark.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;

/**
 * One option of an option field's picker: its colour dot (when the field shows colours), its text
 * and a radio button, or a check box for a multiple choice. A tap flips the mark and is passed on.
 */
public class SelectRowRadioOptionViewHolder extends RecyclerView.ViewHolder {
    private final View mVColor;
    private final TextView mTvOption;
    private final RadioButton mRbSingle;
    private final CheckBox mCbMultiple;

    public SelectRowRadioOptionViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_row_radio_option, parent, false));
        mVColor = itemView.findViewById(R.id.v_color);
        mTvOption = (TextView) itemView.findViewById(R.id.tv_option);
        mRbSingle = (RadioButton) itemView.findViewById(R.id.rb_single);
        mCbMultiple = (CheckBox) itemView.findViewById(R.id.cb_multiple);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both widgets are toggled, not only the visible one, so the two stay equal to
                // each other, as bind left them.
                mRbSingle.toggle();
                mCbMultiple.toggle();
                // The listener may be null, and then the tap only flips the mark on screen.
                if (listener != null) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(TaskProjectOption option, boolean showColor, boolean isCheckBox) {
        mTvOption.setText(option.value);
        boolean hasColor = showColor && !TextUtils.isEmpty(option.color);
        mVColor.setVisibility(hasColor ? View.VISIBLE : View.GONE);
        if (hasColor) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read. The
            // emptiness check above only excludes null and "".
            mVColor.setBackgroundColor(Color.parseColor(option.color));
        }
        mRbSingle.setVisibility(isCheckBox ? View.GONE : View.VISIBLE);
        mCbMultiple.setVisibility(isCheckBox ? View.VISIBLE : View.GONE);
        mRbSingle.setChecked(option.isSelected);
        mCbMultiple.setChecked(option.isSelected);
    }
}
