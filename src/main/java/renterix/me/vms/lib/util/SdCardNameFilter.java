/*
 * Accepts entry names that, lowercased, contain "ext", "sd", "card", "udisk" or "usb", except
 * exactly "sdcard"; the parent File is not examined. "extSdCard" and "sdcard1" pass, "SDCARD" does
 * not.
 */
package renterix.me.vms.lib.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

final class SdCardNameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        String lower = name.toLowerCase(Locale.US);

        return (lower.contains("ext") || lower.contains("sd") || lower.contains("card") ||
                lower.contains("udisk") || lower.contains("usb")) && !lower.equals("sdcard");
    }
}
