package org.selvevel.cloud.tv.domain;

public final class MediaInfo {
	public String title;
	public int duration;
	public int size;

	public boolean watched;

}
