/*
 * Server side of casting, registered as the native remote handler. startServer and stopServer open
 * and close the native server. Incoming messages are queued on the shared EventManagerThread as
 * PlayToServerRunnable tasks tagged with the client id. sendResponse replies to one client and
 * sendAllMessage to all of them. A native server stop is passed on to the listener.
 */
package org.selvevel.lib.playto;

import android.app.Instrumentation;
import android.content.Context;
import android.media.AudioManager;

import org.selvevel.playcontrol.JNIRenterixPlayControl;

import renterix.me.vms.lib.util.LogUtil;

public class PlayToServerController extends AbstractServer implements JNIRenterixPlayControl.JNIRemoteHandler{


    private static PlayToServerController instance = null;
    private EventManagerThread messageDispatcher;
	boolean enabled = false;
	Instrumentation instrumentation = new Instrumentation();

	public Context context;
	public AudioManager audioManager;

	/**
	 * A null response sends nothing and logs nothing.
	 */
	static void sendResponse(String response, int clientId) {

		if (response != null) {
			JNIRenterixPlayControl.sendMsg(clientId, response);

			LogUtil.info("PlayToServerController sendMsg response" + response);
		}
	}

	private PlayToServerController() {
        messageDispatcher = EventManagerThread.getInstance();
    }

	/**
	 * Created on first call. clearInstance drops it, so the next call builds a new controller with
	 * fresh state.
	 */
	public static PlayToServerController getInstance(){
		if(instance == null){
			LogUtil.info("init PlayToServerController");
			instance = new PlayToServerController();
		}
		return instance;
	}

	public final void startServer(String obj) {

		// Only success is logged. A failed start leaves no log entry here.
		if (JNIRenterixPlayControl.startRemoteServer(obj, this)) {
			// 启动服务成功
            LogUtil.info("PlayToServerController startPlayToServer ok");

		}
	}

	public final void stopServer() {
		// messageSink is cleared before the native server is stopped.
		this.messageSink = null;
		JNIRenterixPlayControl.stopRemoteServer(this);

		LogUtil.info("PlayToServerController stopPlayToServer ok");
	}

	@Override
	public boolean OnMessage(int clientId, String message, int extra) {

		LogUtil.info("PlayToServerController OnMessage "+message);
		
		if (messageDispatcher != null) {

			messageDispatcher.post(new PlayToServerRunnable(this, message,
					clientId));

		}

		return true;
	}

	@Override
	public void OnConnect(int clientId) {


	}

	@Override
	public void OnStopClient(int id) {

		return;
	}

	@Override
	public void OnStopServer() {

		if (listener != null) {

			listener.invoke();

		}
	}

	@Override
	public boolean OnServerBroken(int id, String ip, int port) {
		
		LogUtil.info("PlayToServerController OnServerBroken "+ip);

		return true;
	}

	@Override
	public final void sendAllMessage(String msg) {
		
		LogUtil.info("PlayToServerController setAllMsg "+msg);

		JNIRenterixPlayControl.sendAllMsg(msg);
	}


	@Override
	public final void setEnabled(boolean enable) {

		this.enabled = enable;

	}
	@Override
	public final void reset() {

		// Also clears listener and enabled, which AbstractPlayTo.reset does not touch.
		super.reset();

		this.listener = null;
		this.enabled = false;
	}

	public static void clearInstance() {
		instance = null;
	}
}
