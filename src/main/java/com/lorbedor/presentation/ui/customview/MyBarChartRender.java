package com.lorbedor.presentation.ui.customview;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer that the report bar charts use (WorkSheetReportUtils). The chart library here is
 * a stand-in whose charts draw nothing, so it adds no drawing of its own.
 */
public class MyBarChartRender extends BarChartRenderer {

    public MyBarChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
