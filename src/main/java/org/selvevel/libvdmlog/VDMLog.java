/*
 * Thin wrapper over a native logger: initLogger creates a native handle and initialises it. Writes
 * and level changes are silently skipped while the handle is 0.
 */
package org.selvevel.libvdmlog;

public class VDMLog {

    static {
        // If this library fails to load, the class cannot initialise and every later use of it
        // throws.
        System.loadLibrary("vidonutils-jni");
    }

    private static int handle;

    public static boolean initLogger(String logPath, String appName) {
        handle = createVDMLoger();
        boolean ret = false;
        if (handle != 0) {
            ret = VDMLog.init(appName, logPath, handle);
        }
        return ret;
    }

    public static void writeLog(int level, String message) {
        if (handle != 0) {
            log(level, message, handle);
        }
    }

    public static void setDefaultLogLevel() {
        if (handle != 0) {
            setLogLevel(1, handle);
        }
    }

    private static native int createVDMLoger();

    private static native boolean init(String appName, String logPath, int loger);

    private static native void log(int level, String message, int loger);

    private static native void setLogLevel(int level, int loger);

}
