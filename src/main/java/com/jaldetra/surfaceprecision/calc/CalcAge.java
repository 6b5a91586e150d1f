package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ages from a birthday stored as "yyyy-MM-dd". A birthday that does not parse counts as age 0.
 */
public class CalcAge {

    /**
     * Full years of age today, e.g. "1995-06-15" on 2024-06-14 gives 28 and on 2024-06-15 gives 29.
     */
    public static int getAge(String birthday) {
        return (int) (getMonthByBirthday(birthday) / 12);
    }

    /**
     * Full months of age today; a baby born on "2024-01-20" is 2 months old on 2024-03-20.
     */
    public static long getMonthByBirthday(String birthday) {
        return getMonths(birthday, Calendar.getInstance());
    }

    /**
     * The body age shown in the detail: the measured one (rounded) when there is one, else the
     * real age.
     */
    public static int getDisplayAge(String birthday, float bodyage) {
        return bodyage > 0 ? Math.round(bodyage) : getAge(birthday);
    }

    /**
     * Age at a measurement (seconds), as "3 year" labels, or months for a baby under one year.
     */
    public static String getYearByBirthday(Context context, String birthday, long measuredTime) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(measuredTime * 1000);
        long months = getMonths(birthday, at);
        if (months >= 12) {
            return (months / 12) + " " + ViewUtil.getTransText("year", context, R.string.year);
        }
        return months + " " + ViewUtil.getTransText("month", context, R.string.month);
    }

    /**
     * "yyyy-MM-dd" to the "MM/dd/yyyy" display; text that does not parse is returned as it is.
     */
    public static String dateFormatCnToUs(String birthday) {
        Calendar birth = parse(birthday);
        if (birth == null) {
            return birthday;
        }
        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(birth.getTime());
    }

    private static long getMonths(String birthday, Calendar at) {
        Calendar birth = parse(birthday);
        if (birth == null) {
            return 0;
        }
        long months = (at.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12L
                + at.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // 当月还没到生日那天，不足一个月
        if (at.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return Math.max(months, 0);
    }

    private static Calendar parse(String birthday) {
        if (birthday == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(birthday.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
