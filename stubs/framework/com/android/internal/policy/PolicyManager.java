package com.android.internal.policy;

import android.content.Context;
import android.view.Window;

/**
 * Stand-in for the device framework's com.android.internal.policy.PolicyManager (Android 5.1 and
 * older). The overlay views (MarqueeTextDialog, PlayCountDownDialog, PlayErrorDialog, the media
 * controllers) look it up by reflection to build a window of their own; newer frameworks dropped
 * the class but still have the PhoneWindow it made.
 */
public final class PolicyManager {
    public static Window makeNewWindow(Context context) {
        return new PhoneWindow(context);
    }
}
