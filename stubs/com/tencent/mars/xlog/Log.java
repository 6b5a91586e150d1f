// Stand-in for mars xlog's Log (not served here): lines go to the LogImp when one is set (Xlog
// writes them to files), otherwise to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    /** Receives every line once set; priority is android.util.Log's (VERBOSE..ERROR). */
    public interface LogImp {
        void log(int priority, String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) imp.appenderClose();
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) imp.appenderFlush(isSync);
    }

    public static void v(String tag, String msg) {
        log(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(android.util.Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(android.util.Log.ERROR, tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        log(android.util.Log.INFO, tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        return format == null || args == null || args.length == 0 ? format : String.format(format, args);
    }

    private static void log(int priority, String tag, String msg) {
        if (msg == null) msg = "null";
        LogImp imp = logImp;
        if (imp != null) imp.log(priority, tag, msg);
        else android.util.Log.println(priority, tag, msg);
    }
}
