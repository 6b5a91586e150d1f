/*
 * Makes the current day's text bold.
 */
package com.jaldetra.surfaceprecision.widget.decorator;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 日历中的今天：粗体字。
 */
public class TodayDataDecorator implements DayViewDecorator {

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read on each call, so the marked day follows the clock whenever the calendar
        // re-checks its decorators; comparing keys ignores everything but year, month and day.
        return HistroyDataDecorator.key(day) == HistroyDataDecorator.key(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
