/*
 * Wraps the binder service registered as HiDisplay in a few query and setting calls that do not
 * throw. The constructor looks the service up once and keeps the interface in manager. Each method
 * then forwards to one manager call and turns any exception into -1, or into null for the Rect. If
 * the service is not registered, asInterface returns null, so each later call throws a
 * NullPointerException that the catch turns into the same failure value.
 */
package com.selnelor.display.proxy;

import android.graphics.Rect;
import android.os.ServiceManager;

public class HiDisplayClient {

    private static String TAG = "DisplayManagerClient";

    private HiDisplayManager manager = null;

    public HiDisplayClient() {
        manager = HiDisplayManagerStub.asInterface(ServiceManager.getService("HiDisplay"));
    }

    /**
     * Forwards destination to the service's getSaturationLevel. A real result of -1 cannot be told
     * apart from a failed call.
     */
    public final int getDisplayParam(int destination) {
        int ret;
        try {
            ret = manager.getSaturationLevel(destination);
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final int getDisplayStatus() {
        int ret;
        try {
            ret = manager.getSaturation();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final int setDisplayRegion(int x, int y, int width, int height) {
        int ret;
        try {
            ret = manager.setDisplayRegion(x, y, width, height);
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final Rect getDisplayRect() {
        Rect ret;
        try {
            ret = manager.getDisplayRect();
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    public final int getDisplayMode() {
        int ret;
        try {
            // Asks the service for getRefreshRateLevel with a fixed argument of 0.
            ret = manager.getRefreshRateLevel(0);
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final int getDisplayCount() {
        int ret;
        try {
            ret = manager.getDisplayCount();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final int getDisplayFlags() {
        int ret;
        try {
            ret = manager.getDisplayFlags();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public final int getDisplayDeviceType() {
        int ret;
        try {
            ret = manager.getDeviceId();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

}
