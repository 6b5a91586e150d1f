// Stand-in for MPAndroidChart's Transformer (not served here): maps data values to pixels of the content area and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler vp;
    public float x0, xRange = 1f, y0, yRange = 1f;

    public Transformer(ViewPortHandler vp) {
        this.vp = vp;
    }

    public void prepare(float x0, float xRange, float y0, float yRange) {
        this.x0 = x0;
        this.xRange = xRange;
        this.y0 = y0;
        this.yRange = yRange;
    }

    public float pixelX(float x) {
        return vp.content.left + (x - x0) / xRange * vp.content.width();
    }

    public float pixelY(float y) {
        return vp.content.bottom - (y - y0) / yRange * vp.content.height();
    }
}
