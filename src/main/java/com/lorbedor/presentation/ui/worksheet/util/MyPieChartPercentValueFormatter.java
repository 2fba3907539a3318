/*
 * Formats the text drawn on pie chart slices for MPAndroidChart. A PieEntry's text joins, in a
 * fixed order, its label, its y value rounded to a whole number and the incoming value as a
 * percent, each part shown only if its flag is set. Any other entry always gets its raw y plus the
 * value in a second format. The flags come only from the four-argument constructor, so with the
 * no-argument constructor they stay false and a PieEntry formats to an empty string.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyPieChartPercentValueFormatter implements IValueFormatter
{

    public DecimalFormat mFormat;

    private final DecimalFormat m2Format;
    private PieChart pieChart;
    private boolean mShowPercent;
    private boolean mShowNumber;
    private boolean mShowDimeon;

    public MyPieChartPercentValueFormatter()
    {
        // At most two fraction digits and no trailing zeros, with HALF_EVEN rounding, so 33.333
        // prints as "33.33" and 12.5 as "12.5".
        m2Format = new DecimalFormat("##.##");
        // This pattern has no fraction part, so the value is rounded to a whole number.
        // DecimalFormat takes its grouping size from the last interval, which here is two digits.
        mFormat = new DecimalFormat("###,###,##");
    }

    public MyPieChartPercentValueFormatter(PieChart pieChart, boolean mShowPercent, boolean mShowNumber, boolean mShowDimeon)
    {
        // Builds both formats first, since getFormattedValue relies on them in either branch.
        this();
        this.pieChart = pieChart;
        this.mShowPercent = mShowPercent;
        this.mShowNumber = mShowNumber;
        this.mShowDimeon = mShowDimeon;
    }


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (entry instanceof PieEntry) {
            float y = entry.getY();
            int intValue = Math.round(y);
            String percentText = " (" + m2Format.format(value) + "%)";
            String numberText = " " + intValue;
            String dimeon = ((PieEntry) entry).getLabel();
            // With all flags on, label "A", y 7.6 and value 25 give "A 8 (25%)". Without the
            // label, the text starts with a space, as in " 8 (25%)".
            return (mShowDimeon ? dimeon : "") + (mShowNumber ? numberText : "") + (mShowPercent ? percentText : "");
        } else {
            // The flags are ignored here, and y is joined as a float string, e.g. y 3 and value 25
            // give "3.0 (25%)".
            return entry.getY() + " (" + mFormat.format(value) + "%)";

        }
    }
}
