/*
 * Client side of a cast session, registered as the native remote handler. Native callbacks come in
 * through OnMessage, OnConnect and OnServerBroken. Messages are queued on the shared
 * EventManagerThread for PlayToClientRunnable, a connection records the peer id, and a broken link
 * stops that peer. disconnect resets the session fields to their unset values and closes the
 * current peer.
 */
package org.selvevel.lib.playto;

import org.selvevel.playcontrol.JNIRenterixPlayControl;

import renterix.me.vms.lib.util.LogUtil;

public class PlayToClientController extends
		AbstractClient implements JNIRenterixPlayControl.JNIRemoteHandler {


	private static PlayToClientController instance = null;

    //客户端peerId
	private int peerId = 0;

	/**
	 * Numeric fields use -1 for unset and strings use null. The constructor and disconnect both
	 * restore these values and set playSpeed back to 1.
	 */
	int serverIndex = -1;

	private String serverAddress = null;

	int serverPort = -1;

	String sessionTag = null;

	private String deviceName = null;

	String mediaTitle = null;

	String mediaPath = null;

	private boolean playing = false;

	int volumeLevel = -1;

	int positionTime = -1;

	int durationTime = -1;

	String mediaExtra = null;

	private String mediaType = null;

	String mediaUrl = null;

	String pendingMessage;
	private int playSpeed = 1;
	private int audioTrack = -1;
	private EventManagerThread messageDispatcher;




    /**
     * 单例模式实例化
     */
	private PlayToClientController() {
		serverIndex = -1;
		serverAddress = null;
		serverPort = -1;
		sessionTag = null;
		deviceName = null;
		mediaTitle = null;
		mediaPath = null;
		playing = false;
		volumeLevel = -1;
		positionTime = -1;
		durationTime = -1;
		mediaExtra = null;
		mediaType = null;
		mediaUrl = null;
		pendingMessage = null;
		peerId = 0;
        playSpeed = 1;
        audioTrack = -1;
		messageDispatcher = EventManagerThread.getInstance();
	}

	@Override
    public boolean OnMessage(int param1, String message, int param3) {

		LogUtil.info("msg "+message);
		
		
		if (messageDispatcher != null) {
			// The message is handed to the dispatcher queue, so the native callback returns at
			// once. If there is no dispatcher, the message is dropped but true is still returned.
			messageDispatcher.post(new PlayToClientRunnable(this,
                    message));//加入到队列
		}
		
		return true;
	}

    /**
     * 客户端和服务端连接回调
     * @param peer 对应的client
     */
	@Override
	public void OnConnect(int peer) {

		LogUtil.error("PlayToClientController OnConnect mPeer" + peer);

		// A peer of 0 leaves peerId unchanged. Any other id becomes the current peer, and
		// messageSink, if set, gets onStartPlay(null).
		if (peer == 0) {
			if (controller != null) {
			}

		} else {

			peerId = peer;
			if (messageSink != null) {
				messageSink.onStartPlay(null);
			}
		}

	}

	@Override
	public void OnStopClient(int id) {

		return;

	}

	@Override
	public void OnStopServer() {
		return;
	}

    /**
     * @param peer 对应得client
     * @param ip 服务端ip
     * @param port 服务端端口
     * @return
     */
	@Override
	public boolean OnServerBroken(int peer, String ip, int port) {

		// Only peerId and serverIndex are reset here. The other session fields keep their values
		// until disconnect.
		JNIRenterixPlayControl.stopRemoteClient(this, peer);

		LogUtil.error("OnServerBroken ip" + ip + " port " + port + "p" + peer);

		peerId = 0;
		serverIndex = -1;

		if (controller != null) {

		}

		return false;
	}

    /**
     * 清理资源，停止投屏会话时，杀掉会话连接
     */
	public final void disconnect() {

		// While disconnectLocked is true, disconnect does nothing, so the fields and the native
		// peer stay as they are.
		if (disconnectLocked) {
			return;
		}

		serverIndex = -1;
		serverPort = -1;
		serverAddress = null;
		mediaTitle = null;
		mediaPath = null;
		sessionTag = null;
		deviceName = null;
		playing = false;
		volumeLevel = -1;
		positionTime = -1;
		durationTime = -1;
		mediaExtra = null;
		mediaType = null;
		mediaUrl = null;
		pendingMessage = null;
        playSpeed = 1;
        audioTrack = -1;
		
		LogUtil.error("disConnect"+peerId);

		// Must run before peerId is set to zero, because the native stop is addressed by the
		// current peer id.
		JNIRenterixPlayControl.stopRemoteClient(this, peerId);

		peerId = 0;
		
		LogUtil.error("disConnect");

	}

	public boolean disconnectLocked = false;


}
