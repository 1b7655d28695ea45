package org.selvevel.libvdmtest;

/**
 * Network speed test of the native library against the media server's vtx port.
 */
public class VDMTestUtils {

	/**
	 * Progress of a test. type: 0 create start, 1 create failed, 2 timeout, 3 disconnect,
	 * 4 connected, 5 progress, 6 end; speeds in KB/s.
	 */
	public interface RenterixTestHandler {
		void networkSpeedCallback(float speed, float avgSpeed, int type);
	}

	public static native void init(String libName);

	public static native void setNetConfig(String ip, int port, RenterixTestHandler handler);

	public static native void connectVtxServer();

	public static native void disconnectVtxServer();
}
