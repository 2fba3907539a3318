package com.lorbedor.presentation.ui.worksheet.viewholder;

/**
 * The row of a date range control (types 17 and 18): its start and end are picked separately. Only
 * its listener is part of the program so far; the record detail shows these controls through
 * WorkSheetRecordNormalControlViewHolder.
 */
public class DateTimeSoltViewHolder {

    public interface OnDateTimeSoltClickListener {
        void onStartClick(int position);

        void onEndClick(int position);
    }
}
