/*
 * Formats Unix timestamps given in seconds into display strings whose pattern depends on
 * SpHelper.getLanguage, and writes week, month and year grouping keys onto measurement entities.
 * getStartDayOfWeekNo and getEndDayOfWeekNo turn a year and week number into dd/MM bounds that
 * displayWeekKey joins into a range label, while month keys built as MM/yyyy are the input
 * displayMonthKeyByCountry expects. Calendar math uses Calendar.getInstance(Locale.KOREA), so week
 * numbering follows that locale's rules rather than the device's.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeFormatUtil {

    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());

    /**
     * The argument is in seconds: it is multiplied by 1000 before formatting, as in every method
     * here that takes a timestamp.
     */
    public static String getTime(long millis) {
        String language = SpHelper.getLanguage();
        DateFormat format;
        // An exact ko, zh_hans or ja value puts the year first, any value containing en uses
        // English month abbreviations, and every other language gets day-first digits.
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
        }
        // A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
        // class is shared between callers.
        return TimeUtils.millis2String(millis * 1000, format);
    }


    /**
     * Same language branches as getTime; only the year-first pattern differs, putting the date
     * before the time with dashes.
     */
    public static String getExportTime(long millis) {
        DateFormat format;
        String language = SpHelper.getLanguage();
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
        }
        return TimeUtils.millis2String(millis * 1000, format);
    }

    /**
     * Day and month only, as MM/dd, MMM.d or dd/MM depending on the branch.
     */
    public static String getTimeMonthDay(long millis) {

        String language = SpHelper.getLanguage();
        DateFormat format;
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.d", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("dd/MM", Locale.getDefault());
        }
        return TimeUtils.millis2String(millis * 1000, format);
    }

    public static String getYearMonthDay(long millis) {
        String language = SpHelper.getLanguage();
        DateFormat format;
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.d,yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        }
        return TimeUtils.millis2String(millis * 1000, format);
    }


    /**
     * Fixed yyyy-MM-dd regardless of language, so the text sorts in date order as plain strings.
     */
    public static String getYearMonthDayForSave(long millis) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return TimeUtils.millis2String(millis * 1000, format);
    }

    public static String getYearMonth(long time) {
        DateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return TimeUtils.millis2String(time * 1000, format);
    }

    /**
     * English gives MMM.yyyy and every other language yyyy-MM; there is no separate branch for ko,
     * zh_hans or ja here.
     */
    public static String getYearMonthDayForKey(long millis) {
        DateFormat format;
        String language = SpHelper.getLanguage();
        if (language.contains("en")) {
            format = new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        }
        return TimeUtils.millis2String(millis * 1000, format);
    }

    public static String getYearForKey(long millis) {
        DateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return TimeUtils.millis2String(millis * 1000, format);
    }

    /**
     * The English branch omits seconds while the other two patterns include them.
     */
    public static String getYearMonthDayHourMinute(long millis) {
        DateFormat format;
        String language = SpHelper.getLanguage();
        if (language.equals("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            format = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd", Locale.getDefault());
        } else if (language.contains("en")) {
            format = new SimpleDateFormat("HH:mm MMM.d,yyyy", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault());
        }
        return TimeUtils.millis2String(millis * 1000, format);
    }

    public static String getTimeHourMin(long millis) {
        DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return TimeUtils.millis2String(millis * 1000, format);
    }

    public static String getTimeHourMinSecond(long millis) {
        DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return TimeUtils.millis2String(millis * 1000, format);
    }

    /**
     * 获取某个月的最后一天
     */
    public static int getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        // Day is set to 1 before the month so the later computation cannot overflow: if today were
        // the 31st, setting February would otherwise roll into March and report March's length.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        // The month argument is 1-based and Calendar months are 0-based; for month 2 the result is
        // 29 in a leap year and 28 otherwise.
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * @param a  时间戳  秒
     * @param b  时间戳  秒
     * @param hc 根据具体的语种显示日 年 月 分：时
     */

    public static String getResultDays(long a, long b, Context hc) {

        // The order of a and b does not matter. Units use fixed lengths, 365-day years and 30-day
        // months, and each quotient is truncated: a gap of 90,000 seconds is at least 86,400 but
        // under 2,592,000, so it gives 90,000 / 86,400 = 1 followed by the translated word for
        // day.
        long time = Math.abs(a - b);
        if (time >= 365 * 24 * 60 * 60) {
            long year = time / (365 * 24 * 60 * 60);
            return (year) + " " + ViewUtil.getTransText("year", hc, R.string.year);
        } else if (time >= 30 * 24 * 60 * 60) {

            long month = time / (30 * 24 * 60 * 60);
            return (month) + " " + ViewUtil.getTransText("month", hc, R.string.month);
        } else if (time >= 24 * 60 * 60) {
            long day = time / (24 * 60 * 60);
            return (day) + " " + ViewUtil.getTransText("day", hc, R.string.day);
        } else if (time >= 60 * 60) {
            // Hours and minutes use fixed suffixes rather than translated text; a gap under 60
            // seconds gives "0 min".
            long day = time / (60 * 60);
            return (day) + " h";
        } else {
            long day = time / 60;
            return (day) + " min";
        }
    }

    public static void AddAvgKey(WeightInfo weightInfo) {
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        // Measured time is stored in seconds, hence the multiplication.
        cal.setTimeInMillis(weightInfo.getMeasured_time() * 1000);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        // For example, a late-December day reported as week 1 becomes week 53, and its key keeps
        // that December's year.
        if (month >= 11 && week <= 1) {
            //年底的日期被算作下一年的第1周时，接在本年第52周之后
            week = 52 + week;
        }
        LogUtil.logV("周", week + "  ");


        // The key is the year, a slash and the unpadded week number, so week 5 gives a key ending
        // in /5.
        weightInfo.setWeek(String.valueOf(year).concat("/").concat(String.valueOf(week)));
        // Months below 10 get a leading zero, so March gives 03 followed by a slash and the year;
        // this MM/yyyy form is what displayMonthKeyByCountry parses.
        if ((month < 10)) {
            weightInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            weightInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }

        weightInfo.setYear(String.valueOf(year));
    }

    /**
     * Sets only month and year keys, in the same formats as AddAvgKey; no week key is written.
     */
    public static void addRulerAvgKey(BustInfo rulerInfo) {
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.setTimeInMillis(rulerInfo.getMeasured_time() * 1000);
        cal.get(Calendar.WEEK_OF_YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        if ((month < 10)) {
            rulerInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            rulerInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }

        rulerInfo.setYear(String.valueOf(year));
    }


    public static void AddMonthKeyForHeight(HeightInfo heightInfo) {
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.setTimeInMillis(heightInfo.getMeasured_time() * 1000);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        // Written through setYearKey, while the other entities in this class use setYear.
        heightInfo.setYearKey(String.valueOf(year));

        if ((month < 10)) {
            heightInfo.setMonth("0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year)));
        } else {
            heightInfo.setMonth(String.valueOf(month).concat("/").concat(String.valueOf(year)));
        }
    }

    /**
     * 按月显示的时候判斷显示的格式
     */
    public static String displayMonthKeyByCountry(String language, String keyText) {

        // Swaps the two halves of an MM/yyyy key, so a March key becomes the year, a slash, then
        // 03; keyText must contain a slash or reading strings[1] throws.
        if (language.contains("ko") || "zh_hans".equals(language) || language.equals("ja")) {
            String[] strings = keyText.split("/");

            return strings[1].concat("/").concat(strings[0]);
        }

        if (language.contains("en")) {
            long l = 0;

            try {
                // If parsing throws, l stays 0 and the month of time 0 is formatted instead.
                l = TimeUtils.string2Millis(keyText, new SimpleDateFormat("MM/yyyy"));
            } catch (Exception e) {
            }
            return TimeUtils.millis2String(l, new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH));
        }
        // Every other language shows the stored MM/yyyy key unchanged.
        return keyText;
    }

    /**
     * 按周显示时，根据语种格式化一周的开始和结束日期（dd/MM）
     */
    public static String displayWeekKey(String begin, String end, String language) {

        // Both bounds arrive as dd/MM and are each flipped to MM/dd, so 30/03 and 05/04 become
        // 03/30-04/05.
        if ("ko".equals(language) || "zh_hans".equals(language) || language.equals("ja")) {
            String[] strings = begin.split("/");
            String[] endStrings = end.split("/");
            return strings[1].concat("/").concat(strings[0]) + "-" + endStrings[1].concat("/").concat(endStrings[0]);
        }
        if (language.contains("en")) {
            long endMillis = 0;
            long beginMillis = 0;
            try {
                // Parsed without a year, so only the month and day of each bound matter below.
                beginMillis = TimeUtils.string2Millis(begin, new SimpleDateFormat("dd/MM"));
                endMillis = TimeUtils.string2Millis(end, new SimpleDateFormat("dd/MM"));
            } catch (Exception e) {
            }
            String beginResult = TimeUtils.millis2String(beginMillis, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String endResult = TimeUtils.millis2String(endMillis, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String beginMonths = TimeUtils.millis2String(beginMillis, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String endMonths = TimeUtils.millis2String(endMillis, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String beginDays = TimeUtils.millis2String(beginMillis, new SimpleDateFormat("d", Locale.ENGLISH));
            String endDays = TimeUtils.millis2String(endMillis, new SimpleDateFormat("d", Locale.ENGLISH));

            // Within one month the month name appears once, as in Mar.3-9; across months both
            // sides keep it, as in Mar.30-Apr.5.
            if (beginMonths.equals(endMonths)) {
                return beginMonths.concat(".").concat(beginDays).concat("-").concat(endDays);
            } else {
                return beginResult.concat("-").concat(endResult);
            }

        }

        // Other languages join the raw dd/MM bounds with a dash.
        return begin.concat("-").concat(end);
    }

    /**
     * 依据年和周返回该周第一天，格式为 日/月
     */

    public static String getStartDayOfWeekNo(int year, int weekNo) {
        LogUtil.logV("周开始显示", year + " 第" + weekNo + "周");

        // The calendar already has Sunday as its day of week, so setting the week number resolves
        // to that week's Sunday in the given year.
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);


        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;//月份从0开始，需要+一

        // Both parts are zero-padded, so day 3 of month 9 gives 03/09.
        String dayResult = addZeroBlowTen(dayOfMonth);
        String monthResult = addZeroBlowTen(month);
        LogUtil.logV("周开始显示", dayResult + monthResult);
        return dayResult.concat("/").concat(monthResult);
    }

    public static String getEndDayOfWeekNo(int year, int weekNo) {
        LogUtil.logV("周结束显示", year + " 第" + weekNo + "周");
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        // Adding 6 days to the Sunday gives that week's Saturday; add carries over month and year
        // ends, so a week starting 30/03 ends 05/04.
        cal.add(Calendar.DAY_OF_WEEK, 6);

        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;//月份从0开始，需要+一


        String dayResult = addZeroBlowTen(dayOfMonth);
        String monthResult = addZeroBlowTen(month);
        LogUtil.logV("周开始结束", dayResult + monthResult);
        return dayResult.concat("/").concat(monthResult);
    }

    @NonNull
    public static Calendar getCalendarFormYear(int year) {
        // Starts from the current moment and overwrites only day of week and year; the week number
        // the caller sets next decides the final date.
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.YEAR, year);

        return cal;
    }

    /**
     * 大于等于10的数 返回不变 //小于10 加0
     */
    public static String addZeroBlowTen(int dayOfMonth) {
        String dayResult;
        // Pads single digits to a fixed width for dd and MM, so 7 becomes 07 and 12 stays 12.
        if (dayOfMonth < 10) {
            dayResult = "0".concat(String.valueOf(dayOfMonth));
        } else {
            dayResult = String.valueOf(dayOfMonth);
        }
        return dayResult;
    }
}
