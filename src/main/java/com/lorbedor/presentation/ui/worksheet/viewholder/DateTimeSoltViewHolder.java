/*
 * Shows a date-range control as its name plus a start field and an end field. bind parses the
 * stored value with Gson on every call and fills both fields. Each field reports a tap through the
 * listener with the row's current position, and the caller then picks that end of the range. show
 * cuts each string to a length chosen by the control type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.List;

/**
 * The row of a date range control (types 17 and 18): its name, then its start and end, each picked
 * on its own through the listener. The value is a JSON list [start, end] of "yyyy-MM-dd HH:mm:ss"
 * strings (either may be ""); 17 shows the dates, 18 the dates with the time.
 */
public class DateTimeSoltViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both callbacks carry only the row's layout position at tap time, so the receiver has to find
     * the control in its own list at that index.
     */
    public interface OnDateTimeSoltClickListener {
        void onStartClick(int position);

        void onEndClick(int position);
    }

    private final TextView mTvControlName;
    private final TextView mTvStartTime;
    private final TextView mTvEndTime;

    public DateTimeSoltViewHolder(ViewGroup parent, final OnDateTimeSoltClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_date_time_solt, parent, false));
        mTvControlName = (TextView) itemView.findViewById(R.id.tv_control_name);
        mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read on each click rather than captured in the constructor,
                // because a recycled holder is bound to other rows later.
                listener.onStartClick(getLayoutPosition());
            }
        });
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEndClick(getLayoutPosition());
            }
        });
    }

    public void bind(WorksheetTemplateControl control) {
        mTvControlName.setText(control.mControlName);
        // A null or empty value means no range. Nothing here catches a value that is not a JSON
        // list of strings, so that failure leaves bind.
        List<String> range = TextUtils.isEmpty(control.value) ? null
                : new Gson().<List<String>>fromJson(control.value, new TypeToken<List<String>>() {
        }.getType());
        // A missing first or second entry shows as empty text, so a one-element list fills the
        // start and leaves the end blank.
        show(mTvStartTime, range == null || range.isEmpty() ? "" : range.get(0), control.mType);
        show(mTvEndTime, range == null || range.size() < 2 ? "" : range.get(1), control.mType);
    }

    private static void show(TextView view, String time, int type) {
        // For a 19-character "yyyy-MM-dd HH:mm:ss" string, type 17 keeps 10 characters
        // (yyyy-MM-dd) and any other type keeps 16 (yyyy-MM-dd HH:mm), which drops the seconds.
        // Math.min keeps shorter strings such as "" whole.
        view.setText(time.substring(0, Math.min(time.length(), type == 17 ? 10 : 16)));
    }
}
