/*
 * Listens for storage mount and unmount broadcasts and asks the owning controller to refresh its
 * USB state. The controller is held through a weak reference, so once it has been collected the
 * broadcast is ignored. Playback state is read from the shared PlayerSession singleton before the
 * controller is looked up.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

final class MediaMountReceiver extends BroadcastReceiver {
	
	/**
	 * Weak so that a registered receiver cannot keep the controller from being garbage-collected.
	 */
	private final WeakReference<AbstractController3> controllerRef;
	
	public MediaMountReceiver(AbstractController3 controller) {
		controllerRef = new WeakReference<AbstractController3>(controller);
	}

	@Override
	public final void onReceive(Context arg0, Intent intent) {
		final String action = intent.getAction();
		if(action == null)
			return;

		LogUtil.info("AbstractController HomeControllerUploadSubtitleBroadCast onReceive action "
				+ action);
		// Mount and unmount both lead to updateUsbFlags; any other action is only logged.
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			String mount_path = intent.getData().getPath();

			final ServerInfo source_movie = PlayerSession.getInstance()
					.getMediaSource();
			final boolean paused = PlayerSession.getInstance().isPaused();
			AbstractController3 controller = controllerRef.get();
			if(controller == null)
				return;

			controller.updateUsbFlags();
			if (!TextUtils.isEmpty(mount_path) && source_movie != null
					&& paused) {
				if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {

				} else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {

				}
			}
		}
	}
}
