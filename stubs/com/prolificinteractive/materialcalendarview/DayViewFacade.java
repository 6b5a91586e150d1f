// Stand-in for material-calendarview's DayViewFacade (not served here): collects what decorators set for a day cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    Drawable background, selection;
    final List<Object> spans = new ArrayList<>();
    boolean disabled;

    /** Drawn behind the day number. */
    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** Drawn behind the day number while the day is selected, instead of the selection colour. */
    public void setSelectionDrawable(Drawable drawable) {
        selection = drawable;
    }

    /** A text span (e.g. DotSpan, ForegroundColorSpan) over the day number. */
    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        disabled = daysDisabled;
    }
}
