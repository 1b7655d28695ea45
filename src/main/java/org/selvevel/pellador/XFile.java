package org.selvevel.pellador;

/**
 * A file reached through the native network-file library (the scheme is given at creation, e.g.
 * "nfs://").
 */
public class XFile {

	public static class FileInfo {
		public long fileSize;
	}

	private final String url;

	public XFile(String url) {
		this.url = url;
	}

	public native boolean open(String path);

	/** Up to size bytes; null at the end or on error. */
	public native byte[] read(int size);

	public native void release();

	public native boolean getFileInfo(String path, FileInfo info);
}
