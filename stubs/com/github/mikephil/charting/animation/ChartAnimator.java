// Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.0-alpha, served only by JitPack), with only the members the program calls.
package com.github.mikephil.charting.animation;

/**
 * The animator a chart hands to its renderers. The stand-in chart does not animate.
 */
public class ChartAnimator {
}
