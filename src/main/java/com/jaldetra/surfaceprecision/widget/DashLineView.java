/*
 * Draws one dashed line centred along the view's longer side; the stroke and dash sizes scale with
 * screen density, and changeColor repaints it in a new colour.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：沿视图较长的一边居中画一条虚线，颜色由 changeColor 切换。
 */
public class DashLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp: at density 3 the stroke is 3px, with 12px dashes and 9px gaps.
        float d = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(Color.GRAY);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 3 * d}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void changeColor(int color) {
        paint.setColor(color);
        // Redraws at once with the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        // A square view gets the horizontal line; for 300×2 the line runs from (0, 1) to (300, 1).
        if (w >= h) {
            path.moveTo(0, h / 2f);
            path.lineTo(w, h / 2f);
        } else {
            path.moveTo(w / 2f, 0);
            path.lineTo(w / 2f, h);
        }
        canvas.drawPath(path, paint);
    }
}
