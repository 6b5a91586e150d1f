/*
 * Forwards verbose messages to xlog's Log.v with the tag and text unchanged.
 */
package com.jaldetra.surfaceprecision.app.utils;

import com.tencent.mars.xlog.Log;

public class LogUtil {
    public static void logV(String s, String s1) {
        Log.v(s,s1);
    }
}
