package org.selvevel.playcontrol;

/**
 * Play-to transport of the native library: a message server that remote clients connect to, and
 * the client side of the same link. Messages are JSON-RPC texts; each connected peer has an id.
 */
public class JNIRenterixPlayControl {

	/**
	 * Callbacks of the transport, called from its own thread.
	 */
	public interface JNIRemoteHandler {
		boolean OnMessage(int id, String json, int extra);

		void OnConnect(int id);

		void OnStopClient(int id);

		void OnStopServer();

		boolean OnServerBroken(int id, String ip, int port);
	}

	public static native void init(String logDir, String name, int flags);

	public static native void deInit();

	/** The address the server listens on, as "ip:port". */
	public static native String getIfCfg();

	public static native boolean startRemoteServer(String name, JNIRemoteHandler handler);

	public static native void stopRemoteServer(JNIRemoteHandler handler);

	public static native void sendMsg(int id, String msg);

	public static native void sendAllMsg(String msg);

	public static native void stopRemoteClient(JNIRemoteHandler handler, int id);
}
