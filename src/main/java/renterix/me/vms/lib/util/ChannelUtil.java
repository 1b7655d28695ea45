package renterix.me.vms.lib.util;

import android.content.Context;
import android.os.SystemProperties;

/**
 * The box's sales channel (for example "yingbaYB3Foot" or "yingbaYBFoot"), which the box carries
 * in the system property renterix.box.channel; empty when the property is not set.
 */
public final class ChannelUtil {

    public static final String CHANNEL_PROPERTY = "renterix.box.channel";

    public static String getChannel(Context context) {
        return SystemProperties.get(CHANNEL_PROPERTY, "");
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }
}
