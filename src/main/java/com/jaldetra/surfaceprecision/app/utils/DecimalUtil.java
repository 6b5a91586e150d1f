/*
 * Rounds half-up to two or one decimals by scaling, calling Math.round and scaling back. It also
 * rounds a weight up to an integer and, above 10, up to the next multiple of ten.
 */
package com.jaldetra.surfaceprecision.app.utils;

public class DecimalUtil {

    /**
     * 四舍五入保留后2位小数
     */
    public static double formatDouble2(double d) {
        // For example, 1.236 becomes 123.6, which rounds to 124 and gives 1.24.
        return (double) Math.round(d * 100) / 100;
    }

    /**
     * 四舍五入保留后1位小数
     */
    public static double formatDouble1(double d) {
        return (double) Math.round(d * 10) / 10;
    }

    /**
     * 向上取整到10的倍数（不大于10时只向上取整）
     */
    public static float dvide10(double weight) {

        // For example, 23.2 gives ceil 24, which steps up to 30, while 9.1 gives 10 directly.
        int dvideResult = (int) Math.ceil(weight);
        if (weight <= 10) {
            return dvideResult;
        } else {
            boolean isOdd = true;
            while (isOdd) {
                if (dvideResult % 10 == 0) {
                    isOdd = false;
                } else {
                    dvideResult++;
                }
            }
            return dvideResult;
        }
    }
}
