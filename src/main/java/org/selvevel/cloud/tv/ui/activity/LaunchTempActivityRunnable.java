/*
 * Opens TempActivity for the current media server, but only when the activity has started and the
 * app is exiting; otherwise it does nothing. Connection details come from PlayerSession's media
 * source. When there is no source, the values are null or 0 and the name is Local.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Build;

import org.selvevel.cloud.tv.VMTVApp;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.PlayerSession;

final class LaunchTempActivityRunnable implements Runnable {
    final BaseActivity activity;

    LaunchTempActivityRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(!activity.started || (!VMTVApp.getInstance().exiting)){
            return;
        }
        VMTVApp.getInstance().setKeyHandled(true);
        ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
        String ip = serverInfo == null ? null : serverInfo.getIp();
        int port = serverInfo == null ? 0 : serverInfo.getPort();
        String vtxport = serverInfo == null ? null : serverInfo.getVtxPort();
        String tcpport = serverInfo == null ? null : serverInfo.getTcpPort();
        String name = serverInfo == null ? "Local" : serverInfo.getName();
        String manufacturer = android.os.Build.MODEL;
        String mark = android.os.Build.BRAND;
        // Appends the brand unless the model already contains it. For example, model X1 with brand
        // Acme gives X1-Acme, while model Acme X1 stays as it is.
        if (!manufacturer.equals(mark) && !manufacturer.contains(mark)) {
            manufacturer = manufacturer + "-" + mark;

        }
        Intent intent = new Intent(activity, TempActivity.class);
        intent.putExtra("is3d", false);
        intent.putExtra("serverName", name);
        intent.putExtra("deviceName", manufacturer);
        // The receiving activity must read this key with exactly this spelling.
        intent.putExtra("vidoe.mode", 1);
        intent.putExtra("video.host", ip);
        intent.putExtra("video.port", port);
        intent.putExtra("video.vtxport", vtxport);
        intent.putExtra("video.tcpport", tcpport);
        intent.putExtra("video.request", "vmf");
        intent.putExtra("isbyMovie", false);
        intent.putExtra("video.play.type", 1);
        intent.putExtra("renterix.username", "guest");
        activity.startActivity(intent);
    }
}
