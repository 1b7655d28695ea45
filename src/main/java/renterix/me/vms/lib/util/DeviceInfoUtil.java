package renterix.me.vms.lib.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The box's device id, the Android id the system gives the device.
 */
public final class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
