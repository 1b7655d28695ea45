/*
 * Mutable holder for a named media entry's count, index and visibility flag.
 */
package org.selvevel.cloud.tv.domain;

public final class MediaInfo {
	public String name;
	public int count;
	public int index;

	public boolean visible;

}
