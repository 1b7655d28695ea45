/*
 * Binder that holds the SkinDownLoadService it was created with, giving code in this package
 * access to that service.
 */
package org.selvevel.cloud.tv.service;

import android.os.Binder;

public final class SkinDownloadBinder extends Binder  {
	
	final SkinDownLoadService service;

	public SkinDownloadBinder(SkinDownLoadService service) {
		super();
		this.service = service;
	}
}
