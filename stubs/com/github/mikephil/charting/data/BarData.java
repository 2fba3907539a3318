// Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.0-alpha, served only by JitPack), with only the members the program calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;
    private float[] mGroup;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Keeps where the groups start and the space between groups and between bars.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mGroup = new float[]{fromX, groupSpace, barSpace};
    }

    public float[] getGroup() {
        return mGroup;
    }
}
