/*
 * Stand-in for the logger of the native library vidonutils-jni (org.selvevel.libvdmlog.VDMLog): it
 * writes the app's log lines to the log file init names (logPath + appName + ".log"), one line per
 * message with time and level, skipping levels below the one set.
 */
package stubs.shadows;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.selvevel.libvdmlog.VDMLog;

@Implements(VDMLog.class)
public class ShadowVDMLog {

    private static final String[] LEVELS = {"DEBUG", "INFO", "WARN", "ERROR", "FATAL"};

    private static String file;
    private static int level;
    private static int loggers;

    @Resetter
    public static synchronized void reset() {
        file = null;
        level = 0;
        loggers = 0;
    }

    /** The file the log lines go to, or null before init. */
    public static synchronized String getLogFile() {
        return file;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized int createVDMLoger() {
        return ++loggers;
    }

    @Implementation
    protected static synchronized boolean init(String appName, String logPath, int loger) {
        if (appName == null || logPath == null) {
            return false;
        }
        file = logPath + appName + ".log";
        return true;
    }

    @Implementation
    protected static synchronized void log(int lvl, String message, int loger) {
        if (file == null || lvl < level) {
            return;
        }
        String name = lvl >= 0 && lvl < LEVELS.length ? LEVELS[lvl] : String.valueOf(lvl);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        FileWriter out = null;
        try {
            out = new FileWriter(file, true);
            out.write(time + " [" + name + "] " + message + "\n");
        } catch (IOException e) {
            // a log line that cannot be written is dropped, as the library does
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Implementation
    protected static synchronized void setLogLevel(int lvl, int loger) {
        level = lvl;
    }
}
