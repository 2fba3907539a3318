package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.ReportChartData;
import com.lorbedor.data.model.net.worksheet.report.ReportMap;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.worksheet.adapter.CustomPageAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;

import java.util.ArrayList;

/**
 * A report slot of a custom page. Bound before its report is loaded, it asks the listener to load
 * it (once); loaded, it shows the report's name, a "Total" row with the sum, a legend row per point
 * of a single series (a bar or line chart; with several series, each series' total; a pie: each
 * slice), and draws the chart through WorkSheetReportUtils, or the number of a number report; a
 * failed load shows its error. A tap on the name asks for the report full screen.
 */
public class CustomPageReportListViewHolder extends RecyclerView.ViewHolder {
    private final CustomPageAdapter.OnCustomPageActionListener mListener;
    private final TextView mTvTitle;
    private final LinearLayout mLlLegend;
    private final TextView mTvNumber;
    private final TextView mTvError;
    private final BarChart mBarChart;
    private final LineChart mLineChart;
    private final PieChart mPieChart;

    public CustomPageReportListViewHolder(ViewGroup parent, CustomPageAdapter.OnCustomPageActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_report, parent, false));
        mListener = listener;
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mLlLegend = (LinearLayout) itemView.findViewById(R.id.ll_legend);
        mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        mTvError = (TextView) itemView.findViewById(R.id.tv_error);
        mBarChart = (BarChart) itemView.findViewById(R.id.bar_chart);
        mLineChart = (LineChart) itemView.findViewById(R.id.line_chart);
        mPieChart = (PieChart) itemView.findViewById(R.id.pie_chart);
        mTvTitle.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFullScreenClick(getLayoutPosition());
            }
        });
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        WorkSheetReportDetail detail = component.mWorkSheetReportDetail;
        mTvTitle.setText(detail != null && !TextUtils.isEmpty(detail.name) ? detail.name : component.title);
        mLlLegend.removeAllViews();
        mBarChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mPieChart.setVisibility(View.GONE);
        mTvNumber.setVisibility(View.GONE);
        mTvError.setVisibility(component.showLoadError ? View.VISIBLE : View.GONE);
        if (component.showLoadError) {
            return;
        }
        if (detail == null) {
            if (component.isFirstLoadDetail && mListener != null) {
                mListener.onReportLoad(getLayoutPosition());
            }
            return;
        }
        switch (detail.reportType) {
            case WorkSheetReport.ReportType.BAR:
                mBarChart.setVisibility(View.VISIBLE);
                WorkSheetReportUtils.setBarChartData(detail, mBarChart, false);
                showLegends(seriesLegends(detail));
                break;
            case WorkSheetReport.ReportType.LINE:
                mLineChart.setVisibility(View.VISIBLE);
                WorkSheetReportUtils.setLineChartData(detail, mLineChart, false);
                showLegends(seriesLegends(detail));
                break;
            case WorkSheetReport.ReportType.PIE:
                mPieChart.setVisibility(View.VISIBLE);
                WorkSheetReportUtils.setPieChartData(detail, mPieChart, false);
                showLegends(sliceLegends(detail));
                break;
            default:
                mTvNumber.setVisibility(View.VISIBLE);
                mTvNumber.setText(WorkSheetReportUtils.toWestNumFormat(detail.number));
                break;
        }
    }

    /**
     * The "Total" row (no marker), then the points of a single series (its x and value), or one
     * row per series with the sum of its values.
     */
    private static ArrayList<ReportChartData> seriesLegends(WorkSheetReportDetail detail) {
        ArrayList<ReportChartData> legends = new ArrayList<>();
        legends.add(totalRow(detail));
        if (detail.map != null && detail.map.size() == 1 && detail.map.get(0).value != null) {
            for (ReportChartData point : detail.map.get(0).value) {
                ReportChartData row = new ReportChartData();
                row.mLabels = point.x;
                row.v = point.v;
                row.pieColor = WorkSheetReportUtils.COLORS[0];
                legends.add(row);
            }
        } else if (detail.map != null) {
            for (ReportMap map : detail.map) {
                ReportChartData row = new ReportChartData();
                row.mLabels = map.key;
                if (map.value != null) {
                    for (ReportChartData point : map.value) {
                        row.v += point.v;
                    }
                }
                legends.add(row);
            }
        }
        return legends;
    }

    /**
     * The "Total" row, then one row per slice; a slice without a name takes the empty colour and,
     * as in the chart, uses up no palette colour.
     */
    private static ArrayList<ReportChartData> sliceLegends(WorkSheetReportDetail detail) {
        ArrayList<ReportChartData> legends = new ArrayList<>();
        legends.add(totalRow(detail));
        if (detail.aggregations != null) {
            int emptyNum = 0;
            for (ReportChartData slice : detail.aggregations) {
                ReportChartData row = new ReportChartData();
                row.mLabels = slice.x;
                row.v = slice.v;
                if (TextUtils.isEmpty(slice.x) || "空".equals(slice.x)) {
                    emptyNum++;
                    row.pieColor = WorkSheetReportUtils.EMPTY_COLOR;
                } else {
                    row.pieColor = WorkSheetReportUtils.COLORS[(legends.size() - 1 - emptyNum) % WorkSheetReportUtils.COLORS.length];
                }
                legends.add(row);
            }
        }
        return legends;
    }

    private static ReportChartData totalRow(WorkSheetReportDetail detail) {
        ReportChartData total = new ReportChartData();
        total.mNotLegend = true;
        total.x = WorkSheetReportUtils.getString(R.string.total_report_sum) + " " + WorkSheetReportUtils.toWestNumFormat(WorkSheetReportUtils.formulateSum(detail));
        return total;
    }

    private void showLegends(ArrayList<ReportChartData> legends) {
        for (int i = 0; i < legends.size(); i++) {
            WorkSheetReportChartClickTopViewHolder holder = new WorkSheetReportChartClickTopViewHolder(mLlLegend);
            holder.bind(legends.get(i), i);
            mLlLegend.addView(holder.itemView);
        }
    }
}
