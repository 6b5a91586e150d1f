/*
 * Draws a horizontal scale and animates it between readings. computeScrollTo sets the target
 * reading and starts a Scroller from the reading now shown. computeScroll copies the scroller
 * position into shownScale on each frame, and onDraw paints only the ticks visible around the
 * centre line for shownScale.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * 横向刻度尺：每 1 个单位一格，5 格一中刻度，10 格一大刻度并标数字；视图中线对应当前读数。
 * computeScrollTo 把尺子滚到给定读数，currentScale 即当前读数（立即更新，滚动只是动画）。
 */
public class RulerView extends View {
    /**
     * 当前读数（显示单位：cm 或 inch）
     */
    public float currentScale;
    /**
     * Width of one unit: 8 dp, for example 16 px at density 2.
     */
    private final float unitPx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private int largeScaleColor = Color.BLACK;
    /**
     * 正在显示的读数（动画中与 currentScale 不同）
     */
    private float shownScale;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        unitPx = 8 * d;
        paint.setStrokeWidth(d);
        paint.setTextSize(12 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
    }

    public void setLargeScaleColor(int color) {
        largeScaleColor = color;
        invalidate();
    }

    public void computeScrollTo(float value) {
        currentScale = Math.max(0, value);
        scroller.forceFinished(true);
        // The scroller works in whole hundredths of a unit, so going from 12.5 to 30 it runs from
        // 1250 by 1750 over 300 ms; starting from shownScale rather than the old target keeps a
        // redirected animation from jumping.
        int from = Math.round(shownScale * 100);
        scroller.startScroll(from, 0, Math.round(currentScale * 100) - from, 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            shownScale = scroller.getCurrX() / 100f;
            invalidate();
        } else {
            // Snapping to currentScale once the scroller is idle drops the hundredths rounding.
            shownScale = currentScale;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float cx = w / 2f;
        // Half the width divided by unitPx gives the units visible on each side: a width of 400 px
        // at unitPx 16 shows 12.5, so reading 50.3 draws ticks 37 to 63; ticks below 0 are never
        // drawn.
        int first = Math.max(0, (int) Math.floor(shownScale - cx / unitPx));
        int last = (int) Math.ceil(shownScale + cx / unitPx);
        for (int i = first; i <= last; i++) {
            float x = cx + (i - shownScale) * unitPx;
            float len;
            if (i % 10 == 0) {
                len = h * 0.45f;
                paint.setColor(largeScaleColor);
                canvas.drawText(String.valueOf(i), x, h - paint.descent(), paint);
            } else {
                len = h * (i % 5 == 0 ? 0.32f : 0.2f);
                paint.setColor(Color.GRAY);
            }
            canvas.drawLine(x, 0, x, len, paint);
        }
    }
}
