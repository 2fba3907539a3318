/*
 * Row view for a button component of a custom page. The constructor inflates the layout and finds
 * its views. bind() shows the title through CustomPageTitles, then rebuilds one Button per entry
 * of the component's button list. A click on a button hands the holder's current layout position,
 * the button's index and its entry to the listener given at construction.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.ui.worksheet.adapter.CustomPageAdapter;

/**
 * A button component: its title and one button per entry of its list, in its colour; a tap hands
 * the component's position, the button's index and the button to the listener.
 */
public class CustomPageButtonViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final LinearLayout mLlButtons;
    /**
     * May be null; clicks are then ignored.
     */
    private final CustomPageAdapter.OnBtnClickListener mOnBtnClickListener;

    public CustomPageButtonViewHolder(ViewGroup parent, CustomPageAdapter.OnBtnClickListener onBtnClickListener) {
        // Inflated against parent so it gets layout parameters without being attached, because
        // RecyclerView adds the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_button, parent, false));
        mOnBtnClickListener = onBtnClickListener;
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mLlButtons = (LinearLayout) itemView.findViewById(R.id.ll_buttons);
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        CustomPageTitles.show(mTvTitle, component);
        // Clears the buttons from an earlier bind, since the holder is reused for other
        // components.
        mLlButtons.removeAllViews();
        // When there is no button data, the title is shown with no buttons below it.
        if (component.mComponentButton == null || component.mComponentButton.buttonList == null) {
            return;
        }
        for (int i = 0; i < component.mComponentButton.buttonList.size(); i++) {
            final ComponentButton.ButtonListBean bean = component.mComponentButton.buttonList.get(i);
            // A final copy of i for the click lambda, because a lambda cannot capture the changing
            // loop variable.
            final int index = i;
            Button button = new Button(itemView.getContext());
            button.setText(bean.name);
            button.setAllCaps(false);
            // Only a non-empty colour is applied, and it must be in a form Color.parseColor
            // accepts, such as "#RRGGBB". Without one, the button keeps its default background and
            // text colour.
            if (!TextUtils.isEmpty(bean.color)) {
                button.setBackgroundColor(Color.parseColor(bean.color));
                button.setTextColor(Color.WHITE);
            }
            button.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    // The position is read at click time, so it reflects any moves made since
                    // bind.
                    mOnBtnClickListener.onBtnClick(getLayoutPosition(), index, bean);
                }
            });
            mLlButtons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
