/*
 * Asks the media server for this client's state, passes the result to listeners, then schedules
 * itself again. It runs on the StateService handler thread. On every pass it reads the current
 * media source from PlayerSession and the optional client IP override from the service.
 */
package org.selvevel.lib.clientstate;

import android.text.TextUtils;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.ClientStateService;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

final class StatePollTask implements Runnable {

    final StateService service;

    StatePollTask(StateService service) {
        this.service = service;
    }

    @Override
    public final void run() {

        // Stays null when no media source is set or the query throws. That null is still
        // dispatched to listeners.
        SelveVelMode$ClientState state = null;

        final ClientStateService clientStateService = ApiImplFactory.getClientStateApi(service.getApplicationContext());

        try {

            final ServerInfo mediaSource = PlayerSession.getInstance().getMediaSource();
            if (mediaSource != null) {
                final String ip = mediaSource.getIp();
                final int port = mediaSource.getPort();

                String clientIP = NetworkUtils2.getLocalIpAddress();
                if(!TextUtils.isEmpty(service.clientIp)) {
                    clientIP = service.clientIp;
                }

                state = clientStateService.getClientState(clientIP, ip, port);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("StateService getStateClient" + e.getMessage());

            String json = String.valueOf(ErrorJsonBuilder.buildErrorJson("getClientState ", 1,e.getMessage(), "getClientState fail"));

            VDMLog.writeLog(4,json);
        }

        // Dispatch and rescheduling come after the try block, so a poll runs every 5000 ms even
        // after failures. The code posts service.pollTask, which is this same object, so
        // onStartCommand and onDestroy can remove it with removeCallbacks.
        StateService.dispatchState(state);

        // poll again after 5 seconds
        service.handler.postDelayed(service.pollTask, 5000);

    }
}
