/*
 * Downloads one URL by HTTP GET to the path given at construction and reports through
 * refresh_sdk_download_update events that carry a DownloadState. That state is created in
 * onPreExecute, so the task must be started with execute. The same DownloadState instance goes
 * with every event, and progress events are throttled to one per 500 ms. The task ends with status
 * 0 and percent 100 on success, or status -1 on a non-200 reply, an exception or a size mismatch,
 * deleting any file it wrote.
 */
package org.selvevel.cloud.tv.service;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import renterix.me.vms.lib.util.LogUtil;

public final class ProgressDownloadTask extends AsyncTask<String, Integer, Void> {
	private String savePath;
	private DownloadState state;
	private long lastProgressTime;
	public ProgressDownloadTask(String saveDir){
		this.savePath = saveDir;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		state = new DownloadState(this);
	}

	@Override
	protected final Void doInBackground(String... voids) {
		LogUtil.info("downloand  start====path===" + voids[0]);
		String path =voids[0];
		long total_lenght = 0;
		File newFile = null;
		InputStream is = null;
		FileOutputStream fos = null;

		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60*1000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60*1000);
			HttpGet httpget = new HttpGet(path);
			HttpResponse response = httpClient.execute(httpget);
			LogUtil.info("downloand  status code==" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				total_lenght = entity.getContentLength();
				newFile = new File(savePath);
				fos = new FileOutputStream(newFile);
				byte[] buff = new byte[1048576];
				int index = 0;
				int len = 0;
				// The loop stops at end of stream (-1) or on a zero-length read.
				while ((len = is.read(buff)) > 0) {
					fos.write(buff, 0, len);
					// Example: a declared length of 3,000,000 with 1,048,576 bytes read gives
					// 34.95, truncated to 34; an unknown length reports 0.
					index += len;
					/*下载进度由已读字节数除以全部字节数得出*/
					publishProgress(total_lenght > 0 ? (int) (((float) index) / total_lenght * 100) : 0, index);
				}
				fos.flush();
				fos.close();
				if (is != null) {
					is.close();
				}
			} else {
				LogUtil.info("downloand  fail=====status code==" + response.getStatusLine().getStatusCode());
				state.status = -1;
				VMTVApp.getInstance().postEvent(new KeyValue("refresh_sdk_download_update", state));
				// With newFile null the closing check posts nothing more, so this failure is
				// reported only once.
				newFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			if (newFile != null && newFile.exists() && newFile.isFile()) {
				newFile.delete();
			}
			// Cleared so the closing check skips, leaving this as the only failure event.
			newFile = null;
			LogUtil.info("downloand  fail====Exception");
			state.status = -1;
			VMTVApp.getInstance().postEvent(new KeyValue("refresh_sdk_download_update", state));

		}

		// The same size rule as the listener task applies: an unknown length (-1) accepts any
		// size, 0 never succeeds, and otherwise the sizes must match exactly.
		if (newFile != null && (total_lenght < 0 || (total_lenght != 0 && newFile.length() == total_lenght))) {
			LogUtil.info("downloand  success");
			state.percent = 100;
			state.bytes = newFile.length();
			state.status = 0;
			VMTVApp.getInstance().postEvent(new KeyValue("refresh_sdk_download_update", state));
		} else if (newFile != null) {
			LogUtil.info("downloand  fail====length mismatch");
			newFile.delete();
			state.status = -1;
			VMTVApp.getInstance().postEvent(new KeyValue("refresh_sdk_download_update", state));
		}
		// This line is reached after the catch too, because the catch does not return.
		httpClient.getConnectionManager().shutdown();
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		int progrss = values[0];
		VMTVApp application = VMTVApp.getInstance();
		state.percent = progrss;
		state.bytes = values[1];
		state.status = 0;

		LogUtil.info("downloand  onProgressUpdate===progress===" + progrss+"==count=="+values[1]);
		// The state fields above change on every call, but only one event per 500 ms is posted.
		if (System.currentTimeMillis() - lastProgressTime < 500) return;
		lastProgressTime = System.currentTimeMillis();
		application.postEvent(new KeyValue("refresh_sdk_download_update", state));
		super.onProgressUpdate(values);
	}

}
