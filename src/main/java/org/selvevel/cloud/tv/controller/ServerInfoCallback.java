/*
 * Handles the server-info reply for a connection to serverHost:serverPort, clearing connecting in
 * every case. A null reply dismisses the dialog, shows a not-found toast and logs the failure.
 * Otherwise the reply fields, with the request's host and port, form a ServerInfo. When pageIndex2
 * is 0, the ServerInfo is saved through the controller. For any other pageIndex2, NewSsdp's
 * current server is set from the same values and the activity finishes with result code 1.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;


import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

final class ServerInfoCallback extends ApiTask<SelveVelMode$ServerInfoV2> {
	final ServerConnectController controller;
	final String serverHost;
	final int serverPort;
	
	ServerInfoCallback(ServerConnectController controller, String serverHost, int serverPort) {
		this.controller=controller;
		this.serverHost=serverHost;
		this.serverPort=serverPort;
    }

	@Override
	public final void run() {
		// Cleared first so a later dialog cancel in DialogConfirmListener no longer rebinds the
		// rating service.
		controller.connecting = false;
		if (result == null) {
			controller.dismissConnectDialog();
			controller.showToast(R.string.appletv_server_search_not_found);
			VDMLog.writeLog(0, "connect server fail value is null");
		} else {
			String device_name = result.deviceName;
			String device_uuid = result.uuid;
			String service_type = result.serviceType;
			// Host and port come from this request, not the reply; the port is a string for
			// SStateInfo and an Integer for ServerInfo.
			String service_hostip = serverHost;
			String service_hostport = String.valueOf(serverPort);
			String service_protocol = result.protocol;
			// Only a non-null uuid is trimmed, so " abc " becomes "abc" in both ServerInfo and
			// SStateInfo.
			if(device_uuid != null)
				device_uuid=device_uuid.trim();
			String service_vtxport = result.vtxPort;
			String service_tcpport = result.tcpPort;
			String service_version = result.version;
			ServerInfo server= new ServerInfo(null, device_name, null, null, service_hostip, Integer.valueOf(serverPort), 
					service_type, "SelveVel",null, null, 0, device_uuid, service_version, service_protocol, service_vtxport, service_tcpport,null);
			// The save path leaves the connect dialog open here; only the other path dismisses it
			// before finishing.
			if (controller.pageIndex2 == 0) {
				controller.saveServer(server);
			} else {
				controller.dismissConnectDialog();
				SStateInfo tempSInfo = new SStateInfo();
				tempSInfo.device_uuid_ = device_uuid;
				tempSInfo.device_name_ = device_name;
				tempSInfo.service_type_ = service_type;
				tempSInfo.service_hostip_ = service_hostip;
				tempSInfo.service_hostport_ = service_hostport;
				tempSInfo.service_protocol_ = service_protocol;
				tempSInfo.service_version_ = service_version;
				tempSInfo.service_vtxport = service_vtxport;
				tempSInfo.service_tcpport = service_tcpport;
				NewSsdp.setCurrentServer(tempSInfo);
				Intent intent=new Intent();
				intent.putExtra("extra.server", server);
				// The caller receives result code 1 and the ServerInfo under extra.server.
				controller.activity.setResult(1, intent);
				controller.activity.finish();
			}
		}

	}
}
