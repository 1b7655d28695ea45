package renterix.me.vms.lib.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screen size and density. The scale is the display density (1.0 on a 720p box, 1.5 on a
 * 1080p one).
 */
public final class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float getScreenScale(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static float getScaleRatio(Activity activity) {
        return getScreenScale(activity);
    }
}
