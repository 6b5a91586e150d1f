// Stand-in for mars xlog's Xlog appender (not served here; its native library is not available):
// writes the lines, as plain text, to <logDir>/<namePrefix>_<yyyyMMdd>.xlog, one file per day,
// and to android.util.Log while the console log is open. Encryption (pubKey) and the mmap cache
// (cacheDir) are not done; each line is written through at once, whatever the mode.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String LEVELS = "VDIWE";
    private static int sLevel;
    private static File sLogDir;
    private static String sNamePrefix;
    private static volatile boolean sConsoleLogOpen = true;
    private static Writer sWriter;
    private static String sWriterDay;

    /** level: 0 verbose .. 4 error, lines below it are dropped. */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        synchronized (Xlog.class) {
            closeWriter();
            sLevel = level;
            sLogDir = new File(logDir);
            sLogDir.mkdirs();
            sNamePrefix = namePrefix;
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        int level = priority - android.util.Log.VERBOSE;
        if (level < sLevel) return;
        if (sConsoleLogOpen) android.util.Log.println(priority, tag, msg);
        synchronized (Xlog.class) {
            if (sLogDir == null) return;
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            try {
                if (!day.equals(sWriterDay)) {
                    closeWriter();
                    File file = new File(sLogDir, sNamePrefix + "_" + day + ".xlog");
                    sWriter = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                    sWriterDay = day;
                }
                sWriter.write("[" + LEVELS.charAt(Math.min(level, 4)) + "]["
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                        + tag + "] " + msg + "\n");
                sWriter.flush();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write to " + sLogDir, e);
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            try {
                if (sWriter != null) sWriter.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
            sLogDir = null;
        }
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
        }
        sWriter = null;
        sWriterDay = null;
    }
}
