// Stand-in for MPAndroidChart's LineChart (not served here): draws the LineDataSets it is given (fill, line, circles,
// values) over X and Y axes labelled by their ValueFormatters; drags, zooms and scrolls the visible range; a tap
// selects the nearest entry, shows the marker and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {
    private static final ValueFormatter DEFAULT_FORMAT = new ValueFormatter() {
    };
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mTrans = new Transformer(mViewPortHandler);
    private boolean mDragEnabled = true, mScaleXEnabled = true, mPinchZoom, mDoubleTapToZoom = true,
            mHighlightPerDrag = true, mDrawGridBackground, mDrawBorders;
    private float mBorderWidth = Utils.convertDpToPixel(1f);
    private int mMaxVisibleCount = 100, mGridBackgroundColor = 0xFFF0F0F0;
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;
    private ValueAnimator centerAnim;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightAt(e.getX(), true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoom) zoom(mScaleXEnabled ? 1.4f : 1f, 1.4f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scales.isInProgress()) return true;
                float[] v = view();
                RectF c = mViewPortHandler.content;
                if (mDragEnabled && (v[1] < v[5] - v[4] || v[3] < v[7] - v[6])) {
                    mViewPortHandler.viewX = v[0] + dx / Math.max(1f, c.width()) * v[1];
                    mViewPortHandler.viewY = v[2] - dy / Math.max(1f, c.height()) * v[3];
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                } else if (mHighlightPerDrag) highlightAt(e2.getX(), false);
                return true;
            }
        });
        scales = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = d.getScaleFactor();
                boolean xDir = mPinchZoom || Math.abs(d.getCurrentSpanX()) >= Math.abs(d.getCurrentSpanY());
                boolean yDir = mPinchZoom || !xDir;
                zoom(mScaleXEnabled && xDir ? f : 1f, yDir ? f : 1f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean b) {
        mDragEnabled = b;
    }

    public void setScaleXEnabled(boolean b) {
        mScaleXEnabled = b;
    }

    public void setPinchZoom(boolean b) {
        mPinchZoom = b;
    }

    public void setDoubleTapToZoomEnabled(boolean b) {
        mDoubleTapToZoom = b;
    }

    public void setHighlightPerDragEnabled(boolean b) {
        mHighlightPerDrag = b;
    }

    public void setDrawGridBackground(boolean b) {
        mDrawGridBackground = b;
    }

    public void setDrawBorders(boolean b) {
        mDrawBorders = b;
    }

    /** Border width in dp. */
    public void setBorderWidth(float w) {
        mBorderWidth = Utils.convertDpToPixel(w);
    }

    /** Values are written at the points only while no more than this many entries are in view. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** At most this much of the x range is in view at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.maxVisibleX = maxXRange;
        invalidate();
    }

    /** Puts xValue at the left edge of the view. */
    public void moveViewToX(float xValue) {
        // The job runs at once on the calling thread in this stub, whereas the library posts it to
        // the chart, or queues it until the chart has its size.
        MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, mTrans, this).run();
    }

    /** Scrolls so that (xValue, yValue) comes to the centre, over duration ms. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // The axis argument is ignored here, so yValue is always taken in the left axis's range,
        // whereas the library converts it with the transformer of the axis it is given.
        float[] v = view();
        float tx = xValue - v[1] / 2f, ty = yValue - v[3] / 2f, sx = v[0], sy = v[2];
        if (centerAnim != null) centerAnim.cancel();
        centerAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        centerAnim.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            mViewPortHandler.viewX = sx + (tx - sx) * f;
            mViewPortHandler.viewY = sy + (ty - sy) * f;
            postInvalidate();
        });
        centerAnim.start();
    }

    /** Zooms all the way out and back to the start of the data. */
    public void fitScreen() {
        ViewPortHandler vp = mViewPortHandler;
        vp.zoomX = vp.zoomY = 1f;
        vp.viewX = vp.viewY = Float.NaN;
        invalidate();
    }

    /** Multiplies the zoom by scaleX / scaleY, keeping the value under pixel (x, y) in place. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        ViewPortHandler vp = mViewPortHandler;
        RectF c = vp.content;
        float[] v = view();
        float fx = c.width() > 0 ? Math.max(0f, Math.min(1f, (x - c.left) / c.width())) : 0f;
        float fy = c.height() > 0 ? Math.max(0f, Math.min(1f, (c.bottom - y) / c.height())) : 0f;
        float ox = v[0] + fx * v[1], oy = v[2] + fy * v[3], full = v[5] - v[4];
        // The zoom is capped at 100000 times in this stub, whereas the library's ViewPortHandler
        // allows scales up to Float.MAX_VALUE by default.
        vp.zoomX = Math.max(1f, Math.min(1e5f, Math.max(vp.zoomX, full / vp.maxVisibleX) * scaleX));
        vp.zoomY = Math.max(1f, Math.min(1e5f, vp.zoomY * scaleY));
        v = view();
        vp.viewX = ox - fx * v[1];
        vp.viewY = oy - fy * v[3];
        invalidate();
    }

    public void zoomToCenter(float scaleX, float scaleY) {
        RectF c = mViewPortHandler.content;
        zoom(scaleX, scaleY, c.centerX(), c.centerY());
    }

    /** The content offsets follow the axis labels again (none are set by hand here). */
    public void resetViewPortOffsets() {
        requestLayout();
        invalidate();
    }

    /** {left x, visible x range, bottom y, visible y range, x min, x max, y min, y max} of the view. */
    private float[] view() {
        float[] b = mData == null ? null : mData.bounds();
        if (b == null) b = new float[]{0f, 0f, 0f, 0f};
        float xMin = Float.isNaN(mXAxis.axisMinimum) ? b[0] - mXAxis.spaceMin : mXAxis.axisMinimum;
        float xMax = Float.isNaN(mXAxis.axisMaximum) ? b[1] + mXAxis.spaceMax : mXAxis.axisMaximum;
        if (xMax <= xMin) {
            xMin -= 1f;
            xMax = xMin + 2f;
        }
        float yr = b[3] - b[2];
        if (yr == 0f) yr = 2f;
        float yMin = Float.isNaN(mAxisLeft.axisMinimum) ? b[2] - yr * 0.1f : mAxisLeft.axisMinimum;
        float yMax = Float.isNaN(mAxisLeft.axisMaximum) ? b[3] + yr * 0.1f : mAxisLeft.axisMaximum;
        if (yMax <= yMin) yMax = yMin + 1f;
        ViewPortHandler vp = mViewPortHandler;
        float vx = vp.visibleX(xMax - xMin), vy = (yMax - yMin) / vp.zoomY;
        float x0 = Float.isNaN(vp.viewX) ? xMin : Math.max(xMin, Math.min(xMax - vx, vp.viewX));
        float y0 = Float.isNaN(vp.viewY) ? yMin : Math.max(yMin, Math.min(yMax - vy, vp.viewY));
        return new float[]{x0, vx, y0, vy, xMin, xMax, yMin, yMax};
    }

    /** Label values of an axis over [from, from + range]. */
    private static List<Float> labels(AxisBase a, float from, float range) {
        List<Float> out = new ArrayList<>();
        int n = a.labelCount;
        if (a.forceLabels) {
            for (int i = 0; i < n; i++) out.add(from + range * i / (n - 1));
            return out;
        }
        double raw = range / n, mag = Math.pow(10, Math.floor(Math.log10(raw))), r = raw / mag;
        double step = (r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1) * mag;
        if (a.granularityEnabled && step < a.granularity) step = a.granularity;
        for (double v = Math.ceil(from / step) * step; v <= from + range + step * 1e-4; v += step) out.add((float) v);
        return out;
    }

    private void text(float size, int color) {
        p.setStyle(Paint.Style.FILL);
        p.setPathEffect(null);
        p.setTextSize(size);
        p.setColor(color);
    }

    private float maxWidth(YAxis a, List<Float> vals) {
        if (!a.enabled || !a.drawLabels) return 0f;
        text(a.textSize, a.textColor);
        float w = 0f;
        for (float v : vals) w = Math.max(w, p.measureText(a.valueFormatter.getAxisLabel(v, a)));
        return w + Utils.convertDpToPixel(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stub also shows the no-data text when the data holds no entries, whereas the
        // library's Chart shows it only while the data is null and otherwise draws the empty axes.
        if (mData == null || mData.getEntryCount() == 0) {
            text(Utils.convertDpToPixel(12f), mNoDataTextColor);
            p.setTextAlign(Paint.Align.CENTER);
            if (mNoDataText != null) canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            p.setTextAlign(Paint.Align.LEFT);
            return;
        }
        float[] v = view();
        float pad = Utils.convertDpToPixel(10f), gap = Utils.convertDpToPixel(4f);
        List<Float> yVals = labels(mAxisLeft, v[2], v[3]), xVals = labels(mXAxis, v[0], v[1]);
        XAxis.XAxisPosition pos = mXAxis.position;
        boolean xl = mXAxis.enabled && mXAxis.drawLabels;
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float xh = mXAxis.textSize + gap;
        boolean legend = mLegend.enabled && mLegend.form != Legend.LegendForm.NONE;
        float lh = legend ? mLegend.textSize + gap : 0f;
        RectF c = mViewPortHandler.content;
        c.set(pad + maxWidth(mAxisLeft, yVals), pad + (xl && top ? xh : 0f),
                getWidth() - pad - maxWidth(mAxisRight, yVals), getHeight() - pad - lh - (xl && bottom ? xh : 0f));
        mTrans.prepare(v[0], v[1], v[2], v[3]);
        if (mDrawGridBackground) {
            text(0f, mGridBackgroundColor);
            canvas.drawRect(c, p);
        }
        drawXAxis(canvas, xVals, c, top, bottom);
        drawYAxis(canvas, mAxisLeft, yVals, c, c.left, c.left - gap / 2f, Paint.Align.RIGHT);
        // The right axis reuses the left axis's range and label values here, and its own
        // axisMinimum and axisMaximum are never read, whereas in the library each YAxis computes
        // its own range from the data sets that depend on it.
        drawYAxis(canvas, mAxisRight, yVals, c, c.right, c.right + gap / 2f, Paint.Align.LEFT);
        if (mDrawBorders) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(0xFF000000);
            p.setStrokeWidth(mBorderWidth);
            canvas.drawRect(c, p);
        }
        int save = canvas.save();
        canvas.clipRect(c);
        for (ILineDataSet s : mData.getDataSets()) drawLine(canvas, (LineDataSet) s, c);
        canvas.restoreToCount(save);
        for (ILineDataSet s : mData.getDataSets()) drawPoints(canvas, (LineDataSet) s, c, v);
        drawHighlight(canvas, c);
        if (legend) drawLegend(canvas, pad);
    }

    private void drawXAxis(Canvas canvas, List<Float> vals, RectF c, boolean top, boolean bottom) {
        XAxis a = mXAxis;
        if (!a.enabled) return;
        p.setStrokeWidth(Utils.convertDpToPixel(1f));
        p.setStyle(Paint.Style.STROKE);
        for (float x : vals) {
            float px = mTrans.pixelX(x);
            if (a.drawGridLines) {
                p.setColor(a.gridColor);
                p.setPathEffect(a.gridDash);
                Path g = new Path();
                g.moveTo(px, c.top);
                g.lineTo(px, c.bottom);
                canvas.drawPath(g, p);
            }
        }
        text(a.textSize, a.textColor);
        p.setTextAlign(Paint.Align.CENTER);
        if (a.drawLabels)
            for (float x : vals) {
                String s = a.valueFormatter.getAxisLabel(x, a);
                float px = mTrans.pixelX(x);
                if (bottom) canvas.drawText(s, px, c.bottom + a.textSize + Utils.convertDpToPixel(2f), p);
                if (top) canvas.drawText(s, px, c.top - Utils.convertDpToPixel(4f), p);
                if (a.position == XAxis.XAxisPosition.BOTTOM_INSIDE) canvas.drawText(s, px, c.bottom - Utils.convertDpToPixel(4f), p);
                if (a.position == XAxis.XAxisPosition.TOP_INSIDE) canvas.drawText(s, px, c.top + a.textSize, p);
            }
        p.setTextAlign(Paint.Align.LEFT);
        p.setColor(a.axisLineColor);
        if (bottom || a.position == XAxis.XAxisPosition.BOTTOM_INSIDE) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, p);
        if (top || a.position == XAxis.XAxisPosition.TOP_INSIDE) canvas.drawLine(c.left, c.top, c.right, c.top, p);
    }

    private void drawYAxis(Canvas canvas, YAxis a, List<Float> vals, RectF c, float lineX, float textX, Paint.Align align) {
        if (!a.enabled) return;
        p.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float y : vals) {
            float py = mTrans.pixelY(y);
            if (a.drawGridLines) {
                p.setColor(a.gridColor);
                p.setPathEffect(a.gridDash);
                canvas.drawLine(c.left, py, c.right, py, p);
            }
            if (a.drawLabels) {
                text(a.textSize, a.textColor);
                p.setTextAlign(align);
                canvas.drawText(a.valueFormatter.getAxisLabel(y, a), textX, py + a.textSize / 3f, p);
                p.setTextAlign(Paint.Align.LEFT);
            }
        }
        p.setPathEffect(null);
        p.setColor(a.axisLineColor);
        canvas.drawLine(lineX, c.top, lineX, c.bottom, p);
    }

    /** Number of entries of s revealed by the x animation. */
    private int shown(LineDataSet s) {
        return (int) Math.ceil(s.getEntryCount() * Math.max(0f, Math.min(1f, mPhaseX)));
    }

    private void drawLine(Canvas canvas, LineDataSet s, RectF c) {
        int n = shown(s);
        if (n == 0) return;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = mTrans.pixelX(e.getX()), y = mTrans.pixelY(e.getY() * mPhaseY);
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        if (s.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(mTrans.pixelX(s.getEntryForIndex(n - 1).getX()), c.bottom);
            fill.lineTo(mTrans.pixelX(s.getEntryForIndex(0).getX()), c.bottom);
            fill.close();
            if (s.fillDrawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                s.fillDrawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                s.fillDrawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                text(0f, s.fillColor);
                p.setAlpha(s.fillAlpha);
                canvas.drawPath(fill, p);
            }
        }
        p.setStyle(Paint.Style.STROKE);
        p.setPathEffect(null);
        p.setColor(s.color);
        p.setStrokeWidth(s.lineWidth);
        canvas.drawPath(line, p);
    }

    private void drawPoints(Canvas canvas, LineDataSet s, RectF c, float[] v) {
        int n = shown(s), inView = 0;
        for (int i = 0; i < n; i++) {
            float x = s.getEntryForIndex(i).getX();
            if (x >= v[0] && x <= v[0] + v[1]) inView++;
        }
        // The stub counts the entries of this one set that fall inside the visible x range and
        // allows up to and including the limit, whereas the library draws values only while the
        // total entry count of all sets is below mMaxVisibleCount times the current x scale.
        boolean values = s.drawValues && inView <= mMaxVisibleCount;
        float slack = s.circleRadius + 1f;
        for (int i = 0; i < n; i++) {
            Entry e = s.getEntryForIndex(i);
            float x = mTrans.pixelX(e.getX()), y = mTrans.pixelY(e.getY() * mPhaseY);
            if (x < c.left - slack || x > c.right + slack || y < c.top - slack || y > c.bottom + slack) continue;
            if (s.drawCircles) {
                text(0f, s.circleColor);
                canvas.drawCircle(x, y, s.circleRadius, p);
            }
            if (values) {
                text(s.valueTextSize, s.valueTextColor);
                p.setTextAlign(Paint.Align.CENTER);
                String t = (s.valueFormatter != null ? s.valueFormatter : DEFAULT_FORMAT).getPointLabel(e);
                canvas.drawText(t, x, y - (s.drawCircles ? s.circleRadius : 0f) - Utils.convertDpToPixel(3f), p);
                p.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF c) {
        if (mHighlight == null) return;
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) return;
        LineDataSet s = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = mTrans.pixelX(e.getX()), y = mTrans.pixelY(e.getY() * mPhaseY);
        if (x < c.left - 1f || x > c.right + 1f || y < c.top - 1f || y > c.bottom + 1f) return;
        p.setStyle(Paint.Style.STROKE);
        p.setPathEffect(null);
        p.setColor(s.highLightColor);
        p.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        canvas.drawLine(x, c.top, x, c.bottom, p);
        canvas.drawLine(c.left, y, c.right, y, p);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas, float pad) {
        float x = pad, y = getHeight() - pad, sz = mLegend.textSize;
        for (ILineDataSet s : mData.getDataSets()) {
            String label = s.getLabel();
            if (label == null || label.isEmpty()) continue;
            if (mLegend.form != Legend.LegendForm.EMPTY) {
                text(0f, ((LineDataSet) s).color);
                if (mLegend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + sz / 2f, y - sz / 2f, sz / 2f, p);
                else if (mLegend.form == Legend.LegendForm.LINE) canvas.drawRect(x, y - sz / 2f - 2f, x + sz, y - sz / 2f + 2f, p);
                else canvas.drawRect(x, y - sz, x + sz, y, p);
            }
            text(sz, mLegend.textColor);
            canvas.drawText(label, x + sz * 1.5f, y, p);
            x += sz * 2.5f + p.measureText(label);
        }
    }

    /** Selects the entry nearest to pixel x; with toggle a tap on the selected entry clears the selection. */
    private void highlightAt(float px, boolean toggle) {
        if (mData == null) return;
        Highlight best = null;
        float bestD = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            LineDataSet s = (LineDataSet) sets.get(d);
            for (int i = 0, n = shown(s); i < n; i++) {
                Entry e = s.getEntryForIndex(i);
                // Only the horizontal pixel distance counts, with no upper limit, and on a tie the
                // first set and entry found win, whereas the library's highlighter also weighs the
                // y distance and ignores touches farther away than the chart's maximum highlight
                // distance.
                float dist = Math.abs(mTrans.pixelX(e.getX()) - px);
                if (dist < bestD) {
                    bestD = dist;
                    best = new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        Highlight cur = mHighlight;
        if (best != null && cur != null && toggle && cur.getDataSetIndex() == best.getDataSetIndex()
                && cur.getX() == best.getX() && cur.getY() == best.getY()) best = null;
        else if (best != null && cur != null && !toggle && cur.getX() == best.getX() && cur.getY() == best.getY()) return;
        highlightValue(best, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        scales.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
