package com.micro.player.service;

/**
 * The native DRM decoder: a local HTTP proxy on 127.0.0.1:port that the player reads decrypted
 * streams from.
 */
public class DrmService {

	/** Port of the local proxy, set by startService. */
	public static int port;

	public static native boolean startService(String logFile);

	public static native boolean initDrmdecoder(String logFile);
}
