package com.lorbedor.presentation.ui.customview;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer that the report pie charts use (WorkSheetReportUtils). The chart library here is
 * a stand-in whose charts draw nothing, so it adds no drawing of its own.
 */
public class MyPieChartRender extends PieChartRenderer {

    public MyPieChartRender(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
