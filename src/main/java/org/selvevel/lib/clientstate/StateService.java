/*
 * Background service that owns the client state polling loop. onCreate starts a dedicated
 * HandlerThread and builds a handler on its looper. Each start command records the client IP and
 * restarts StatePollTask on that handler. onDestroy cancels the task and quits the looper.
 */
package org.selvevel.lib.clientstate;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.util.LogUtil;

public class StateService extends Service {

    StateHandler handler;
    private Looper looper;
    /**
     * Set by each start command and read by StatePollTask on the handler thread. Null or empty
     * means the local IP is used.
     */
    String clientIp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final HandlerThread handlerThread = new HandlerThread("StateService");
        handlerThread.start();

        this.looper = handlerThread.getLooper();

        handler = new StateHandler(this, looper);

        LogUtil.info("StateService onCreate");
        VDMLog.writeLog(1, "StateService onCreate ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            this.clientIp = intent.getStringExtra("ext.clientip");
            // A poll already queued is replaced, so repeated starts keep a single poll loop.
            handler.removeCallbacks(pollTask);
            handler.post(pollTask);
        }
        // The system redelivers the last intent if the process is killed, so the client IP and the
        // poll loop are restored.
        return START_REDELIVER_INTENT;
    }

    /**
     * Built by a field initializer when the service object is constructed, so it exists before
     * onStartCommand first posts it.
     */
    Runnable pollTask = new StatePollTask(this);

    /**
     * Listeners run on the polling thread, not the main thread.
     */
    protected static void dispatchState(SelveVelMode$ClientState state) {
        ClientStateDispatcher.getInstance().notifyListeners(state);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        looper.quit();

        LogUtil.info("StateService onDestroy");
        super.onDestroy();
        VDMLog.writeLog(1, "StateService onDestroy ");
    }
}
