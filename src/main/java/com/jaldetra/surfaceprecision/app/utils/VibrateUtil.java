/*
 * Thin wrappers over the system Vibrator service for a single pulse, a timed pattern and
 * cancelling. Each call looks the service up again from the given activity, so nothing is kept
 * between calls.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    /**
     * 震动一次 单位毫秒
     */
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 以指定的模式震动
     *
     * @param pattern  用于设置一个震动的模式 数组中数字的意义依次是[等待时间，震动时间，等待时间，震动时间……]
     * @param repeat   表示从pattern的指定下标开始重复，-1则不重复，0则一直重复
     */
    public static void vibrate(Activity activity, long[] pattern, int repeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    /**
     * 取消震动
     */
    public static void virateCancle(Activity activity) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Stops a single pulse or a repeating pattern started through either vibrate method.
        vib.cancel();
    }
}
