/*
 * Same rule as SdCardNameFilter, used when scanning storage parents: lowercase names containing
 * ext, sd, card, udisk or usb pass unless equal to "sdcard", so "usbotg" passes and "SdCard"
 * fails.
 */
package renterix.me.vms.lib.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

final class StorageDirNameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        String lower = name.toLowerCase(Locale.US);

        return (lower.contains("ext") || lower.contains("sd") || lower.contains("card") ||
                lower.contains("udisk") || lower.contains("usb")) && !lower.equals("sdcard");
    }
}
