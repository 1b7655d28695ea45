/*
 * Handler bound to a supplied Looper that holds its SkinDownLoadService and adds no message
 * handling of its own.
 */
package org.selvevel.cloud.tv.service;

import android.os.Handler;
import android.os.Looper;

final class SkinDownloadHandler extends Handler {
	
	final SkinDownLoadService service;

	public SkinDownloadHandler(SkinDownLoadService service, Looper looper) {
		super(looper);
		this.service = service;
	}
}
