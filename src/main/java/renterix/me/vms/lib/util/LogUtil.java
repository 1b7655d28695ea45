/*
 * Wraps android.util.Log under one tag, with global switches for all output and for debug output.
 */
package renterix.me.vms.lib.util;

import android.util.Log;

public final class LogUtil {

    private static String tag = "VmsLib";

    private static volatile boolean logEnabled = true;

    private static volatile boolean debugEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Emits only when debugEnabled is true, and it starts false.
     */
    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, msg, args);
        }
    }

    public static void info(String msg, Object... args) {
        log(Log.INFO, msg, args);
    }

    public static void error(String msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    private static void log(int level, String msg, Object... args) {
        if (logEnabled) {
            // Messages are formatted only when arguments are given, so a bare message containing %
            // is printed literally.
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.println(level, tag, msg);
        }
    }
}
