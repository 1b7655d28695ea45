/*
 * Downloads one URL by HTTP GET on an AsyncTask background thread and writes it to the path given
 * at construction, reporting to an optional DownloadListener. onPreExecute calls onStart, so the
 * listener must be set before execute for that call to reach it. doInBackground streams the body
 * in 1 MiB chunks and publishes a percent and a byte count, and onProgressUpdate forwards the
 * percent at most once per 500 ms. The outcome reaches the listener as onResult with 0 or -1 and
 * savePath, called from the background thread rather than the UI thread.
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
import renterix.me.vms.lib.util.LogUtil;

public class ApkDownloadTask extends AsyncTask<String, Integer, Void> {
	private static final String TAG = ApkDownloadTask.class.getSimpleName();
	private String savePath;
	private DownloadListener mListener;
	/**
	 * Wall-clock time of the last percent forwarded to the listener; it starts at 0, so the first
	 * update always passes the throttle.
	 */
	private long lastProgressTime;
	public ApkDownloadTask(String saveDir){
		this.savePath = saveDir;
	}

	public final void setListener(DownloadListener listener){
			mListener = listener;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mListener != null)
			mListener.onStart();
	}

	@Override
	protected Void doInBackground(String... voids) {
		// Only the first argument, the URL, is read, so execute must be given at least one.
		String st =voids[0];
		Long total_lenght = 0l;
		File newFile = null;
		InputStream is = null;
		FileOutputStream fos = null;

		HttpClient httpclient = new DefaultHttpClient();
		try {
			String serverApkPath = st;
			LogUtil.info(TAG + "==doInBackground==server  apk  path==>" + serverApkPath);
			/*使用httpClient进行http交互*/
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60*1000);
			// Connect and read timeouts are both 60 seconds, so a stalled server ends in an
			// exception and the failure path.
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60*1000);
			HttpGet httpget = new HttpGet(serverApkPath);
			// Only status 200 counts; any other code, including other 2xx codes, reports -1 and
			// returns before a file is created.
			HttpResponse responce = httpclient.execute(httpget);
			//判断http回复状态，如果回复成功则进行执行下列步骤
			if (responce.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = responce.getEntity();
				/*响应结果的输入流*/
				is = entity.getContent();
					/*确切的apk的byte 大小*/
				total_lenght = entity.getContentLength();
				// getContentLength gives -1 when the server sends no length, and that value drives
				// both the percent math and the final size check.
				LogUtil.info(TAG + "==doInBackground==apk size==>" + total_lenght);
					/*创建一个安装的File对象*/
				newFile = new File(savePath);
				LogUtil.info(TAG + "==doInBackground==apk save path==>" + savePath);
				fos = new FileOutputStream(newFile);
				byte[] buff = new byte[1048576];
				int index = 0;
					/*每次存入的索引*/
				int tmpLen = 0;
					/*每次读取的字节数*/
				float progress = 0;
					/*循环读，每次读到文件尾*/
					while ((tmpLen = is.read(buff)) != -1) {
						fos.write(buff, 0, tmpLen);
						LogUtil.info(TAG + "==while==tmpLen===" + tmpLen);
						index += tmpLen;
						/*下载进度由已读字节数除以全部字节数得出*/
						progress = total_lenght > 0 ? (((float)index) / total_lenght) : 0;
						// Percent first, running byte count second. Example: a length of 2,000,000
						// with 500,000 bytes read gives 0.25, sent as 25; an unknown length sends
						// 0 throughout.
						publishProgress((int)(progress*100),index);
					}
					fos.flush();
					fos.close();
					LogUtil.info(TAG + "==doInBackground==fileOutStream.close();");
				if (is != null) {
					is.close();
					LogUtil.info(TAG + "==doInBackground==inStrem.close();");
				}
			} else {
				if(mListener != null){
					LogUtil.info(TAG + "==mListener downloand  fail"+responce.getStatusLine().getStatusCode());
					mListener.onResult(-1,savePath);
				}
				is = null;
				fos = null;
				newFile = null;
				return null;

			}
		} catch (Exception e) {
			LogUtil.info(TAG +"==Exception==download=====");
			e.printStackTrace();
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if(is!=null){
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			// A partly written file is deleted once it has been created, so a failed transfer
			// leaves no truncated file at savePath.
			if(newFile!=null && newFile.exists()&&newFile.isFile()){
				newFile.delete();
				LogUtil.info(TAG + "==Exception==download===delete file==");
			}
			if(mListener != null){
				LogUtil.info(TAG +  "==Exception==download== mListener downloand  fail");
				mListener.onResult(-1,savePath);
			}
			return null;
		}finally{
			LogUtil.info(TAG +"===finally===");
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The finally block runs on every path, including both early returns, releasing the
			// client's connections.
			httpclient.getConnectionManager().shutdown();
		}
		LogUtil.info(TAG + "==normal==downloand  finished===server apk size ===>>" + total_lenght + "====download local apk file size===>>" + (newFile == null ? 0L : newFile.length()));

		// Success needs a written file and either an unknown length (-1), where any size is
		// accepted, or a nonzero length equal to the file size. Example: a header of 2,000,000
		// with 1,999,000 bytes on disk fails, and a declared length of 0 never succeeds.
		if (newFile != null && (total_lenght < 0 || (total_lenght != 0l && newFile.length() == total_lenght))) {
			if(mListener != null){
				LogUtil.info(TAG + "==normal==mListener==downloand  success");
				mListener.onResult(0,savePath);
			}
		} else {
			LogUtil.info(TAG + "==normal==mListener==downloand  fail");
			if(mListener != null)mListener.onResult(-1,savePath);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		int progrss = values[0];
		LogUtil.info(TAG + "==onProgressUpdate==progress==>>" + progrss);
		// Values arriving within 500 ms of the last forwarded one are logged but dropped, so the
		// last percent reached may not be forwarded.
		if(System.currentTimeMillis() - lastProgressTime < 500) return;
		lastProgressTime = System.currentTimeMillis();
		if(mListener != null){
			mListener.onProgress(progrss);
			LogUtil.info(TAG + "==onProgressUpdate==mListener==downloand  progress==>>"+progrss);
		}

		super.onProgressUpdate(values);
	}
}
