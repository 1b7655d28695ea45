/*
 * Compares version strings by splitting them into runs of digits, kept as Integers, and runs of
 * other characters, kept as StringBuffers, then comparing the two lists run by run. compareTo
 * casts its argument, so a non-Version argument throws ClassCastException.
 */
package renterix.me.vms.lib.util;

import java.util.ArrayList;
import java.util.List;

public final class Version implements Comparable<Object> {

	private final String version;
	private List<Object> parts;

	@Override
	public final int compareTo(final Object that) {
		return this.compareVersions((Version) that);
	}

	public Version(final String version) {
		this.version = version;
		this.parseParts();
	}

	private void parseParts() {
		parts = new ArrayList<Object>();

		int num = 0;
		StringBuffer chunk = new StringBuffer();

		for (int i = 0; i < version.length(); i++) {
			char c = version.charAt(i);
			if (c > 47 && c < 58) {
				if (chunk.length() != 0) {
					parts.add(chunk);
					chunk = new StringBuffer();
				}
				// A run whose value is zero is never stored. For example, "1.0" parses to [1,
				// "."], because the trailing 0 leaves num at zero.
				num = num * 10 + (c - 48);
			} else {
				if (num != 0) { // reset the number
					parts.add(num);
					num = 0;
				}
				chunk.append((char) c);
			}
		}

		if (chunk.length() != 0) {
			parts.add(chunk);
			chunk = new StringBuffer();
		} else if (num != 0) {
			parts.add(num);
			num = 0;
		}
	}

	public final int compareVersions(final Version version) {
		final int positionCount = Math.min(parts.size(),
				version.parts.size());

		if (positionCount > 0) {
			for (int i = 0; i < positionCount; i++) {
				final Object part1 = parts.get(i);
				final Object part2 = version.parts.get(i);

				int result;
				// Two numeric runs compare by value, so "1.2" against "1.10" gives 2 - 10 = -8.
				// Mixed or text runs compare as strings.
				if (part1 instanceof Integer && part2 instanceof Integer) {
					result = ((Integer) part1) - ((Integer) part2);
				} else {
					result = part1.toString().compareTo(part2.toString());
				}
				if (result != 0) {
					return result;
				}
			}
		}

		// When all shared positions tie, the full original strings decide.
		return this.version.compareTo(version.version);
	}
}
