/*
 * RecyclerView that ignores all touches, so rows move only when code scrolls them, and nested
 * scrolling is turned off.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用户不能拖动的 RecyclerView：行只随代码滚动（如 startSmoothScroll），按父布局给的高度测量，
 * 所以适配器可以报告无尽的行数（BabyModeAdapter）。
 */
public class NoScrollRecycleView extends RecyclerView {

    public NoScrollRecycleView(Context context) {
        this(context, null);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is off, so the list does not take part in a parent's scrolling.
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so touch events still reach the row views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches are not consumed, so the list cannot be dragged.
        return false;
    }
}
