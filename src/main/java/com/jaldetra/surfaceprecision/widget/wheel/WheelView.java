package com.jaldetra.surfaceprecision.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jaldetra.surfaceprecision.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列 visibleItems 行，中间一行为当前项。拖动、甩动后自动对齐到最近的一项；
 * 当前项改变时回调 OnWheelChangedListener，滚动开始/结束回调 OnWheelScrollListener，
 * 点击某一行回调 OnWheelClickedListener。cyclic 时首尾相接。
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private int itemHeight;
    /** 内容相对当前项的偏移（px，向下为正） */
    private float scrollingOffset;
    private boolean scrolling;
    private int lastScrollY;
    private View[] cache = new View[0];
    /** 只作为 adapter 生成条目时的 parent，不加入界面 */
    private final ViewGroup itemsParent;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new FrameLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                int max = 0x7FFFFFFF;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = currentItem + Math.round((e.getY() - getHeight() / 2f - scrollingOffset) / getItemHeight());
                if (isValidItemIndex(index)) {
                    for (OnWheelClickedListener l : clickingListeners) {
                        l.onItemClicked(WheelView.this, wrap(index));
                    }
                }
                return true;
            }
        });
    }

    /**
     * 用只提供文字的 WheelAdapter 时，每项显示为一行居中的文字。
     */
    public void setAdapter(final WheelAdapter adapter) {
        setViewAdapter(new WheelViewAdapter() {
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                TextView tv = cachedView instanceof TextView ? (TextView) cachedView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(18);
                int p = (int) (8 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, p, 0, p);
                tv.setText(adapter.getItem(index));
                return tv;
            }

            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public View getEmptyItem(View cachedView, ViewGroup parent) {
                return getItem(-1, cachedView, parent);
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        dataObserver.onChanged();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? wrap(index) : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener l) {
        changingListeners.add(l);
    }

    public void removeChangingListener(OnWheelChangedListener l) {
        changingListeners.remove(l);
    }

    public void addScrollingListener(OnWheelScrollListener l) {
        scrollingListeners.add(l);
    }

    public void removeScrollingListener(OnWheelScrollListener l) {
        scrollingListeners.remove(l);
    }

    public void addClickingListener(OnWheelClickedListener l) {
        clickingListeners.add(l);
    }

    public void removeClickingListener(OnWheelClickedListener l) {
        clickingListeners.remove(l);
    }

    private int wrap(int index) {
        int count = viewAdapter.getItemsCount();
        return ((index % count) + count) % count;
    }

    private boolean isValidItemIndex(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        return count > 0 && (cyclic || (index >= 0 && index < count));
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
                View v = viewAdapter.getItem(0, null, itemsParent);
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (v.getMeasuredHeight() > 0) {
                    itemHeight = v.getMeasuredHeight();
                }
            }
        }
        return itemHeight;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    /**
     * 按 delta 移动内容；每移过一整行就换当前项，非循环时到头即止。
     */
    private void doScroll(float delta) {
        int h = getItemHeight();
        scrollingOffset += delta;
        int count = (int) (scrollingOffset / h);
        int target = currentItem - count;
        if (!cyclic && viewAdapter != null) {
            int max = viewAdapter.getItemsCount() - 1;
            if (target < 0) {
                count = currentItem;
                target = 0;
                scrollingOffset = Math.min(scrollingOffset, h / 2f + count * h);
            } else if (target > max) {
                count = currentItem - max;
                target = max;
                scrollingOffset = Math.max(scrollingOffset, -h / 2f + count * h);
            }
        }
        if (count != 0) {
            scrollingOffset -= count * h;
            setCurrentItem(target);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled;
    }

    /**
     * 滚动停下后对齐到最近的一项，对齐完成时结束滚动。
     */
    private void justify() {
        int h = getItemHeight();
        int off = Math.round(scrollingOffset);
        int target = Math.abs(off) > h / 2 ? (off > 0 ? h : -h) : 0;
        if (target != 0 && !isValidItemIndex(currentItem - target / h)) {
            target = 0;
        }
        if (off != target) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, target - off, 300);
            invalidate();
        } else {
            scrollingOffset = 0;
            if (scrolling) {
                scrolling = false;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * visibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        int h = getItemHeight();
        int w = getWidth();
        float center = getHeight() / 2f;
        int half = visibleItems / 2 + 1;
        if (cache.length != half * 2 + 1) {
            cache = new View[half * 2 + 1];
        }
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            View v = isValidItemIndex(index)
                    ? viewAdapter.getItem(wrap(index), cache[i + half], itemsParent)
                    : viewAdapter.getEmptyItem(cache[i + half], itemsParent);
            cache[i + half] = v;
            if (v == null) {
                continue;
            }
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
            int save = canvas.save();
            canvas.translate(0, center - h / 2f + i * h + scrollingOffset);
            v.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, center - h / 2f, w, center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, w, center + h / 2f, linePaint);
    }
}
