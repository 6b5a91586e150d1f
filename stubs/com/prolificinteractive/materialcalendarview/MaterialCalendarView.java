// Stand-in for material-calendarview's MaterialCalendarView (not served here): a month grid built in code (title bar
// with previous / next, weekday header, six weeks of day cells). Tapping a day selects it and calls the
// OnDateSelectedListener; changing month calls the OnMonthChangedListener; DayViewDecorators decorate the cells.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Months change here only through the previous and next cells of the title bar, unlike
 * material-calendarview, whose month grid can also be swiped from month to month.
 */
public class MaterialCalendarView extends LinearLayout {
    private final LinearLayout topbar;
    private final TextView title;
    private final List<LinearLayout> rows = new ArrayList<>();
    private final DayView[] cells = new DayView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private int tileHeight, selectionColor = Color.GRAY;
    private CalendarDay current, selected, maxDate;
    private DayFormatter dayFormatter = day -> String.valueOf(day.getDay());
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeight = dp(44);
        topbar = row();
        TextView prev = cell("\u2039"), next = cell("\u203A");
        title = cell("");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        topbar.addView(prev, new LayoutParams(0, -1, 1));
        topbar.addView(title, new LayoutParams(0, -1, 5));
        topbar.addView(next, new LayoutParams(0, -1, 1));
        prev.setOnClickListener(v -> goToPrevious());
        next.setOnClickListener(v -> goToNext());
        String[] names = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = row();
        for (int i = 0; i < 7; i++) {
            TextView t = cell(names[Calendar.SUNDAY + i]);
            t.setTextColor(Color.GRAY);
            header.addView(t, new LayoutParams(0, -1, 1));
        }
        for (int w = 0; w < 6; w++) {
            LinearLayout r = row();
            for (int i = 0; i < 7; i++) {
                DayView d = new DayView(context);
                d.setGravity(Gravity.CENTER);
                d.setOnClickListener(v -> onDayClicked((DayView) v));
                cells[w * 7 + i] = d;
                r.addView(d, new LayoutParams(0, -1, 1));
            }
        }
        CalendarDay t = CalendarDay.today();
        current = CalendarDay.from(t.getYear(), t.getMonth(), 1);
        build();
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private LinearLayout row() {
        LinearLayout r = new LinearLayout(getContext());
        addView(r, new LayoutParams(-1, tileHeight));
        rows.add(r);
        return r;
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        return t;
    }

    public void setTileHeightDp(int tileHeightDp) {
        tileHeight = dp(tileHeightDp);
        for (LinearLayout r : rows) r.getLayoutParams().height = tileHeight;
        requestLayout();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        invalidateDecorators();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setDayFormatter(DayFormatter formatter) {
        dayFormatter = formatter == null ? day -> String.valueOf(day.getDay()) : formatter;
        invalidateDecorators();
    }

    public void addDecorators(DayViewDecorator... list) {
        for (DayViewDecorator d : list) if (d != null) decorators.add(d);
        invalidateDecorators();
    }

    /** Selects the day without calling the listener. */
    public void setSelectedDate(CalendarDay day) {
        selected = day;
        invalidateDecorators();
    }

    public void goToPrevious() {
        moveMonth(-1);
    }

    /** Not past the month of the maximum date. */
    public void goToNext() {
        moveMonth(1);
    }

    private void moveMonth(int by) {
        int m = current.getYear() * 12 + current.getMonth() - 1 + by;
        CalendarDay next = CalendarDay.from(m / 12, m % 12 + 1, 1);
        if (maxDate != null && next.isAfter(maxDate)) return;
        current = next;
        build();
        if (monthListener != null) monthListener.onMonthChanged(this, current);
    }

    /** Fills the grid with the days of the month shown. */
    private void build() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(current.getYear(), current.getMonth() - 1, 1);
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(c.getTime()));
        int offset = (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 7) % 7, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int d = i - offset + 1;
            cells[i].day = d >= 1 && d <= days ? CalendarDay.from(current.getYear(), current.getMonth(), d) : null;
        }
        invalidateDecorators();
    }

    /** Applies the decorators, the formatter, the selection and the limits to every day cell again. */
    public void invalidateDecorators() {
        if (cells[41] == null) return;
        for (DayView v : cells) {
            CalendarDay day = v.day;
            v.setVisibility(day == null ? INVISIBLE : VISIBLE);
            if (day == null) continue;
            DayViewFacade f = new DayViewFacade();
            for (DayViewDecorator d : decorators) if (d.shouldDecorate(day)) d.decorate(f);
            SpannableString text = new SpannableString(dayFormatter.format(day));
            for (Object s : f.spans) text.setSpan(s, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            v.setText(text);
            boolean enabled = maxDate == null || !day.isAfter(maxDate), on = day.equals(selected);
            v.setEnabled(enabled);
            v.bg = copy(f.background);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(selectionColor);
            v.sel = circle;
            v.on = on;
            v.setTextColor(!enabled ? Color.LTGRAY : on ? Color.WHITE : 0xDE000000);
            v.invalidate();
        }
    }

    private Drawable copy(Drawable d) {
        if (d == null || d.getConstantState() == null) return d;
        return d.getConstantState().newDrawable(getResources()).mutate();
    }

    private void onDayClicked(DayView v) {
        if (v.day == null || !v.isEnabled()) return;
        selected = v.day;
        invalidateDecorators();
        if (dateListener != null) dateListener.onDateSelected(this, v.day, true);
    }

    public State state() {
        return new State(maxDate);
    }

    /** The limits of the calendar. */
    public class State {
        final CalendarDay maxDate;

        State(CalendarDay maxDate) {
            this.maxDate = maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarDay max;

        StateBuilder(State s) {
            max = s.maxDate;
        }

        /** Days after this one cannot be selected, nor later months shown. */
        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            maxDate = max;
            if (max != null && current.isAfter(max)) current = CalendarDay.from(max.getYear(), max.getMonth(), 1);
            build();
        }
    }

    /** A day cell: its background, and while selected its selection drawable, drawn as a centred square. */
    private static class DayView extends TextView {
        CalendarDay day;
        Drawable bg, sel;
        boolean on;

        DayView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int s = Math.min(getWidth(), getHeight()), l = (getWidth() - s) / 2, t = (getHeight() - s) / 2;
            for (Drawable d : Arrays.asList(bg, on ? sel : null))
                if (d != null) {
                    d.setBounds(l, t, l + s, t + s);
                    d.draw(canvas);
                }
            super.onDraw(canvas);
        }
    }
}
