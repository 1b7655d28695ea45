/*
 * Produces a color int from an HSV hue, from a color resource, or from a random pick among six
 * preset strings, in that order of preference.
 */
package renterix.me.vms.lib.util;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

public final class ColorUtil {
    private static String[] PRESET_COLORS = {
            "#ccef7428",
            "#ccd85d5a",
            "#ccb9466d",
            "#ccd59c1a",
            "#cc1a91cc",
            "#cc224b8f"
    };

    public static int getRandomColor(Context context, int specified) {
        // Saturation, value and alpha are fixed; passing -1 as specified gives one of the random
        // presets.
        return resolveColor(context, specified, 0.8f, 0.6f, 0xCC, -1);
    }

    public static int resolveColor(Context context, int hue,
                                   float saturation, float value,
                                   int alpha, int presetColorRes) {
        // -1 marks both an absent hue and an absent preset resource.
        if (hue != -1) {
            try {
                return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int color;
        if (presetColorRes != -1) {
            color = context.getResources().getColor(presetColorRes);
        } else {
            Random random = new Random();
            // The bound 6 matches the six preset entries.
            int index = random.nextInt(6);
            color = Color.parseColor(PRESET_COLORS[index]);
        }
        return color;
    }
}
