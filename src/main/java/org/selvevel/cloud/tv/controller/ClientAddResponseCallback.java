/*
 * Handles the reply to adding this device as a client on the clicked server. Codes 0 and 2105011
 * take the same path: the server is passed to the SSDP layer as current, saved in the session, and
 * the list is redrawn before the activity finishes. Codes 1005 and 1003 show their own toasts. Any
 * other code, or a null result, shows the login failure toast.
 */
package org.selvevel.cloud.tv.controller;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * A new instance is built for each request in onGuestLogin, and run reads the integer reply code
 * from result.
 */
final class ClientAddResponseCallback extends ApiTask<Integer> {

    ClientAddResponseCallback(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	final MediaServerController controller;

	@Override
	public void run() {
		LogUtil.info("MediaServerController==add client response code == "
				+ (result == null ? "null" : result));
		if (result != null) {
			int code = result;
			// This is the success path, and it does nothing when no server was clicked.
			if (code == 0) {
				if (controller.currentServer != null) {
					controller.currentServer
							.setType("SelveVel");
					// Cancels any queued list reload so that it cannot redraw the list after the
					// switch.
					controller.handler.removeCallbacks(controller.reloadTask);
					String uuid = controller.currentServer.getUuid();
					String name = controller.currentServer.getName();
					String domain = controller.currentServer.getDomain();
					String ip = controller.currentServer.getIp();
					int port = controller.currentServer.getPort();
					String protocol = controller.currentServer
							.getProtocol();
					String version = controller.currentServer.getVersion();
					String vtxport = controller.currentServer.getVtxPort();
					String tcport = controller.currentServer.getTcpPort();
					// Copies the server into an SSDP state record; the port becomes a string, so
					// port 32080 is stored as "32080".
					SStateInfo stateInfo = new SStateInfo();
					stateInfo.device_uuid_ = uuid;
					stateInfo.device_name_ = name;
					stateInfo.service_type_ = domain;
					stateInfo.service_hostip_ = ip;
					stateInfo.service_hostport_ = port + "";
					stateInfo.service_protocol_ = protocol;
					stateInfo.service_version_ = version;
					stateInfo.service_vtxport = vtxport;
					stateInfo.service_tcpport = tcport;
					
					NewSsdp.setCurrentServer(stateInfo);
					
					controller.serverManager.setMediaSource(controller.currentServer);
					controller.serverManager.refreshCacheKey();
					controller.adapter.clearEditing();
					controller.adapter.notifyDataSetChanged();
					// Sets index 1, as saveServer does; finishAndClearData then decides from the
					// ip change whether cached data is cleared.
					controller.serverManager.setIndex(1);
					controller.finishAndClearData();
				}
			} else if (code == 2105011) {
				if (controller.currentServer != null) {
					controller.currentServer
							.setType("SelveVel");
					controller.handler.removeCallbacks(controller.reloadTask);
					String uuid = controller.currentServer.getUuid();
					String name = controller.currentServer.getName();
					String domain = controller.currentServer.getDomain();
					String ip = controller.currentServer.getIp();
					int port = controller.currentServer.getPort();
					String protocol = controller.currentServer
							.getProtocol();
					String version = controller.currentServer.getVersion();
					String vtxport = controller.currentServer.getVtxPort();
					String tcport = controller.currentServer.getTcpPort();
					SStateInfo stateInfo = new SStateInfo();
					stateInfo.device_uuid_ = uuid;
					stateInfo.device_name_ = name;
					stateInfo.service_type_ = domain;
					stateInfo.service_hostip_ = ip;
					stateInfo.service_hostport_ = port + "";
					stateInfo.service_protocol_ = protocol;
					stateInfo.service_version_ = version;
					stateInfo.service_vtxport = vtxport;
					stateInfo.service_tcpport = tcport;
					
					NewSsdp.setCurrentServer(stateInfo);
					
					controller.serverManager.setMediaSource(controller.currentServer);
					controller.serverManager.refreshCacheKey();
					controller.adapter.clearEditing();
					controller.adapter.notifyDataSetChanged();
					controller.serverManager.setIndex(1);
					controller.finishAndClearData();
				}
			} else if (code == 1005) {
				// For code 1005 the text comes from the replacement skin package when it is
				// installed, and from this app's resources otherwise.
				if (SysUtils.isReplaceIconInstalled(controller.activity)) {
					String text = SkinResources.getString2(controller.activity,
							"org.renterix.resource.cloudtvreplaceicon", "client_number_reeor",
							R.string.client_number_reeor);
					controller.showToastText(text);
				} else {
					controller.showToast(R.string.client_number_reeor);
				}
			} else if (code == 1003) {

				// Code 1003 gets its own message, and every other code falls back to the login
				// failure toast.
				controller.showToast(R.string.client_already_exists);
			} else {

				controller.showToast(R.string.toast_login_vms_fail);
			}
		} else {

			// A null result is treated as a failed login.
			controller.showToast(R.string.toast_login_vms_fail);
		}
	}

}
