// Stand-in for material-calendarview's DayViewFacade (not served here): collects what decorators set for a day cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    Drawable background;
    final List<Object> spans = new ArrayList<>();

    /** Drawn behind the day number. */
    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** A text span (e.g. ForegroundColorSpan) over the day number. */
    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
