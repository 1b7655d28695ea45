/*
 * Stand-in registration of the box vendor's system services: Context.getSystemService answers
 * "system_write" with the android.app.SystemWriteManager stand-in and "mbox_outputmode_service"
 * with the android.app.MboxOutputModeManager stand-in (stubs/framework), as the box's framework
 * does; every other name is answered as Robolectric's ContextImpl answers it. A second bind of a
 * connection that is still bound connects once, as on the device.
 */
package stubs.shadows;

import android.app.MboxOutputModeManager;
import android.app.SystemWriteManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowVendorServicesContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected Object getSystemService(String name) {
        if ("system_write".equals(name)) {
            return new SystemWriteManager();
        }
        if ("mbox_outputmode_service".equals(name)) {
            return new MboxOutputModeManager();
        }
        return super.getSystemService(name);
    }

    /**
     * As on the device, a connection bound again while still bound gets no second
     * onServiceConnected (one unbindService undoes both binds).
     */
    @Implementation
    @Override
    protected boolean bindService(android.content.Intent intent, android.content.ServiceConnection conn, int flags) {
        if (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getBoundServiceConnections().contains(conn)) {
            return true;
        }
        return super.bindService(intent, conn, flags);
    }
}
