/*
 * Turns worksheet report models into MPAndroidChart bar, line and pie charts, and supplies text
 * helpers for range names, granularity names and number formatting. Each chart setter takes a
 * WorkSheetReportDetail. It installs a custom renderer, rounds point values in place through
 * handleReportValueDot (bar and line only), and splits the map entries into parallel key and
 * series lists with getMapDataKeys. It then builds entries for the chosen display mode, applies
 * the shared axis and legend style, attaches value formatters and hands the data to the chart.
 * Series colors come from the COLORS palette by series position, and getLegends uses the same
 * index rule, so a legend color matches its series. The chart setters read x labels as yyyy-MM-dd
 * and index every series by the first series' positions, which is the shape handleDateTime and
 * handleEmptyValue produce in place on the same model.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.Html;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.report.ReportChartData;
import com.lorbedor.data.model.net.worksheet.report.ReportLegend;
import com.lorbedor.data.model.net.worksheet.report.ReportMap;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.customview.MyBarChartRender;
import com.lorbedor.presentation.ui.customview.MyLineChartRender;
import com.lorbedor.presentation.ui.customview.MyPieChartRender;
import com.mylibs.assist.L;
import com.mylibs.utils.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members. The single mutable-looking static, mYaxisFormatter, carries no state
 * between calls, so one instance serves every chart.
 */
public class WorkSheetReportUtils {

    /**
     * Series palette of twelve colors. Series i takes COLORS[i % 12], so the thirteenth series
     * reuses the first color; getLegends and the pie setter use the same modulo rule.
     */
    public static final String[] COLORS = new String[]{"#64B5F6", "#4DB6AC", "#FFB74D", "#E57373",
            "#9575CD", "#A1887F", "#90A4AE", "#4DD0E1", "#81C784", "#FFD54F", "#FF8A65", "#7986CB"};

    /**
     * Milliseconds, the unit MPAndroidChart's animateY and animateXY take; bar charts animate only
     * Y, line charts both axes, pie charts Y with an ease-in-out curve.
     */
    public static final int ANIMATE_DURATION = 1400;//动画时长

    //无数据时的颜色
    public static final String EMPTY_COLOR = "#E0E0E0";

    //辅助线颜色
    public static final int LIMIT_LINE_COLOR = R.color.text_gray_3;

    //辅助线宽度
    public static final float LIMIT_LINE_WIDTH = 1.0F;


    /**
     * 公用样式
     *
     * @param chart 图表
     */
    public static void setBarLineChartBaseStyle(BarLineChartBase chart) {
        // Dash pattern of 20 px drawn, 10 px gap, phase 0; used below for the horizontal grid
        // lines of the left axis.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{20, 10}, 0);
        DashPathEffect dashEffect = new DashPathEffect(new float[]{20, 10}, 2f);
        //设置网格背景颜色
        chart.setGridBackgroundColor(getColor(R.color.divider_gray));
        // The X axis carries one label per data position. Entries are created at x = 0, 1, 2…, and
        // granularity 1 keeps labels on those whole positions so a label is never drawn twice
        // between two bars or points.
        XAxis xAxis = chart.getXAxis();
        //设置X轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //显示X轴标签
        xAxis.setDrawLabels(true);
        //不显示纵向网格线
        xAxis.setDrawGridLines(false);
        //设置轴线虚线样式
        xAxis.enableAxisLineDashedLine(20, 10, 0);
        //设置轴线宽度
        xAxis.setAxisLineWidth(0.8F);
        //设置轴线颜色
        xAxis.setAxisLineColor(getColor(R.color.divider_gray));
        //显示轴线
        xAxis.setDrawAxisLine(true);
        //设置不要重复x轴的值
        xAxis.setGranularity(1F);
        //设置X轴文字颜色
        xAxis.setTextColor(getColor(R.color.text_gray));
        // Only the left axis shows values; the right one is disabled below, so its color and grid
        // settings take effect only if it is enabled again.
        final YAxis mLeftYAxis = chart.getAxisLeft();
        final YAxis mRightYAxis = chart.getAxisRight();
        mLeftYAxis.setDrawZeroLine(false); //设置不渲染zeroline
        mLeftYAxis.setZeroLineWidth(0f);   //设置zeroline宽度
        // The axis starts at 0 so positive data has a fixed baseline; setChartMinValue, called
        // after this method by both chart setters, lowers it when any point is negative.
        mLeftYAxis.setAxisMinimum(0);    //设置坐标最小值
        // Granularity 1 stops the axis from using steps smaller than one, so a range of 0 to 2
        // shows 0, 1, 2 instead of repeated rounded labels.
        mLeftYAxis.setGranularity(1F);//设置不要重复y轴的值
        mRightYAxis.setEnabled(false);
        mLeftYAxis.setTextColor(getColor(R.color.text_gray));//设置Y轴文字颜色
        mRightYAxis.setTextColor(getColor(R.color.text_gray));//设置Y轴文字颜色
        mLeftYAxis.setDrawGridLines(true);//设置横向网格线
        mRightYAxis.setDrawGridLines(true);//设置横向网格线
        //设置横向网格线为虚线
        mLeftYAxis.setGridDashedLine(dashPathEffect);
        mLeftYAxis.setGridColor(getColor(R.color.divider_gray));
        //设置网格线宽度
        mLeftYAxis.setGridLineWidth(0.8f);
        mLeftYAxis.setDrawAxisLine(false);//去除Y轴线
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        // This text appears when a setter passes null data, which the bar and line setters do when
        // no data set was built.
        chart.setNoDataText(getString(R.string.no_record_data));//没有数据时显示的文字
        chart.setNoDataTextColor(getColor(R.color.text_gray_3));//没有数据时显示文字的颜色


        //获取此图表的图例
        Legend legend = chart.getLegend();
        // setLegendStyle ends by disabling the legend, so the chart draws none of its own; the
        // on-screen legend list is built separately by getLegends.
        setLegendStyle(legend);
    }

    /**
     * 图例样式
     *
     * @param legend legend
     */
    public static void setLegendStyle(Legend legend) {
        // Circle forms placed above the chart on the left with word wrap; these settings only
        // matter if a caller re-enables the legend after the last line of this method.
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setWordWrapEnabled(true);
        legend.setEnabled(false);
    }

    /**
     * Returns the size of the relative change from contrastNumber to number, as a percentage with
     * two decimals. Example: number 150, contrastNumber 120 gives 30 / 120 = 0.25, then 25.00%.
     * Math.abs drops the sign, so a fall from 120 to 90 also gives 25.00%.
     */
    public static String getPercentByDetail(WorkSheetReportDetail workSheetReportDetail) {
        double number = workSheetReportDetail.number;
        double contrastNumber = workSheetReportDetail.contrastNumber;
        double percentDouble = (number - contrastNumber) / contrastNumber;
        double v = Math.abs(percentDouble) * 100;
        DecimalFormat df = new DecimalFormat("#0.00");
        String percentStr = df.format(v);
        return percentStr + "%";
    }

    /**
     * 获取rangeType字符串
     */
    public static String getRangeTypeStr(WorkSheetReport workSheetReport) {
        // An unmatched rangeType keeps this "today" default. TODAY_PRE_DAYS and TODAY_LATER_DAYS
        // put rangeValue into a format string, for example rangeValue 7 fills the day count of
        // today_pre_days; CUSTOM returns rangeValue as it stands.
        String range = getString(R.string.today);
        switch (workSheetReport.rangeType) {
            case WorkSheetReport.RangeType.ALL:
                range = getString(R.string.all);
                break;
            case WorkSheetReport.RangeType.TODAY:
                range = getString(R.string.today);
                break;
            case WorkSheetReport.RangeType.YESTERDAY:
                range = getString(R.string.yesterday);
                break;
            case WorkSheetReport.RangeType.TOMORROW:
                range = getString(R.string.tomorrow);
                break;
            case WorkSheetReport.RangeType.THIS_WEEK:
                range = getString(R.string.this_week);
                break;
            case WorkSheetReport.RangeType.LAST_WEEK:
                range = getString(R.string.last_week);
                break;
            case WorkSheetReport.RangeType.NEXT_WEEK:
                range = getString(R.string.next_week);
                break;
            case WorkSheetReport.RangeType.THIS_MONTH:
                range = getString(R.string.this_month);
                break;
            case WorkSheetReport.RangeType.LAST_MONTH:
                range = getString(R.string.last_month);
                break;
            case WorkSheetReport.RangeType.NEXT_MONTH:
                range = getString(R.string.next_month);
                break;
            case WorkSheetReport.RangeType.THIS_QUARTER:
                range = getString(R.string.this_quarter);
                break;
            case WorkSheetReport.RangeType.LAST_QUARTER:
                range = getString(R.string.last_quarter);
                break;
            case WorkSheetReport.RangeType.NEXT_QUARTER:
                range = getString(R.string.next_quarter);
                break;
            case WorkSheetReport.RangeType.THIS_YEAR:
                range = getString(R.string.this_year);
                break;
            case WorkSheetReport.RangeType.LAST_YEAR:
                range = getString(R.string.last_year);
                break;
            case WorkSheetReport.RangeType.NEXT_YEAR:
                range = getString(R.string.next_year);
                break;
            case WorkSheetReport.RangeType.TODAY_PRE_DAYS:
                range = getString(R.string.today_pre_days, workSheetReport.rangeValue);
                break;
            case WorkSheetReport.RangeType.TODAY_LATER_DAYS:
                range = getString(R.string.today_after_days, workSheetReport.rangeValue);
                break;
            case WorkSheetReport.RangeType.CUSTOM:
                range = workSheetReport.rangeValue;
                break;
        }
        return range;
    }

    /**
     * 获取rangeType字符串
     */
    public static String getRangeTypeStr(WorkSheetReportDetail workSheetReport) {
        // Same mapping as the WorkSheetReport overload, read from the detail model; a new range
        // type must be added to both switches and to getRangeTypeFilterStr.
        String range = getString(R.string.today);
        switch (workSheetReport.rangeType) {
            case WorkSheetReport.RangeType.ALL:
                range = getString(R.string.all);
                break;
            case WorkSheetReport.RangeType.TODAY:
                range = getString(R.string.today);
                break;
            case WorkSheetReport.RangeType.YESTERDAY:
                range = getString(R.string.yesterday);
                break;
            case WorkSheetReport.RangeType.TOMORROW:
                range = getString(R.string.tomorrow);
                break;
            case WorkSheetReport.RangeType.THIS_WEEK:
                range = getString(R.string.this_week);
                break;
            case WorkSheetReport.RangeType.LAST_WEEK:
                range = getString(R.string.last_week);
                break;
            case WorkSheetReport.RangeType.NEXT_WEEK:
                range = getString(R.string.next_week);
                break;
            case WorkSheetReport.RangeType.THIS_MONTH:
                range = getString(R.string.this_month);
                break;
            case WorkSheetReport.RangeType.LAST_MONTH:
                range = getString(R.string.last_month);
                break;
            case WorkSheetReport.RangeType.NEXT_MONTH:
                range = getString(R.string.next_month);
                break;
            case WorkSheetReport.RangeType.THIS_QUARTER:
                range = getString(R.string.this_quarter);
                break;
            case WorkSheetReport.RangeType.LAST_QUARTER:
                range = getString(R.string.last_quarter);
                break;
            case WorkSheetReport.RangeType.NEXT_QUARTER:
                range = getString(R.string.next_quarter);
                break;
            case WorkSheetReport.RangeType.THIS_YEAR:
                range = getString(R.string.this_year);
                break;
            case WorkSheetReport.RangeType.LAST_YEAR:
                range = getString(R.string.last_year);
                break;
            case WorkSheetReport.RangeType.NEXT_YEAR:
                range = getString(R.string.next_year);
                break;
            case WorkSheetReport.RangeType.TODAY_PRE_DAYS:
                range = getString(R.string.today_pre_days, workSheetReport.rangeValue);
                break;
            case WorkSheetReport.RangeType.TODAY_LATER_DAYS:
                range = getString(R.string.today_after_days, workSheetReport.rangeValue);
                break;
            case WorkSheetReport.RangeType.CUSTOM:
                range = workSheetReport.rangeValue;
                break;
        }
        return range;
    }

    /****粒度风格类型 0:总览,1:日,2:周,3:月.默认展示总览 *****/
    public static String getParticleTypeStr(WorkSheetReport workSheetReport) {
        // Delegates to the int overload with the report's particleSizeType.
        return getParticleTypeStr(workSheetReport.particleSizeType);
    }

    /****粒度风格类型 0:总览,1:日,2:周,3:月.默认展示总览 *****/
    public static String getParticleTypeStr(int particleSizeType) {
        // Type 0 and any unmatched value both give the R.string.sun text; only DAY, WEEK and MONTH
        // select other strings.
        String particleValue = getString(R.string.sun);
        switch (particleSizeType) {
            case 0:
                particleValue = getString(R.string.sun);
                break;
            case WorkSheetReport.ParticleSizeType.DAY:
                particleValue = getString(R.string.day);
                break;
            case WorkSheetReport.ParticleSizeType.WEEK:
                particleValue = getString(R.string.week);
                break;
            case WorkSheetReport.ParticleSizeType.MONTH:
                particleValue = getString(R.string.month);
                break;
        }
        return particleValue;
    }

    /**
     * These three wrappers route all resource lookups in this class through ResUtil, so none of
     * the chart code needs a Context.
     */
    public static String getString(int resId) {
        return ResUtil.getStringRes(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ResUtil.getStringRes(resId, formatArgs);
    }

    public static int getColor(int colorId) {
        return ResUtil.getColorRes(colorId);
    }

    /**
     * 设置柱状图数据
     *
     * @param showAnimate 是否显示动画
     */
    public static void setBarChartData(final WorkSheetReportDetail workSheetReport,
            BarChart mBarChart, boolean showAnimate) {
        //设置指定渲染器
        mBarChart.setRenderer(new MyBarChartRender(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
        //处理小数位数
        handleReportValueDot(workSheetReport);
        //x轴标签
        final List<String> mLabels = new ArrayList<String>();
        //数据集
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        //是否显示数值
        boolean showNumber = workSheetReport.displaySetup != null && workSheetReport.displaySetup.showNumber;
        //数据
        ArrayList<ArrayList<ReportChartData>> mDataList = new ArrayList<ArrayList<ReportChartData>>();
        //数据key
        final ArrayList<String> mKeys = new ArrayList<>();
        // Fills mKeys and mDataList in map order so that mKeys[i] names series mDataList[i]; the
        // lists hold the model's own ReportChartData objects, so the rounding done just above is
        // what gets plotted. The map must be non-null here, since iterating a null list throws.
        getMapDataKeys(workSheetReport, mDataList, mKeys);

        //全部数据点，用于计算Y轴最小值
        ArrayList<ReportChartData> allEntryList = new ArrayList<>();
        // X labels come only from the first series; every other series is read by the same
        // positions, so it must be aligned to the first, as handleEmptyValue arranges.
        if (!mDataList.isEmpty()) {
            mLabels.clear();
            for (ReportChartData reportChartData : mDataList.get(0)) {
                mLabels.add(reportChartData.x);
            }
        }

        //设置x轴格式化输出
        mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            // Maps an axis position back to its label. For value 2.0 with five labels, (int) |2.0|
            // % 5 = 2 picks label 2. A label in yyyy-MM-dd form from the current year is cut to
            // characters 5 to 9, the month-day part; a label that fails to parse stays as it is.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions at or past the label count give an empty label; with grouped bars the
                // axis maximum equals the label count, so that last tick is blank.
                if (value < mLabels.size()) {
                    String label = mLabels.get(((int) Math.abs(value) % mLabels.size()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        //如果为当前年仅显示月日
                        Date dateStr = sdf.parse(label);
                        if (DateUtil.isSameYear(dateStr, new Date())) {
                            label = label.substring(5, 10);
                        }
                    } catch (ParseException e) {
                    }
                    return "" + label;
                } else {
                    return "";
                }
            }
        });
        // Abbreviates large Y values (k, M, B); the 100% stacked branch below replaces it with a
        // percent formatter.
        mBarChart.getAxisLeft().setValueFormatter(mYaxisFormatter);

        // Stacked mode builds a single data set whose entries each hold one value per series.
        // Every series must have at least as many points as the first, or get(i) throws.
        if (workSheetReport.displaySetup != null && workSheetReport.displaySetup.isPile) {
            //堆叠样式
            dataSets.clear();
            List<BarEntry> mEntrys = new ArrayList<>();
            if (!mDataList.isEmpty()) {
                for (int i = 0; i < mDataList.get(0).size(); i++) {
                    // Example: series [3, 5] and [1, 2] give entries (0, [3, 1]) and (1, [5, 2]);
                    // each stack segment takes the color of its series index.
                    float[] values = new float[mDataList.size()];
                    for (int j = 0; j < mDataList.size(); j++) {
                        values[j] = (float) mDataList.get(j).get(i).v;
                    }
                    BarEntry barEntry = new BarEntry(i, values);
                    mEntrys.add(barEntry);
                }
            }
            //颜色
            ArrayList<Integer> mColors = new ArrayList<>();
            for (ArrayList<ReportChartData> line : mDataList) {
                mColors.add(Color.parseColor(COLORS[mDataList.indexOf(line) % COLORS.length]));
            }
            if (!mEntrys.isEmpty()) {
                BarDataSet barDataSet = new BarDataSet(mEntrys, "");
                barDataSet.setColors(mColors);
                // Stack labels follow key order, so segment j of every bar is named by mKeys[j].
                String[] stackLabels = new String[mKeys.size()];
                mKeys.toArray(stackLabels);
                barDataSet.setStackLabels(stackLabels);
                //隐藏图片上方的值
                barDataSet.setDrawValues(false);
                //点击后是否变色
                barDataSet.setHighLightAlpha(80);
                // On touch a bar is overlaid with white at alpha 80, which lightens it rather than
                // hiding it.
                barDataSet.setHighLightColor(getColor(R.color.white));
                //是否显示数值
                barDataSet.setDrawValues(showNumber);
                dataSets.add(barDataSet);
            }
            // The raw points of all series feed setChartMinValue, so a negative value in any
            // series lowers the Y minimum.
            for (ArrayList<ReportChartData> line : mDataList) {
                allEntryList.addAll(line);
            }
        } else if (workSheetReport.displaySetup != null && workSheetReport.displaySetup.isPerPile) {
            dataSets.clear();
            List<BarEntry> mEntrys = new ArrayList<>();
            if (!mDataList.isEmpty()) {
                for (int i = 0; i < mDataList.get(0).size(); i++) {
                    float[] values = new float[mDataList.size()];
                    double total = 0;
                    for (int j = 0; j < mDataList.size(); j++) {
                        total += mDataList.get(j).get(i).v;
                    }
                    for (int j = 0; j < mDataList.size(); j++) {
                        DecimalFormat df = new DecimalFormat("#.00");
                        // Example: values 1 and 3 at one position give total 4, so the segments
                        // are 25 and 75. A zero value or a zero total gives 0 instead of dividing.
                        values[j] = mDataList.get(j).get(i).v == 0 || total == 0 ? 0 : (float) (mDataList.get(j).get(i).v / total * 100);
                    }
                    BarEntry barEntry = new BarEntry(i, values);
                    mEntrys.add(barEntry);
                }
            }
            //颜色
            ArrayList<Integer> mColors = new ArrayList<>();
            for (ArrayList<ReportChartData> line : mDataList) {
                mColors.add(Color.parseColor(COLORS[mDataList.indexOf(line) % COLORS.length]));
            }
            if (!mEntrys.isEmpty()) {
                BarDataSet barDataSet = new BarDataSet(mEntrys, "");
                barDataSet.setColors(mColors);
                String[] stackLabels = new String[mKeys.size()];
                mKeys.toArray(stackLabels);
                barDataSet.setStackLabels(stackLabels);
                //隐藏图片上方的值
                barDataSet.setDrawValues(false);
                //点击后是否变色
                barDataSet.setHighLightAlpha(80);
                barDataSet.setHighLightColor(getColor(R.color.white));
                //是否显示数值
                barDataSet.setDrawValues(showNumber);
                dataSets.add(barDataSet);
            }
            // allEntryList gets raw values, not percentages, so the minimum check still sees the
            // original negatives.
            for (ArrayList<ReportChartData> line : mDataList) {
                allEntryList.addAll(line);
            }
            // Prints the raw float with a percent sign, for example 25.0 becomes "25.0%".
            mBarChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return value + "%";
                }
            });
        } else {
            // Default mode: one BarDataSet per series, grouped side by side further below when
            // there is more than one.
            dataSets.clear();
            for (ArrayList<ReportChartData> line : mDataList) {
                BarDataSet barDataSet = getBarDataSet(line, mKeys, mDataList.indexOf(line), allEntryList);
                int lineColor = Color.parseColor(COLORS[mDataList.indexOf(line) % COLORS.length]);
                //颜色
                barDataSet.setColor(lineColor);
                //隐藏图片上方的值
                barDataSet.setDrawValues(false);
                //点击后是否变色
                barDataSet.setHighLightAlpha(80);
                barDataSet.setHighLightColor(getColor(R.color.white));
                //是否显示数值
                barDataSet.setDrawValues(showNumber);
                dataSets.add(barDataSet);
            }
        }
        // Applied after the series are built; this also sets the axis minimum to 0, which is why
        // setChartMinValue runs later and not before.
        setBarLineChartBaseStyle(mBarChart);
        //封装成图表的数据模型
        BarData data = null;
        if (!dataSets.isEmpty()) {
            data = new BarData(dataSets);
            // i is the data set index. A non-empty yaxisName means every series uses the report's
            // mYDot; otherwise series i uses map entry i, and in the stacked modes, which have one
            // data set, that is always the first entry. Example: v 1234.5 with dot 1 gives
            // "1234.5" then "1,234.5"; with dot 0 the value is truncated to "1234" and grouped as
            // "1,234".
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    int dot = 0;
                    String resultStr = String.valueOf(v);
                    if (!TextUtils.isEmpty(workSheetReport.yaxisName)) {
                        dot = workSheetReport.mYDot;
                        resultStr = formattReportValueShow(v, resultStr, dot);
                    } else if (workSheetReport.map != null) {
                        dot = workSheetReport.map.get(i).mYDot;
                        resultStr = formattReportValueShow(v, resultStr, dot);
                    }
                    if (dot > 0) {
                        resultStr = toWestNumFormatWithDot(resultStr, dot);
                    } else {
                        resultStr = toWestNumFormat(resultStr);
                    }
                    return resultStr;
                }
            });
        }
        // Null data leaves the chart showing the no-data text set in the base style.
        mBarChart.setData(data);
        if (null != data) {
            // Bar width math: width = (1 - 0.3) / n - 0.03. For n = 2 the width is 0.32, and a
            // group takes 2 × (0.32 + 0.03) + 0.3 = 1.0, so each group fills exactly one X unit;
            // for n = 1 the width is 0.67.
            float groupSpace = 0.3f;
            float barSpace = 0.03f;
            int barAmount = dataSets.size();
            final float barWidth = (1f - groupSpace) / barAmount - barSpace;
            data.setBarWidth(barWidth);
            // Only the unstacked modes can group. 100% stacked has a single data set, so it also
            // falls into the no-grouping branch.
            if (workSheetReport.displaySetup == null || !workSheetReport.displaySetup.isPile) {
                if (dataSets.size() > 1) {
                    // groupBars from 0 puts group i in the range [i, i + 1), so the axis runs from
                    // 0 to the label count and labels are centered on each group.
                    data.groupBars(0f, groupSpace, barSpace);
                    XAxis xAxis = mBarChart.getXAxis();
                    //分组后X轴范围按标签数设置
                    xAxis.setAxisMaximum(mLabels.size());
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setAxisMinimum(0f);
                } else {
                    XAxis xAxis = mBarChart.getXAxis();
                    // Resets clear a fixed range and centering that an earlier grouped call on the
                    // same chart may have set, letting the axis fit the single set again.
                    xAxis.resetAxisMaximum();
                    xAxis.resetAxisMinimum();
                    xAxis.setCenterAxisLabels(false);
                }
            } else {
                XAxis xAxis = mBarChart.getXAxis();
                xAxis.resetAxisMaximum();
                xAxis.resetAxisMinimum();
                xAxis.setCenterAxisLabels(false);
            }
        }
        // Must follow setBarLineChartBaseStyle, whose minimum of 0 would otherwise replace the
        // lowered one.
        setChartMinValue(mBarChart, allEntryList);
        if (showAnimate) {
            // Animates the Y values from the baseline over ANIMATE_DURATION.
            mBarChart.animateY(ANIMATE_DURATION);
        }
        mBarChart.invalidate();
    }

    /**
     * Formats a plotted value for its label. Dot 0 truncates toward zero, so 2.9 gives "2" and
     * -2.9 gives "-2". Otherwise it rounds HALF_UP to exactly dot decimals with US symbols,
     * reading the value from its decimal string: 1.005f prints as "1.005", and with dot 2 that
     * gives "1.01". BigDecimal also accepts the exponent form String.valueOf can produce, such as
     * 1.0E7.
     */
    private static String formattReportValueShow(float v, String resultStr, int dot) {

        if (dot == 0) {
            resultStr = String.valueOf((int) (v));
        } else {
            StringBuilder sb = new StringBuilder("#0.");
            for (int j = 0; j < dot; j++) {
                sb.append("0");
            }
            DecimalFormat decimalFormat1 = new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat1.setRoundingMode(RoundingMode.HALF_UP);
            //前置补0
            if (resultStr.indexOf(".") == 0) {
                resultStr = "0" + resultStr;
            }
            if (!TextUtils.isEmpty(resultStr)) {
                float parseFloat = Float.parseFloat(resultStr);
                BigDecimal bigDecimal = new BigDecimal(resultStr);
                resultStr = decimalFormat1.format(bigDecimal);
            }
        }
        return resultStr;
    }

    /**
     * Rounds every point of the model in place before plotting. With a Y axis name, one shared
     * mYDot applies to all series; without it, each map entry uses its own mYDot. A null detail is
     * ignored.
     */
    private static void handleReportValueDot(WorkSheetReportDetail workSheetReport) {
        if (workSheetReport != null) {
            //配置
            int dot;
            if (!TextUtils.isEmpty(workSheetReport.yaxisName)) {
                dot = workSheetReport.mYDot;
                if (workSheetReport.map != null) {
                    for (ReportMap map : workSheetReport.map) {
                        handleMapDot(map, dot);
                    }
                }
            } else if (workSheetReport.map != null) {
                for (ReportMap map : workSheetReport.map) {
                    dot = map.mYDot;
                    handleMapDot(map, dot);
                }
            }
        }
    }

    /**
     * Dot 0 truncates each v to a whole number, so 3.9 becomes 3.0 and -3.9 becomes -3.0.
     * Otherwise v is rounded through DecimalFormat, whose default mode is HALF_EVEN: with dot 1,
     * 2.25 becomes 2.2 and 2.35 becomes 2.4. Any exception is printed and the points after it keep
     * their values.
     */
    private static void handleMapDot(ReportMap map, int dot) {
        try {
            if (map != null && map.value != null && map.value.size() > 0) {
                for (ReportChartData reportChartData : map.value) {
                    if (dot == 0) {
                        reportChartData.v = (int) reportChartData.v;
                    } else {
                        StringBuilder sb = new StringBuilder("#0.");
                        StringBuilder sb2 = new StringBuilder("1.");
                        for (int j = 0; j < dot; j++) {
                            sb.append("0");
                            sb2.append("0");
                        }
                        DecimalFormat decimalFormat1 = new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.US));
                        // Double.toString gives an exact short decimal, or exponent form such as
                        // 1.0E-5, and BigDecimal parses both, so rounding works on the printed
                        // digits rather than on the binary value.
                        String result = String.valueOf(reportChartData.v);
                        //前置补0
                        if (result.indexOf(".") == 0) {
                            result = "0" + result;
                        }
                        if (!TextUtils.isEmpty(result)) {
                            BigDecimal bigDecimal = new BigDecimal(result);
                            result = decimalFormat1.format(bigDecimal);
                        }
                        float parseFloat = (float) Double.parseDouble(result);
                        double parseDouble = Double.parseDouble(result);
                        double pow = 1.0;
                        float baseNumFloat = (float) (parseDouble * pow);
                        reportChartData.v = Double.parseDouble(result);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the given lists without clearing them, one key and one series per map entry in
     * order; the series are the model's own lists, not copies.
     */
    public static void getMapDataKeys(WorkSheetReportDetail workSheetReportDetail, ArrayList<ArrayList<ReportChartData>> mDataList, ArrayList<String> mKeys) {
        for (ReportMap entry : workSheetReportDetail.map) {
            mKeys.add(entry.key);
            mDataList.add(entry.value);
        }
    }

    /**
     * Builds the on-screen legend list. Bar and line use the same key order and color rule as
     * their series. The line case prepends a contrast entry under the same conditions
     * setLineChartData uses to draw the contrast line: contrast data present, contrastType
     * non-zero and exactly one series. Pie legends follow the aggregations.
     */
    public static void getLegends(WorkSheetReportDetail workSheetReportDetail, ArrayList<ReportLegend> mReportLegends) {
        final ArrayList<String> mKeys = new ArrayList<>();
        for (ReportMap entry : workSheetReportDetail.map) {
            mKeys.add(entry.key);
        }
        switch (workSheetReportDetail.reportType) {
            case WorkSheetReport.ReportType.BAR:
                for (int i = 0; i < mKeys.size(); i++) {
                    String key = mKeys.get(i);
                    ReportLegend reportLegend = new ReportLegend();
                    reportLegend.legend = key;
                    // indexOf returns the first position of an equal key, so with unique keys this
                    // is i; a repeated key takes the color of its first occurrence.
                    reportLegend.colorStr = COLORS[mKeys.indexOf(key) % COLORS.length];
                    mReportLegends.add(reportLegend);
                }
                break;
            case WorkSheetReport.ReportType.LINE:
                for (int i = 0; i < mKeys.size(); i++) {
                    String key = mKeys.get(i);
                    ReportLegend reportLegend = new ReportLegend();
                    reportLegend.legend = key;
                    reportLegend.colorStr = COLORS[mKeys.indexOf(key) % COLORS.length];
                    mReportLegends.add(reportLegend);
                }
                //对比

                ArrayList<ArrayList<ReportChartData>> mContrastDataList = new ArrayList<ArrayList<ReportChartData>>();
                //数据key
                ArrayList<String> mContrastKeys = new ArrayList<>();
                getContrastMapDataKeys(workSheetReportDetail, mContrastDataList, mContrastKeys);
                if (!mContrastDataList.isEmpty() && workSheetReportDetail.displaySetup != null && workSheetReportDetail.displaySetup.contrastType != 0) {
                    //仅第一组数据做对比
                    if (workSheetReportDetail.map.size() == 1) {
                        ReportLegend reportLegend = new ReportLegend();
                        // contrastType 1 names the previous period; any other non-zero type names
                        // the previous year.
                        reportLegend.legend = workSheetReportDetail.displaySetup.contrastType == 1
                                ? getString(R.string.contrast_last_period) : getString(R.string.contrast_last_year);
                        reportLegend.colorStr = "#9e9e9e";
                        mReportLegends.add(0, reportLegend);
                    }
                }
                break;
            case WorkSheetReport.ReportType.PIE:
                // Pie legends come from aggregations, colored the same way as the pie slices.
                int emptyNum = 0;
                for (ReportChartData reportChartData : workSheetReportDetail.aggregations) {
                    ReportLegend reportLegend = new ReportLegend();
                    reportLegend.legend = reportChartData.x;
                    int index = workSheetReportDetail.aggregations.indexOf(reportChartData);
                    if (TextUtils.isEmpty(reportChartData.x) || "空".equals(reportChartData.x)) {
                        emptyNum++;
                        reportLegend.colorStr = EMPTY_COLOR;
                    } else {
                        reportLegend.colorStr = COLORS[(index - emptyNum) % COLORS.length];
                    }
                    mReportLegends.add(reportLegend);
                }
                break;
        }
    }

    /**
     * A null contrastMap leaves both lists unchanged; otherwise it appends in order like
     * getMapDataKeys.
     */
    public static void getContrastMapDataKeys(WorkSheetReportDetail workSheetReportDetail, ArrayList<ArrayList<ReportChartData>> mDataList, ArrayList<String> mKeys) {
        if (workSheetReportDetail.contrastMap != null) {
            for (ReportMap entry : workSheetReportDetail.contrastMap) {
                mKeys.add(entry.key);
                mDataList.add(entry.value);
            }
        }
    }

    /**
     * 设置折线图数据
     */
    public static void setLineChartData(WorkSheetReportDetail workSheetReport, LineChart mLineChart, boolean showAnimate) {
        // 设置指定渲染器
        mLineChart.setRenderer(new MyLineChartRender(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()));
        //处理小数位数
        handleReportValueDot(workSheetReport);
        //是否显示数值
        boolean showNumber = workSheetReport.displaySetup != null && workSheetReport.displaySetup.showNumber;
        //x轴标签
        final List<String> mLabels = new ArrayList<String>();
        //数据集
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        //数据
        ArrayList<ArrayList<ReportChartData>> mDataList = new ArrayList<ArrayList<ReportChartData>>();
        //数据key
        final ArrayList<String> mKeys = new ArrayList<>();
        // Main series and their keys in map order; mKeys[i] becomes the label of data set i.
        getMapDataKeys(workSheetReport, mDataList, mKeys);

        //对比数据
        ArrayList<ArrayList<ReportChartData>> mContrastDataList = new ArrayList<ArrayList<ReportChartData>>();
        //数据key
        final ArrayList<String> mContrastKeys = new ArrayList<>();
        // Contrast series are kept apart from the main ones; only the first is ever drawn.
        getContrastMapDataKeys(workSheetReport, mContrastDataList, mContrastKeys);
        //全部数据点，用于计算Y轴最小值
        ArrayList<ReportChartData> allEntryList = new ArrayList<>();

        // A contrast line is drawn only against a single main series. It is added before the main
        // sets, so it becomes data set 0, which the value formatter below corrects for with
        // contrastCount.
        if (!mContrastDataList.isEmpty() && workSheetReport.displaySetup != null && workSheetReport.displaySetup.contrastType != 0) {
            //仅第一组数据做对比
            if (mDataList.size() == 1) {
                // Contrast points count toward the Y minimum even though getContrastLineDataSet
                // itself does not record them.
                allEntryList.addAll(mContrastDataList.get(0));
                ArrayList<ReportChartData> line = mContrastDataList.get(0);
                LineDataSet contrastLineDataSet = getContrastLineDataSet(line, workSheetReport.displaySetup.contrastType);
                setLineDataSetBaseStyle(contrastLineDataSet, getColor(R.color.text_gray_3));
                contrastLineDataSet.setDrawValues(false);
                contrastLineDataSet.setDrawValues(showNumber);
                dataSets.add(contrastLineDataSet);
            }
        }
        // Labels come from the first main series; the contrast series is plotted against the same
        // positions.
        if (!mDataList.isEmpty()) {
            for (ReportChartData reportChartData : mDataList.get(0)) {
                mLabels.add(reportChartData.x);
            }
        }
        // isPie holds the stacked flag (isPile). Together with isAccumulate it selects one of four
        // modes: stacked, running total, stacked running total, or plain.
        boolean isPie = workSheetReport.displaySetup != null && workSheetReport.displaySetup.isPile;
        boolean isAccumulate = workSheetReport.displaySetup != null && workSheetReport.displaySetup.isAccumulate;
        for (ArrayList<ReportChartData> line : mDataList) {
            int index = mDataList.indexOf(line);
            LineDataSet lineDataSet;
            // Stacked lines: series 0 is plain; each later series adds the sum of all earlier
            // series at the same position. Example: series [1, 2], [3, 4], [5, 6] plot 1, 2 then
            // 4, 6 then 9, 12.
            if (isPie && !isAccumulate) {
                if (index == 0) {
                    lineDataSet = getLineDataSet(line, mKeys, index, allEntryList);
                } else {
                    //创建一个数据集,在前面各组数据上堆叠
                    List<Entry> mEntrys = new ArrayList<>();
                    // Sized by the first series. Later series must not be longer, and earlier
                    // series must fill every position, or floats[k] is out of range or null when
                    // unboxed; handleEmptyValue pads series to this shape.
                    Float[] floats = new Float[mDataList.get(0).size()];
                    for (int i = 0; i < index; i++) {
                        for (ReportChartData reportChartData : mDataList.get(i)) {
                            int j = mDataList.get(i).indexOf(reportChartData);
                            if (j < floats.length) {
                                if (floats[j] == null) {
                                    floats[j] = 0.0F;
                                }
                                floats[j] += (float) reportChartData.v;
                            }
                        }
                    }
                    for (ReportChartData reportChartData : line) {
                        int k = line.indexOf(reportChartData);
                        Entry entry = new Entry(line.indexOf(reportChartData), (float) (reportChartData.v + floats[k]));
                        mEntrys.add(entry);
                        // The Y minimum is checked against raw values, not the stacked heights.
                        allEntryList.add(reportChartData);
                    }
                    lineDataSet = new LineDataSet(mEntrys, mKeys.get(index));
                }
            } else if (!isPie && isAccumulate) {
                float values = 0;
                List<Entry> mEntrys = new ArrayList<>();
                for (ReportChartData reportChartData : line) {
                    Entry entry = new Entry(line.indexOf(reportChartData), (float) (reportChartData.v + values));
                    mEntrys.add(entry);
                    allEntryList.add(reportChartData);
                    values += reportChartData.v;
                }
                lineDataSet = new LineDataSet(mEntrys, mKeys.get(index));
            } else if (isPie && isAccumulate) {
                List<Entry> mEntrys = new ArrayList<>();
                Float[] floats = new Float[mDataList.get(0).size()];
                for (int i = 0; i < index; i++) {
                    for (ReportChartData reportChartData : mDataList.get(i)) {
                        int j = mDataList.get(i).indexOf(reportChartData);
                        if (j < floats.length) {
                            if (floats[j] == null) {
                                floats[j] = 0.0F;
                            }
                            floats[j] += (float) reportChartData.v;
                        }
                    }
                }
                //y轴累加值
                float values = 0;
                for (ReportChartData reportChartData : line) {
                    int k = line.indexOf(reportChartData);
                    Entry entry = new Entry(line.indexOf(reportChartData), (float) (reportChartData.v + values + (index == 0 ? 0 : floats[k])));
                    mEntrys.add(entry);
                    allEntryList.add(reportChartData);
                    values = (float) (reportChartData.v + values + (index == 0 ? 0 : floats[k]));
                }
                lineDataSet = new LineDataSet(mEntrys, mKeys.get(index));
            } else {
                lineDataSet = getLineDataSet(line, mKeys, index, allEntryList);
            }
            // Color is picked by position among the main series only, so the contrast line does
            // not shift the palette and colors still match getLegends.
            setLineDataSetBaseStyle(lineDataSet, Color.parseColor(COLORS[mDataList.indexOf(line) % COLORS.length]));
            lineDataSet.setDrawValues(false);//不显示数据信息
            lineDataSet.setDrawValues(showNumber);
            dataSets.add(lineDataSet);
        }
        // Same label mapping as the bar chart but with no range check: any position wraps by
        // modulo onto the label list. A label that fails to parse is printed and kept unchanged.
        mLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String label = mLabels.get(((int) Math.abs(value) % mLabels.size()));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    //如果为当前年仅显示月日
                    Date dateStr = sdf.parse(label);
                    if (DateUtil.isSameYear(dateStr, new Date())) {
                        label = label.substring(5, 10);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return "" + label;
            }
        });
        mLineChart.getAxisLeft().setValueFormatter(mYaxisFormatter);
        // Base style comes after the formatters and before setChartMinValue, which must run after
        // it to keep a lowered minimum.
        setBarLineChartBaseStyle(mLineChart);

        //封装成图表的数据模型
        LineData data = null;
        // 1 when the contrast line was added as data set 0, otherwise 0; it shifts the data set
        // index back to its map entry.
        final int contrastCount = dataSets.size() - mDataList.size();
        if (!dataSets.isEmpty()) {
            data = new LineData(dataSets);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    int dot = 0;
                    String resultStr = String.valueOf(v);
                    if (!TextUtils.isEmpty(workSheetReport.yaxisName)) {
                        dot = workSheetReport.mYDot;
                        resultStr = formattReportValueShow(v, resultStr, dot);
                    } else if (workSheetReport.map != null) {
                        // i is the data set index. Without a Y-axis name, each series is formatted
                        // with the decimal count of its map entry. The comparison line, set 0 when
                        // present, uses the first entry's.
                        dot = workSheetReport.map.get(Math.max(i - contrastCount, 0)).mYDot;
                        resultStr = formattReportValueShow(v, resultStr, dot);
                    }
                    if (dot > 0) {
                        resultStr = toWestNumFormatWithDot(resultStr, dot);
                    } else {
                        resultStr = toWestNumFormat(resultStr);
                    }
                    return resultStr;
                }
            });
        }
        //辅助线：生命线和今天
        if (workSheetReport.displaySetup != null) {
            if (workSheetReport.displaySetup.isLifecycle) {
                LimitLine ll = getLimitLine(workSheetReport.displaySetup.lifecycleValue);
                mLineChart.getAxisLeft().addLimitLine(ll);
            }
            if (workSheetReport.displaySetup.isToday && mDataList.size() > 0) {
                for (ReportChartData reportChartData : mDataList.get(0)) {
                    // The scan stops at the first label DateUtil cannot read as a date, so
                    // non-date labels never get a today line.
                    if (!TextUtils.isEmpty(DateUtil.getDateStrFromAPI(reportChartData.x, "yyyy-MM-dd"))) {
                        String today = DateUtil.getStr(new Date(), "yyyy-MM-dd");
                        if (today.equals(reportChartData.x)) {
                            // The limit line is placed at the point's index, matching the x =
                            // index layout of the entries.
                            LimitLine ll = getLimitLine(mDataList.get(0).indexOf(reportChartData));
                            mLineChart.getXAxis().addLimitLine(ll);
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        // Runs before setData, so the lowered left-axis minimum is in place when the data is first
        // laid out.
        setChartMinValue(mLineChart, allEntryList);

        if (showAnimate) {
            mLineChart.animateXY(ANIMATE_DURATION,ANIMATE_DURATION);
        }

        //设置数据
        mLineChart.setData(data);
    }

    /**
     * Sorts the list in place by v ascending and looks only at the smallest value. When it is
     * negative, the left minimum becomes one below it, so -3.5 gives -4.5; otherwise the minimum
     * of 0 from the base style stays.
     */
    private static void setChartMinValue(BarLineChartBase mLineChart, ArrayList<ReportChartData> allEntryList) {
        if (!allEntryList.isEmpty()) {
            Collections.sort(allEntryList, new Comparator<ReportChartData>() {
                @Override
                public int compare(ReportChartData o1, ReportChartData o2) {
                    return o1.v == o2.v ? 0 : (o1.v < o2.v ? -1 : 1);
                }
            });
            float minX = (float) allEntryList.get(0).v;
            float maxX = (float) allEntryList.get(allEntryList.size() - 1).v;
            if (minX < 0) {
                mLineChart.getAxisLeft().setAxisMinimum(minX - 1);
            }
        }
    }

    /**
     * Dashed gray line, 20 on and 10 off, 1 px wide, at the given axis value. It serves both as a
     * Y value (lifecycle) and as an X index (today).
     */
    private static LimitLine getLimitLine(double lifecycleValue) {
        //param 辅助线所在的轴值
        LimitLine ll = new LimitLine((float) lifecycleValue);
        ll.setLineColor(getColor(R.color.text_gray_3));
        ll.setLineWidth(1f);
        ll.enableDashedLine(20, 10, 0);
        return ll;
    }

    /**
     * Smooth horizontal Bezier lines with no point circles; touching shows only a blue vertical
     * highlight line.
     */
    private static void setLineDataSetBaseStyle(LineDataSet lineDataSet, int lineColor) {
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.2f);//两个贝塞尔控制点离的当前的轴的距离
        lineDataSet.setColor(lineColor);// 设置折线图的颜色
        lineDataSet.setLineWidth(1f);// 设置线宽
        // This call turns off both highlight lines, and the next turns the vertical one back on,
        // leaving only the vertical one.
        lineDataSet.setDrawHighlightIndicators(false);//是否画十字交叉点
        lineDataSet.setDrawVerticalHighlightIndicator(true);//是否画垂直点击线
        lineDataSet.setHighLightColor(getColor(R.color.blue_lorbedor));//点击 垂直线颜色的设置
        lineDataSet.setHighlightLineWidth(1.6f);//点击 垂直线宽的设置
        //不绘制数据点圆圈
        lineDataSet.setDrawCircles(false);
    }

    /**
     * One entry per point at x = its position, labeled with mKeys[index]; it also appends every
     * raw point to allEntryList for the Y-minimum check.
     */
    private static LineDataSet getLineDataSet(ArrayList<ReportChartData> line, ArrayList<String> mKeys, int index, ArrayList<ReportChartData> allEntryList) {
        //创建一个数据集,并给它一个标签
        List<Entry> mEntrys = new ArrayList<>();
        for (ReportChartData reportChartData : line) {
            Entry entry = new Entry(line.indexOf(reportChartData), (float) (reportChartData.v));
            mEntrys.add(entry);
            allEntryList.add(reportChartData);
        }
        return new LineDataSet(mEntrys, mKeys.get(index));
    }

    /**
     * Labeled "previous period" for type 1 and "previous year" otherwise; unlike getLineDataSet it
     * does not record points for the Y minimum, so the caller does.
     */
    private static LineDataSet getContrastLineDataSet(ArrayList<ReportChartData> line, int type) {
        //创建一个数据集,并给它一个标签
        List<Entry> mEntrys = new ArrayList<>();
        for (ReportChartData reportChartData : line) {
            Entry entry = new Entry(line.indexOf(reportChartData), (float) (reportChartData.v));
            mEntrys.add(entry);
        }
        LineDataSet dataSet = new LineDataSet(mEntrys, type == 1
                ? getString(R.string.contrast_last_period) : getString(R.string.contrast_last_year));
        return dataSet;
    }


    /**
     * Y轴数值缩写格式化
     */
    private static IAxisValueFormatter mYaxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            //纵轴Y轴 值省略显示
            String s;
            try {
                s = String.valueOf(v);
                if (v >= 1e9F) {
                    s = (isNumberIsIntValue(v / 1e9F) ? (int) (v / 1e9F) : v / 1e9F) + "B";
                } else if (v >= 1e6F) {
                    s = (isNumberIsIntValue(v / 1e6F) ? (int) (v / 1e6F) : v / 1e6F) + "M";
                } else if (v >= 1000) {
                    s = (isNumberIsIntValue(v / 1000) ? (int) (v / 1000) : v / 1000) + "k";
                } else if (v < 1000 && isNumberIsIntValue(v)) {
                    int newInt = (int) (v);
                    s = String.valueOf(newInt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                s = String.valueOf(v);
            }
            return s;
        }
    };

    /**
     * Treats a value as whole when it differs from its int truncation by at most 0.00001. For example
     * 3.000001 counts as whole and 3.5 does not.
     */
    public static boolean isNumberIsIntValue(double value) {
        boolean flag = false;
        double v = 0.00001;
        // The int cast truncates toward zero, so -3.000001 also counts as whole. Values beyond the
        // int range clamp to the int limit, so 3e9 does not count as whole.
        if (Math.abs(value - (int) value) > v) {

        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Bar counterpart of getLineDataSet: one BarEntry per point at x = its position, labeled with
     * mKeys[index], with every raw point appended to allEntryList.
     */
    public static BarDataSet getBarDataSet(ArrayList<ReportChartData> line, ArrayList<String> mKeys, int index, ArrayList<ReportChartData> allEntryList) {
        //创建一个数据集,并给它一个标签
        List<BarEntry> mEntrys = new ArrayList<>();
        for (ReportChartData reportChartData : line) {
            BarEntry entry = new BarEntry(line.indexOf(reportChartData), (float) (reportChartData.v));
            mEntrys.add(entry);
            allEntryList.add(reportChartData);
        }
        return new BarDataSet(mEntrys, mKeys.get(index));
    }

    /**
     * Builds one pie data set from the aggregations. Each value is rounded HALF_UP to a whole
     * number in place, zero slices are dropped with their colors, and the rounded values are
     * summed for the optional center total. Example: 2.5, 0.4 and 3.49 become 3, 0 and 3; the
     * second slice is dropped and the total is 6.
     */
    public static void setPieChartData(final WorkSheetReportDetail workSheetReport, PieChart mPieChart, boolean showAnimate) {
        mPieChart.setRenderer(new MyPieChartRender(mPieChart, mPieChart.getAnimator(), mPieChart.getViewPortHandler()));
        //是否显示数值
        boolean showNumber = workSheetReport.displaySetup != null && workSheetReport.displaySetup.showNumber;
        new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        //饼状图数据
        List<PieEntry> mEntrys = new ArrayList<>();
        int emptyNum = 0, sum = 0;
        for (ReportChartData reportChartData : workSheetReport.aggregations) {
            //重设一下value
            reportChartData.v = new BigDecimal(reportChartData.v).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int newvalue = (int) Math.round(reportChartData.v);
            sum += newvalue;
            int index = workSheetReport.aggregations.indexOf(reportChartData);
            PieEntry pieEntry = new PieEntry(newvalue, reportChartData.x);

            int color;
            // Same color rule as the pie case of getLegends: empty or placeholder labels are gray
            // and excluded from the palette index.
            if (TextUtils.isEmpty(reportChartData.x) || "空".equals(reportChartData.x)) {
                emptyNum++;
                color = Color.parseColor(EMPTY_COLOR);//为空的类型为灰色
            } else {
                color = Color.parseColor(COLORS[(index - emptyNum) % COLORS.length]);
            }
            // Slices with value 0 are not drawn, and neither is their color added, so each drawn
            // slice keeps its own color.
            if (pieEntry.getValue() != 0) {
                mEntrys.add(pieEntry);
                colors.add(color);
            }
        }
        sum = new BigDecimal(sum).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        sum = Math.round(sum);
        //饼状图数据集合设置
        PieDataSet pieDataSet = new PieDataSet(mEntrys, "");
        pieDataSet.setValueTextColor(getColor(R.color.text_gray_3));//饼图上字体颜色
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(1f);//设置个饼状图之间的距离

        // Leader lines for values drawn outside the slices: the first part starts 80% of the way
        // out and is 0.25 long, the second is 1.0 long, in gray at 0.8 px.
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.25f);
        pieDataSet.setValueLinePart2Length(1f);

        pieDataSet.setValueTextSize(12f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieDataSet.setValueLineColor(getColor(R.color.text_gray_3));
        pieDataSet.setValueLineWidth(0.8f);

        // With percent values on, the chart hands each slice's share of the total to the value
        // formatter instead of the raw value.
        mPieChart.setUsePercentValues(true);
        PieData pieData = null;
        // No non-zero slice means null data, so the no-data text shows instead of an empty ring.
        if (pieDataSet.getEntryCount() != 0) {
            pieData = new PieData(pieDataSet);
            pieData.setDrawValues(true);
            // Values are drawn only if at least one of the report's percent, dimension or number
            // flags is on; the formatter itself gets showNumber from displaySetup rather than from
            // isShowNumber.
            if (!workSheetReport.isShowPercent() && !workSheetReport.isShowDimeon() && !workSheetReport.isShowNumber()) {
                pieData.setDrawValues(false);
            }
            pieData.setValueFormatter(new MyPieChartPercentValueFormatter(mPieChart, workSheetReport.isShowPercent(), showNumber, workSheetReport.isShowDimeon()));
        }
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        // Both radii are percentages of the pie radius; a 60% hole inside a 62% translucent circle
        // leaves a thin ring at the hole's edge.
        mPieChart.setHoleRadius(60);
        mPieChart.setTransparentCircleRadius(62);
        mPieChart.setNoDataText(getString(R.string.no_record_data));//没有数据时显示的文字
        mPieChart.setNoDataTextColor(getColor(R.color.text_gray_3));
        //获取此图表的图例
        Legend legend = mPieChart.getLegend();
        setLegendStyle(legend);
        legend.setXEntrySpace(8f);
        // setLegendStyle already disabled the legend; the spacing above only matters if it is
        // re-enabled.
        legend.setEnabled(false);
        if (showAnimate) {
            mPieChart.animateY(ANIMATE_DURATION, Easing.EaseInOutQuad);
        }

        // The center shows a small gray caption over a large bold total, with the rounded sum
        // grouped by thousands, so 12345 shows as "12,345".
        if (workSheetReport.displaySetup != null && workSheetReport.displaySetup.mShowTotal) {
            mPieChart.setCenterText(Html.fromHtml("<p><br/><br/><font size=\"2\" color=\"#757575\"><small>"
                    + getString(R.string.total_report_sum)
                    + "</small></font>"
                    + "<br/>"
                    + "<font size=\"7\" color=\"black\"><b><big>"
                    + toWestNumFormat(String.valueOf(sum))
                    + "</big>"
                    + "</b></font>"
                    + "</p>"));
        }
        mPieChart.setCenterTextSize(14);
        mPieChart.setCenterTextColor(getColor(R.color.text_gray_3));
        mPieChart.setData(pieData);
    }

    /**
     * Labels for the range filter: the relative-day types use generic strings without a day count,
     * CUSTOM uses the custom_time string rather than rangeValue, and unmatched types fall back to
     * "today".
     */
    public static String getRangeTypeFilterStr(int rangeType) {
        String range = getString(R.string.today);
        switch (rangeType) {
            case WorkSheetReport.RangeType.ALL:
                range = getString(R.string.all);
                break;
            case WorkSheetReport.RangeType.TODAY:
                range = getString(R.string.today);
                break;
            case WorkSheetReport.RangeType.YESTERDAY:
                range = getString(R.string.yesterday);
                break;
            case WorkSheetReport.RangeType.TOMORROW:
                range = getString(R.string.tomorrow);
                break;
            case WorkSheetReport.RangeType.THIS_WEEK:
                range = getString(R.string.this_week);
                break;
            case WorkSheetReport.RangeType.LAST_WEEK:
                range = getString(R.string.last_week);
                break;
            case WorkSheetReport.RangeType.NEXT_WEEK:
                range = getString(R.string.next_week);
                break;
            case WorkSheetReport.RangeType.THIS_MONTH:
                range = getString(R.string.this_month);
                break;
            case WorkSheetReport.RangeType.LAST_MONTH:
                range = getString(R.string.last_month);
                break;
            case WorkSheetReport.RangeType.NEXT_MONTH:
                range = getString(R.string.next_month);
                break;
            case WorkSheetReport.RangeType.THIS_QUARTER:
                range = getString(R.string.this_quarter);
                break;
            case WorkSheetReport.RangeType.LAST_QUARTER:
                range = getString(R.string.last_quarter);
                break;
            case WorkSheetReport.RangeType.NEXT_QUARTER:
                range = getString(R.string.next_quarter);
                break;
            case WorkSheetReport.RangeType.THIS_YEAR:
                range = getString(R.string.this_year);
                break;
            case WorkSheetReport.RangeType.LAST_YEAR:
                range = getString(R.string.last_year);
                break;
            case WorkSheetReport.RangeType.NEXT_YEAR:
                range = getString(R.string.next_year);
                break;
            case WorkSheetReport.RangeType.TODAY_PRE_DAYS:
                range = getString(R.string.today_pre_days_filter);
                break;
            case WorkSheetReport.RangeType.TODAY_LATER_DAYS:
                range = getString(R.string.today_after_days_filter);
                break;
            case WorkSheetReport.RangeType.CUSTOM:
                range = getString(R.string.custom_time);
                break;
        }
        return range;
    }

    /**
     * 将X轴的时间值格式化为 "yyyy-MM-dd"
     */
    public static void handleDateTime(WorkSheetReportDetail workSheetReportDetail) {
        //数据
        ArrayList<ArrayList<ReportChartData>> mDataList = new ArrayList<ArrayList<ReportChartData>>();
        //数据key
        final ArrayList<String> mKeys = new ArrayList<>();
        // Rewrites each x of the main series (not the contrast map) in place to yyyy-MM-dd when
        // DateUtil can read it; any other label is left unchanged.
        getMapDataKeys(workSheetReportDetail, mDataList, mKeys);
        //处理时间
        for (ArrayList<ReportChartData> mList : mDataList) {
            for (ReportChartData reportChartData : mList) {
                String formatStr = DateUtil.getDateStrFromAPI(reportChartData.x, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(formatStr)) {
                    reportChartData.x = formatStr;
                }
            }
        }
    }

    /**
     * 无数据的填充value
     */
    public static void handleEmptyValue(WorkSheetReportDetail workSheetReportDetail) {
        //X轴坐标
        ArrayList<String> xValues = new ArrayList<>();
        //以第一组数据的X值为准
        if (workSheetReportDetail.map != null && !workSheetReportDetail.map.isEmpty()) {
            // The first series fixes the X positions and is never modified; every later series is
            // realigned to it.
            for (ReportChartData reportChartData : workSheetReportDetail.map.get(0).value) {
                xValues.add(reportChartData.x);
            }
            //全部做一次x轴全数据全的填充,曲线图从第二组才开始
            if (!(workSheetReportDetail.map.size() > 1)) {
                // A single series has nothing to align against.
                return;
            }
            // Each later series is rebuilt with exactly the first series' x values in order: a
            // matching point is reused, a missing x gets a new point with v = 0, and points whose
            // x is not in the first series are dropped. Example: first x [a, b, c] and second
            // series [b: 5, d: 7] become [a: 0, b: 5, c: 0].
            for (int i = 1; i < workSheetReportDetail.map.size(); i++) {
                ReportMap map = workSheetReportDetail.map.get(i);
                //填充成新的
                ReportMap newMap = new ReportMap();
                newMap.key = map.key;
                newMap.value = new ArrayList<>();
                for (String key : xValues) {
                    boolean hasKey = false;
                    int outIndex = xValues.indexOf(key);
                    ReportChartData exitData = null;
                    for (ReportChartData reportChartData : map.value) {
                        if (reportChartData.x.equals(key)) {
                            hasKey = true;
                            exitData = reportChartData;
                            break;
                        }
                    }
                    if (!hasKey) {
                        ReportChartData emptyData = new ReportChartData();
                        emptyData.x = key;
                        emptyData.v = 0;
                        newMap.value.add(outIndex, emptyData);
                    } else {
                        newMap.value.add(outIndex, exitData);
                    }
                }
                // The rebuilt entry is put back at index i, so series order, and with it color and
                // key order, is unchanged.
                workSheetReportDetail.map.remove(map);
                workSheetReportDetail.map.add(i, newMap);
            }
        }
    }

    /**
     * 计算   合计<sum> 曲线图 饼状图
     */
    public static String formulateSum(WorkSheetReportDetail workSheetReportDetail) {
        // Adds the pie aggregations, or for any other report type every point of every main
        // series, and returns the plain decimal string. Each value goes through Double.toString
        // into BigDecimal, so 0.1 plus 0.2 gives "0.3" rather than the binary 0.30000000000000004.
        // With no data the result is "0.0".
        double sum = 0D;
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(sum));
        //饼状图
        if (workSheetReportDetail.reportType == WorkSheetReport.ReportType.PIE) {
            if (workSheetReportDetail.aggregations != null && workSheetReportDetail.aggregations.size() > 0) {
                for (ReportChartData reportChartData : workSheetReportDetail.aggregations) {
                    BigDecimal bigDecimal2 = new BigDecimal(Double.toString(reportChartData.v));
                    bigDecimal1 = bigDecimal1.add(bigDecimal2);
                    sum += reportChartData.v;
                }
            }
        } else {
            //曲线图
            if (workSheetReportDetail.map != null && workSheetReportDetail.map.size() > 0) {
                for (ReportMap reportMap : workSheetReportDetail.map) {
                    if (reportMap.value != null && reportMap.value.size() > 0) {
                        for (ReportChartData reportChartData : reportMap.value) {
                            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(reportChartData.v));
                            bigDecimal1 = bigDecimal1.add(bigDecimal2);
                            sum += reportChartData.v;
                        }
                    }
                }
            }
        }
        L.d("统计图计算总计:" + bigDecimal1.toPlainString());
        return bigDecimal1.toPlainString();
    }

    /**
     * Groups thousands and keeps up to two decimals with DecimalFormat's default HALF_EVEN
     * rounding, so "1234567.891" gives "1,234,567.89" and "1234.5" gives "1,234.5". The input must
     * be a numeric string, or the BigDecimal constructor throws NumberFormatException. Separators
     * follow the default locale.
     */
    public static String toWestNumFormat(String number) {
        DecimalFormat df = new DecimalFormat("#,###.##");
        BigDecimal bigDecimal = new BigDecimal(number);
        return df.format(bigDecimal);
    }

    /**
     * Fixed number of decimals with grouping: "1234.5" with dot 2 gives "1,234.50"; dot 0 or less
     * formats a whole number, so "1234.5" gives "1,234" under HALF_EVEN.
     */
    public static String toWestNumFormatWithDot(String number, int dot) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (dot > 0) {
            sb.append(".");
            for (int i = 0; i < dot; i++) {
                sb.append("0");
            }
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        BigDecimal bigDecimal = new BigDecimal(number);
        return df.format(bigDecimal);
    }

    /**
     * Same pattern as toWestNumFormatWithDot without grouping, so "1234.5" with dot 2 gives
     * "1234.50", a form suitable for parsing back as a number.
     */
    public static String removeWestNumFormat(String number, int dot) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (dot > 0) {
            sb.append(".");
            for (int i = 0; i < dot; i++) {
                sb.append("0");
            }
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        df.setGroupingUsed(false);
        BigDecimal bigDecimal = new BigDecimal(number);
        return df.format(bigDecimal);
    }

    /**
     * Whole number with grouping: 1234567 gives "1,234,567".
     */
    public static String toWestNumFormat(int number) {
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(number);
    }

    /**
     * A value within 0.00001 of a whole number is grouped as an integer, so 1234.0 gives "1,234";
     * any other value is returned by String.valueOf without grouping, so 1234.5 gives "1234.5".
     */
    public static String toWestNumFormat(float number) {
        if (isNumberIsIntValue(number)) {
            DecimalFormat df = new DecimalFormat("#,##0");
            return df.format(number);
        }
        return String.valueOf(number);
    }

    /**
     * A near-whole value is grouped as an integer; any other keeps up to six decimals with
     * grouping, so 1234.5678 gives "1,234.5678".
     */
    public static String toWestNumFormat(double number) {
        if (isNumberIsIntValue(number)) {
            DecimalFormat df = new DecimalFormat("#,##0");
            return df.format(number);
        }
        DecimalFormat df = new DecimalFormat("#,##0.######");
        return df.format(number);
    }
}
