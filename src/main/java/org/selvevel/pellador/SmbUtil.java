package org.selvevel.pellador;

import java.util.List;

/**
 * SMB browsing of the native library.
 */
public class SmbUtil {

	public static class SmbItem {
		public String name;
		public String domain;
	}

	public static native void init();

	public static native void unInit();

	/** Lists url into items: 0 done, 2 busy (try again), other values failed. */
	public static native int getDirectory(String url, List<SmbItem> items);
}
