/*
 * Marks one chosen day with white bold text, matched by the same key as HistroyDataDecorator.
 */
package com.jaldetra.surfaceprecision.widget.decorator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 日历中选中的日期：白色粗体字，显示在主题色的选中圆上。
 */
public class HistroyDataSelectorDecorator implements DayViewDecorator {
    /**
     * -1 matches no day until setDate is called, since key is non-negative for any non-negative
     * year.
     */
    private int date = -1;

    public void setDate(CalendarDay date) {
        // Only one day is kept; a new call replaces the previous one.
        this.date = HistroyDataDecorator.key(date);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return HistroyDataDecorator.key(day) == date;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
