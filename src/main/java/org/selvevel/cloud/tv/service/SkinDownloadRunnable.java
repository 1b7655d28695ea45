/*
 * Holds one SkinDownloadRequest and, when run, passes its url and imgPath with the service to
 * SkinDownLoadService.downloadSkin on whatever thread runs it.
 */
package org.selvevel.cloud.tv.service;

final class SkinDownloadRunnable implements Runnable {

	private SkinDownloadRequest request;
	final SkinDownLoadService service;

	public SkinDownloadRunnable(SkinDownLoadService service,SkinDownloadRequest request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public final void run() {
		String url = request.url;
		String imgPath = request.imgPath;
		SkinDownLoadService.downloadSkin(service, url, imgPath);
	}
}
