/*
 * Binds one legend row under a report chart: either a plain x label with the swatch hidden, or a
 * colored swatch beside a label and the point's value. The swatch color comes from one of three
 * sources, in order of precedence: a fixed gray for contrast data, the item's own pieColor, or a
 * palette entry picked by the adapter index.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.report.ReportChartData;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

public class WorkSheetReportChartClickTopViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_legend)
    ImageView mIvLegend;
    @BindView(R.id.tv_value)
    TextView mTvValue;

    public WorkSheetReportChartClickTopViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_chart_click_top_legend, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(ReportChartData reportChartData, int i) {
        if (reportChartData.mNotLegend) {
            mIvLegend.setVisibility(View.GONE);
            mTvValue.setText(reportChartData.x);
        } else {
            mIvLegend.setVisibility(View.VISIBLE);
            if (reportChartData.isContrast) {
                ImageUtil.changeDrawableColor(mIvLegend.getBackground(), ResUtil.getColorRes(R.color.text_gray_3));
            } else {
                // Index i is the adapter position, and it is shifted down by one before the
                // palette lookup. So positions 0 and 1 both take COLORS[0], and position 4 takes
                // COLORS[3 % COLORS.length].
                if (i != 0) {
                    i--;
                }
                if (TextUtils.isEmpty(reportChartData.pieColor)) {
                    ImageUtil.changeDrawableColor(mIvLegend.getBackground(), Color.parseColor(WorkSheetReportUtils.COLORS[i % WorkSheetReportUtils.COLORS.length]));
                } else {
                    ImageUtil.changeDrawableColor(mIvLegend.getBackground(), Color.parseColor(reportChartData.pieColor));
                }
            }
            // The value is cast to int, which truncates, so 12.9 shows as 12. Labels that are
            // empty or the literal text null fall back to the legend_null string.
            mTvValue.setText(!TextUtils.isEmpty(reportChartData.mLabels) && !"null".equals(reportChartData.mLabels) ? reportChartData.mLabels + " " + ((int)reportChartData.v) :
                    ResUtil.getStringRes(R.string.legend_null) + " " + ((int)reportChartData.v));
        }
    }
}
