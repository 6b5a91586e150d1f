package com.jaldetra.surfaceprecision.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for upload paths.
 */
public class GetDateUtil {

    /**
     * "yyyy-MM" of a time in milliseconds, e.g. 1700000000000 gives "2023-11" (device time zone).
     */
    public static String getYearMonth(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(millis));
    }
}
