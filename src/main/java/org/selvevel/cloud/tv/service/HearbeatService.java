/*
 * Sticky service that starts HeartbeatRunnable on a new thread when created and exposes a
 * HeartbeatStateListener as its binder. The clean action resets the elapsed time, failure count,
 * last status and token. onDestroy and stopRunning both clear the running flag.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HearbeatService extends Service {

	int lastStatus = 0;

	int failCount = 0;
	String lastToken;
	int elapsedTime;

	/**
	 * Volatile so that a clear made on one thread is seen by others, such as the thread started in
	 * onCreate.
	 */
	volatile boolean running;

	private UploadInfoStub binder = new HeartbeatStateListener(this);

	/** Stops the heartbeat loop; always returns false. */
	static boolean stopRunning(HearbeatService service) {
		service.running = false;
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		new Thread(new HeartbeatRunnable(this)).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
			String action = intent.getAction();
			if("action.clean".equals(action)){
				elapsedTime = 0;
				failCount = 0;
				lastStatus = 0;
				lastToken = null;
			}
		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

}
