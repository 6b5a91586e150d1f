// Stand-in for Android-PickerView's TimePickerView (not served here): wheels for the shown fields
// of a date (PickerOptions.type), kept between 1900-01-01 and PickerOptions.endDate, reporting the
// date on confirm.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar start = new GregorianCalendar(1900, 0, 1);
    private final Calendar end;
    private final Calendar cur = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        end = options.endDate != null ? (Calendar) options.endDate.clone()
                : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        String[] labels = {options.label_year, options.label_month, options.label_day};
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                int field = i;
                // Hour, minute and second wheels never get a label, and a null label leaves a
                // column unlabelled here; Android-PickerView falls back to its own unit strings
                // when a label is not set.
                wheel[i] = addWheel(i < 3 ? labels[i] : null);
                wheel[i].setOnValueChangedListener((p, old, now) -> set(field, now));
            }
        }
        refresh();
    }

    public void setDate(Calendar date) {
        cur.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    private void set(int index, int value) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = cur.get(FIELDS[i]);
        }
        v[index] = index == 1 ? value - 1 : value;
        cur.clear();
        cur.set(v[0], v[1], 1, v[3], v[4], v[5]);
        cur.set(Calendar.DAY_OF_MONTH, Math.min(v[2], cur.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /** Clamps the date into the range and narrows each wheel to the values still reachable. */
    private void refresh() {
        if (cur.before(start)) {
            cur.setTimeInMillis(start.getTimeInMillis());
        } else if (cur.after(end)) {
            cur.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i], v = cur.get(f), off = i == 1 ? 1 : 0;
            int lo = atStart ? start.get(f) : cur.getActualMinimum(f);
            int hi = atEnd ? end.get(f) : cur.getActualMaximum(f);
            atStart &= v == start.get(f);
            atEnd &= v == end.get(f);
            if (wheel[i] != null) {
                range(wheel[i], lo + off, hi + off, v + off);
            }
        }
    }

    @Override
    protected void onConfirm(View confirm) {
        if (opts.timeSelectListener != null) {
            opts.timeSelectListener.onTimeSelect(cur.getTime(), confirm);
        }
    }
}
