package com.lorbedor.presentation.util.system;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lorbedor.R;

import java.util.Calendar;

/**
 * Date and time pickers (Android's own dialogs). A date picker with showClear has a "clear"
 * button that answers onClear(). Months are 0-based as in Calendar; the time pickers answer
 * second 0.
 */
public class DatePickerUtil {

    public interface DateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);

        void onClear();
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute, int second);
    }

    public static void datePicker(FragmentManager fm, Calendar calendar, boolean showClear, DateSetListener listener) {
        show(fm, PickerFragment.date(calendar, null, showClear, listener));
    }

    /**
     * Picks the start of a range, shown at start; a start after the end is left to the caller.
     */
    public static void datePicker(FragmentManager fm, Calendar start, Calendar end, boolean showClear, DateSetListener listener) {
        show(fm, PickerFragment.date(start, null, showClear, listener));
    }

    /**
     * Picks the end of a range, shown at end; days before start (when given) cannot be picked.
     */
    public static void endDatePicker(FragmentManager fm, Calendar start, Calendar end, boolean showClear, DateSetListener listener) {
        show(fm, PickerFragment.date(end, start, showClear, listener));
    }

    public static void timePicker(FragmentManager fm, Calendar calendar, boolean is24Hour, boolean showSeconds, OnTimeSetListener listener) {
        show(fm, PickerFragment.time(calendar, is24Hour, listener));
    }

    /**
     * Picks the time of a range's start (isStart) or end.
     */
    public static void timePicker(FragmentManager fm, Calendar start, Calendar end, boolean is24Hour, boolean showSeconds, boolean isStart, OnTimeSetListener listener) {
        show(fm, PickerFragment.time(isStart ? start : end, is24Hour, listener));
    }

    public static void endTimePicker(FragmentManager fm, Calendar start, Calendar end, boolean is24Hour, boolean showSeconds, OnTimeSetListener listener) {
        show(fm, PickerFragment.time(end, is24Hour, listener));
    }

    private static void show(FragmentManager fm, PickerFragment fragment) {
        fragment.show(fm, PickerFragment.class.getSimpleName());
    }

    /**
     * Hosts the picker dialog, so it lives in the screen's fragment manager.
     */
    public static class PickerFragment extends DialogFragment {
        private Calendar mCalendar;
        private Calendar mMinDate;
        private boolean mShowClear;
        private boolean mIs24Hour;
        private DateSetListener mDateSetListener;
        private OnTimeSetListener mTimeSetListener;

        static PickerFragment date(Calendar calendar, Calendar minDate, boolean showClear, DateSetListener listener) {
            PickerFragment fragment = new PickerFragment();
            fragment.mCalendar = calendar == null ? Calendar.getInstance() : calendar;
            fragment.mMinDate = minDate;
            fragment.mShowClear = showClear;
            fragment.mDateSetListener = listener;
            return fragment;
        }

        static PickerFragment time(Calendar calendar, boolean is24Hour, OnTimeSetListener listener) {
            PickerFragment fragment = new PickerFragment();
            fragment.mCalendar = calendar == null ? Calendar.getInstance() : calendar;
            fragment.mIs24Hour = is24Hour;
            fragment.mTimeSetListener = listener;
            return fragment;
        }

        /**
         * A picker that the framework builds again (after a rotation) has no screen to answer:
         * it closes, and the field is tapped again.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCalendar == null) {
                setShowsDialog(false);
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (mDateSetListener == null) {
                return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mTimeSetListener.onTimeSet(hourOfDay, minute, 0);
                    }
                }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), mIs24Hour);
            }
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mDateSetListener.onDateSet(year, month, dayOfMonth);
                }
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            if (mMinDate != null) {
                dialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
            }
            if (mShowClear) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDateSetListener.onClear();
                    }
                });
            }
            return dialog;
        }
    }
}
