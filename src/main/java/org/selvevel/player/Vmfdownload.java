/*
 * Java face of a native downloader. Loading the class loads three native libraries, each instance
 * owns a NativeConfigs of native getter/setter pairs, and init logs that config before passing the
 * Context to ntConfigDownload. Download operations are native calls keyed by an int Id;
 * ntCreatDownload returns an int and takes the callback for init and load errors.
 */
package org.selvevel.player;

import android.content.Context;

import renterix.me.vms.lib.util.LogUtil;

public class Vmfdownload {
	static {
		// Libraries load in this order; if any fails, the class cannot initialise and later uses
		// throw.
		System.loadLibrary("vtx");
		System.loadLibrary("plcore");
		System.loadLibrary("vidonplayer");

	}

	public Vmfdownload() {
		mConfig = new NativeConfigs();
	}

	public void init(Context context) {
		mConfig.toString();
		LogUtil.info("Vmfdownload mconfig" + mConfig.toString());
		ntConfigDownload(context);
	}

	/**
	 * Setters return a boolean result and most values cross as strings. setSettingRed takes an int
	 * while getSettingRed returns a boolean.
	 */
	static class NativeConfigs {
		public native boolean setDownload_Folder(String mDownload_Folder);

		public native String getDownload_Folder();

		public native boolean setVersion(String appVersion);

		public native String getVersion();

		public native boolean setMac(String mac);

		public native String getMac();

		public native boolean setLogfolder(String logFolder);

		public native String getLogfolder();

		public native boolean setDownMaxnum(String maxtemp);

		public native String getDownMaxnum();

		public native boolean setBtDown(String Downtemp);

		public native String getBtDown();

		public native boolean setBtUp(String uptemp);

		public native String getBtUp();

		public native boolean setCacheFolder(String Cachetemp);

		public native String getCacheFolder();

		public native boolean setSettingRed(int Red);

		public native boolean getSettingRed();

		public native boolean setUpdateType(int EUpdateType);

		public native int getUpdateType();

		public native boolean setUpdateCfg(String update_config);

		public native String getUpdateCfg();

		public native boolean setPlayWorkFolder(String playWorkFolder);

		public native String getPlayWorkFolder();

	}

	public native void ntConfigDownload(Object items);

	public interface IDownloadCallback
	{
		void OnInitFailed(int ErrorCode);
		void OnLoadError(int taskId, int ErrorCode);
	}

	public native int ntCreatDownload(IDownloadCallback callback);
	public native void ntReleaseDownload(int Id);

	public native void ntDownloadStart(int Id);
	public native void ntDownloadPause(int Id);
	public native void ntDownloadStop(int Id);
	public native void ntDownloadResume(int Id);

	public native long ntDownloadGetProgress(int Id);
	public native String ntDownloadGetExtension(int Id);
	public native double ntDownloadGetSpeed(int Id);
	public native double ntDownloadGetRemanenTime(int Id);
	public native int ntDownloadGetConvertpercent(int Id);
	public native long ntDownloadGetFileSize(int Id);

	/**
	 * Public and assigned in the constructor, so callers can reach or replace the config directly.
	 */
	public Vmfdownload.NativeConfigs mConfig;


}
