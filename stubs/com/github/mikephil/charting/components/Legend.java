// Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.0-alpha, served only by JitPack), with only the members the program calls.
package com.github.mikephil.charting.components;

/**
 * The chart's own legend.
 */
public class Legend extends ComponentBase {

    /**
     * Each of these three enums holds only one constant in this stub, while MPAndroidChart's own
     * enums list several forms, positions and alignments.
     */
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        ABOVE_CHART_LEFT
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    private LegendForm mForm;
    private LegendPosition mPosition;
    private LegendHorizontalAlignment mHorizontalAlignment;
    private boolean mWordWrapEnabled;
    private float mXEntrySpace;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }
}
