/*
 * Formats durations as clock strings and joins string lists with a separator. Millisecond input is
 * cut down to whole seconds and then handled by the seconds formatter.
 */
package renterix.me.vms.lib.util;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * 格式工具类
 *
 */
@SuppressLint("DefaultLocale")
public final class FormatUtils {
	public static String formatMillis(final long millis) {
		return formatSeconds((int) (millis / 1000));
	}

	public static String formatSeconds(final int seconds) {
		final int second = seconds % 60;
		final int minute = (seconds / 60) % 60;
		final int hour = seconds / 3600;

		// Hours appear only when non-zero and do not wrap at 24. For example, 3725 seconds gives
		// hour 1, minute 2 and second 5, shown as "1:02:05", while 125 seconds gives "2:05".
		if (hour > 0) {
			return String.format("%01d:%02d:%02d", hour, minute, second);
		} else {
			return String.format("%01d:%02d", minute, second);
		}
	}

	public static String joinStrings(final String deviders,
			final List<String> array) {
		final StringBuilder sb = new StringBuilder();
		for (final String device : array) {
			if (sb.length() > 0) {
				sb.append(deviders);
			}
			sb.append(device);
		}
		return sb.toString();
	}
}
