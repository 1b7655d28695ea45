/*
 * Handles message 0 for ServerListController by choosing the layout from the adapter's items: the
 * empty layout when there are none, otherwise the list layout with the secondary settings button
 * and focus on the list. Only a weak reference is held, so queued messages do not keep the
 * controller alive. Once the controller is collected, messages do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

import renterix.me.server.model.ServerInfo;

final class ServerListHandler extends Handler {
	private final WeakReference<ServerListController> controllerRef;

	public ServerListHandler(ServerListController servercontroller) {
		controllerRef = new WeakReference<ServerListController>(servercontroller);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		ServerListController servercontroller = controllerRef.get();
		if (servercontroller != null) {
			switch (message.what) {
			default:
				break;
			case 0:
				List<ServerInfo> list = servercontroller.serverAdapter
						.getItems();
				// For example, a refresh that found nothing leaves getItems null or empty, so the
				// empty layout appears.
				if (list == null || list.size() == 0) {
					servercontroller.searchingLayout.setVisibility(8);
					servercontroller.emptyLayout.setVisibility(0);
					servercontroller.serverListLayout.setVisibility(8);
				} else {
					servercontroller.searchingLayout.setVisibility(8);
					servercontroller.emptyLayout.setVisibility(8);
					servercontroller.serverListLayout.setVisibility(0);
					servercontroller.settingsSecondaryButton.setVisibility(0);
					servercontroller.serverListLayout.requestFocus();
				}
				break;
			}
		}
	}
}
