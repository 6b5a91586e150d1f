// Stand-in for MPAndroidChart's AxisBase (not served here): labels, grid, range and spacing settings of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawLabels = true, forceLabels, granularityEnabled;
    public int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    public float granularity = 1f, spaceMin, spaceMax, axisMinimum = Float.NaN, axisMaximum = Float.NaN;
    public DashPathEffect gridDash;
    public ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setDrawGridLines(boolean b) {
        drawGridLines = b;
    }

    public void setDrawLabels(boolean b) {
        drawLabels = b;
    }

    public void setGridColor(int c) {
        gridColor = c;
    }

    public void setAxisLineColor(int c) {
        axisLineColor = c;
    }

    /** Dashed grid lines: dash and gap lengths in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    /** The smallest step between two labels. */
    public void setGranularity(float g) {
        granularity = g;
        granularityEnabled = true;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly over the visible range. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter f) {
        if (f != null) valueFormatter = f;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** Extra room, in axis values, below the smallest value. */
    public void setSpaceMin(float s) {
        spaceMin = s;
    }

    /** Extra room, in axis values, above the largest value. */
    public void setSpaceMax(float s) {
        spaceMax = s;
    }
}
