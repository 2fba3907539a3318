package com.lorbedor.data.model.net.worksheet.report;

/**
 * One entry of a report's legend: the series name and its colour ("#RRGGBB").
 */
public class ReportLegend {

    public String legend;

    public String colorStr;
}
