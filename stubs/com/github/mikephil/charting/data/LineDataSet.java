// Stand-in for MPAndroidChart's LineDataSet (not served here): entries of one line with how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    public int color = Color.rgb(140, 234, 255), circleColor = color, fillColor = color, highLightColor = Color.rgb(255, 187, 115);
    public int valueTextColor = Color.BLACK, fillAlpha = 85;
    /**
     * The default circle radius here is 4 dp. The library's LineDataSet starts at 8 dp.
     */
    public float lineWidth = Utils.convertDpToPixel(2.5f), circleRadius = Utils.convertDpToPixel(4f), valueTextSize = Utils.convertDpToPixel(9f);
    public boolean drawCircles = true, drawFilled, drawValues = true;
    public Drawable fillDrawable;
    public ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        entries = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int c) {
        color = c;
    }

    public void setCircleColor(int c) {
        circleColor = c;
    }

    public void setFillColor(int c) {
        fillColor = c;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable d) {
        fillDrawable = d;
    }

    public void setHighLightColor(int c) {
        highLightColor = c;
    }

    /** Width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float w) {
        lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, w)));
    }

    /** Radius in dp, at least 1. */
    public void setCircleRadius(float r) {
        // A radius below 1 is raised to 1 dp here. The library's LineDataSet ignores such a value
        // and keeps the previous radius.
        circleRadius = Utils.convertDpToPixel(Math.max(1f, r));
    }

    public void setDrawCircles(boolean b) {
        drawCircles = b;
    }

    public void setDrawFilled(boolean b) {
        drawFilled = b;
    }

    public void setDrawValues(boolean b) {
        drawValues = b;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public void setValueFormatter(ValueFormatter f) {
        // A null formatter is stored here. The library's data set ignores null and keeps its
        // current formatter.
        valueFormatter = f;
    }
}
