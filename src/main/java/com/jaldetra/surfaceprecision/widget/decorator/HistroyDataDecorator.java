/*
 * Marks the days found in a set of day keys with a drawable background; setDates replaces the set,
 * and shouldDecorate looks up each day by the same key.
 */
package com.jaldetra.surfaceprecision.widget.decorator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 日历中有测量记录的日期：以给定的图片作背景标出。
 */
public class HistroyDataDecorator implements DayViewDecorator {
    private final Drawable drawable;
    private final HashSet<Integer> dates = new HashSet<>();

    public HistroyDataDecorator(Context context, int resId, Collection<CalendarDay> dates) {
        drawable = ContextCompat.getDrawable(context, resId);
        setDates(dates);
    }

    /**
     * The set is cleared first, so days absent from the new collection lose their mark; duplicates
     * collapse into one key, and a null collection throws.
     */
    public void setDates(Collection<CalendarDay> dates) {
        this.dates.clear();
        for (CalendarDay day : dates) {
            this.dates.add(key(day));
        }
    }

    /**
     * Packs a day into one int: year Y, month 3, day 7 gives Y*10000 + 307; month and day stay
     * below 100, so different days never share a key.
     */
    static int key(CalendarDay day) {
        return day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(key(day));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
