/*
 * Completes ServerLoginController's server-info request, first clearing isConnecting. On a null
 * result it dismisses the dialog, shows a connect error and logs it. Otherwise it builds a
 * ServerInfo from the reply plus the requested IP and port and passes it to saveServer.
 */
package org.selvevel.cloud.tv.controller;


import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

final class ServerInfoCallback2 extends ApiTask<SelveVelMode$ServerInfoV2> {
    final ServerLoginController controller;
    /**
     * The controller keeps its port only as a string, so the parsed value is passed in. The saved
     * address is the one requested, not one from the reply.
     */
    final int port;

    ServerInfoCallback2(ServerLoginController controller, int port) {
        super();
        this.controller = controller;
        this.port = port;
    }

    @Override
    public final void run() {
        controller.isConnecting = false;

        if (result == null) {
            controller.dismissDialog();
            controller.showToast(R.string.server_connect_error);
            VDMLog.writeLog(0, "connect server fail value is null");
        } else {
            String n = result.deviceName;
            String u = result.uuid;
            String t = result.serviceType;
            String proto = result.protocol;
            if (u != null) {
                u = u.trim();
            }

            String vp = result.vtxPort;
            String tp = result.tcpPort;

            ServerInfo server = new ServerInfo(null, n, null, null, controller.serverIp, port, t, "SelveVel", null, null, 0, u, result.version, proto, vp, tp, null);
            controller.saveServer(server);
        }
    }
}
