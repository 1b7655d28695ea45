/*
 * Callbacks for one download: a start signal, the percent done, and then a result code with the
 * file path.
 */
package org.selvevel.cloud.tv.service;

public interface DownloadListener{
	void onStart();
	void onProgress(int progress);
	void onResult(int errCode,String fileName);
}
