/*
 * Static logger writing to Android Log under tag VmsLib at priority 4 (Log.INFO); setEnabled turns
 * all output on or off.
 */
package org.selvevel.log;

import android.util.Log;

public final class VmsLog {
    private static volatile boolean active = true;
    private static String tag = "VmsLib";
    private static volatile boolean enabled = true;
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String msg, Object... args) {
        if (!enabled) {
            return;
        }
        int at = 4;
        // With no args, msg is printed unformatted, so % characters in it need no escaping.
        if (args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.println(at, tag, msg);
    }
}
