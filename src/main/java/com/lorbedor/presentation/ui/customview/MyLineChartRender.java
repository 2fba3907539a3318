package com.lorbedor.presentation.ui.customview;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer that the report line charts use (WorkSheetReportUtils). The chart library here is
 * a stand-in whose charts draw nothing, so it adds no drawing of its own.
 */
public class MyLineChartRender extends LineChartRenderer {

    public MyLineChartRender(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
