// Stand-in for MPAndroidChart's MoveViewJob (not served here): moves a chart's view to an x value. One pooled job is
// reused, so it holds the last chart it moved until getInstance is called again.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {
    private static final MoveViewJob pool = new MoveViewJob();
    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected Transformer mTrans;
    protected View view;

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        MoveViewJob j = pool;
        j.mViewPortHandler = viewPortHandler;
        j.xValue = xValue;
        j.mTrans = trans;
        j.view = v;
        return j;
    }

    @Override
    public void run() {
        if (mViewPortHandler != null) mViewPortHandler.moveTo(xValue);
        if (view != null) view.postInvalidate();
    }
}
