package org.selvevel.cloud.tv.domain;

/**
 * The current audio track of the player: its name, index and the number of tracks.
 */
public final class AudioTrackInfo {
	public String name;
	public int index;
	public int count;
}
