/*
 * Forwards storage broadcasts to the controller: a mounted path is added to the list, an unmounted
 * one is removed, and eject is ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.LogUtil;

final class MediaStateReceiver extends BroadcastReceiver {
	/**
	 * Weak so that the registered receiver does not keep the controller alive; once the reference
	 * is cleared, broadcasts do nothing.
	 */
	private final WeakReference<FileBrowserController>	controllerRef;

	public MediaStateReceiver(FileBrowserController fileBrowserController) {
		controllerRef = new WeakReference<>(fileBrowserController);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The intent data is the file URI of the mount point, so its path matches the paths stored
		// on the entries.
		String path = intent.getData().getPath();
		if (action != null && path != null) {
			LogUtil.info(FileBrowserController.class.getSimpleName() + " Box " + "UpdateLocalRootBroadCastReceiver action " + action + " path "
					+ path);
			if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
				return;
			}
			if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
				FileBrowserController fileBrowserController = controllerRef.get();
				if (fileBrowserController != null) {
					fileBrowserController.addItem(path);
				}
				return;
			}
			if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
				FileBrowserController fileBrowserController = controllerRef.get();
				if (fileBrowserController != null) {
					fileBrowserController.removeItem(path);
				}
			}
		}
	}
}
