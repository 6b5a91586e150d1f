// Stand-in for MPAndroidChart's ViewPortHandler (not served here): the chart's content area and which part of the
// data range is in view (zoom factors and the left / bottom values shown).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF content = new RectF();
    /** Zoom relative to the whole range (1 = all of it); viewX / viewY are the values at the left / bottom edge, NaN = start. */
    public float zoomX = 1f, zoomY = 1f, maxVisibleX = Float.MAX_VALUE, viewX = Float.NaN, viewY = Float.NaN;

    /** The visible width in x values for a whole range of full. */
    public float visibleX(float full) {
        return full / Math.max(zoomX, full / maxVisibleX);
    }

    public void moveTo(float xValue) {
        viewX = xValue;
    }
}
