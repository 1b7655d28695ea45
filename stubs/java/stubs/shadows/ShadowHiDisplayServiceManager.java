/*
 * Stand-in registration of the box's "HiDisplay" display service: ServiceManager.getService
 * ("HiDisplay") gives the HiDisplayService stand-in (one per sandbox, kept across calls so the
 * settings stay); every other name is answered as Robolectric's ServiceManager answers it.
 */
package stubs.shadows;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowHiDisplayServiceManager extends ShadowServiceManager {

    public static final String HI_DISPLAY = "HiDisplay";

    private static HiDisplayService hiDisplay;

    @Implementation
    protected static synchronized IBinder getService(String name) {
        if (HI_DISPLAY.equals(name)) {
            if (hiDisplay == null) {
                hiDisplay = new HiDisplayService();
            }
            return hiDisplay;
        }
        return ShadowServiceManager.getService(name);
    }

    @Resetter
    public static synchronized void reset() {
        hiDisplay = null;
        ShadowServiceManager.reset();
    }
}
