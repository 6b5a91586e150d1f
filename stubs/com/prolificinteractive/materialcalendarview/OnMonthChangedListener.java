// Stand-in for material-calendarview's OnMonthChangedListener (not served here): told the first day of a newly shown month.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
