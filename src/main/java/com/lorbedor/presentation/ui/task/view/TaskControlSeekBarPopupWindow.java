package com.lorbedor.presentation.ui.task.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;

/**
 * A ten-step bar under a grade field: dragging reports each step and the final one to the
 * listener.
 */
public class TaskControlSeekBarPopupWindow extends PopupWindow {
    private final CustomSeekBar mSeekBar;
    private final int mProgress;

    public TaskControlSeekBarPopupWindow(Activity activity, int progress) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_task_control_seek_bar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSeekBar = (CustomSeekBar) getContentView().findViewById(R.id.seek_bar);
        mProgress = progress;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the bar below the anchor, height pixels high.
     */
    public void showPop(View anchor, int height) {
        setHeight(height);
        showAsDropDown(anchor);
        // The bar places its button from its measured width, so the value is set once it is laid
        // out.
        mSeekBar.post(new Runnable() {
            @Override
            public void run() {
                mSeekBar.setSelect(mProgress);
            }
        });
    }

    public void setOnProgressChangeListener(CustomSeekBar.onProgressChangeListener listener) {
        mSeekBar.setOnProgressChangeListener(listener);
    }
}
