package org.selvevel.cloud.tv.service;

import java.io.Serializable;

/**
 * One skin download: the package's url, the second value the request carries (SkinController
 * passes the skin's package name) and the progress in percent. It goes to SkinDownLoadService as
 * the "skinInfo" extra and comes back with the skin_down_* events.
 */
public class SkinDownloadRequest implements Serializable {
	public String url;
	public String imgPath;
	public int progress;

	public SkinDownloadRequest(String url, String imgPath, int progress) {
		this.url = url;
		this.imgPath = imgPath;
		this.progress = progress;
	}
}
