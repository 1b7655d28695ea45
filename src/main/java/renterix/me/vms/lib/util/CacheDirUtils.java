/*
 * Picks a per-application cache directory for a caller-given subfolder, trying shared external
 * storage first and falling back to the app's internal cache. The lookup creates the directory
 * when needed, puts an empty .nomedia file in a newly created external one, and logs each decision
 * through LogUtil.
 */
package renterix.me.vms.lib.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public abstract class CacheDirUtils {
	public static void setLogTag(String tag) {
		logTag = tag;
	}

	private static String logTag = "";

	/** 获取缓存目录 */
	@SuppressWarnings("resource")
	public static File getCacheDirectory(Context context, String subPath) {

		File appCacheDir = null;
		String externalStorageState;
		try {
			// A NullPointerException here leaves the state empty, which never equals
			// MEDIA_MOUNTED, so the internal cache branch is used.
			externalStorageState = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
			externalStorageState = "";
		}
		LogUtil.info("getExternalCacheDir---externalStorageState "
				+ externalStorageState);
		if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			appCacheDir = new File(new File(Environment.getExternalStorageDirectory(),
					"Android"), "data");
			// For subPath "log" this gives <external root>/Android/data/<package name>/log.
			appCacheDir = new File(new File(appCacheDir,
					context.getPackageName()), subPath);
			if (!appCacheDir.exists()) {
				if (appCacheDir.mkdirs()) {
					try {
						// The marker is written only when the directory was just created; an
						// existing directory is used as it is.
						new File(appCacheDir, ".nomedia").createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					Log.e(" getExternalCacheDir ",
							"create log error form sdcard");
					// Clearing the reference is what makes the internal-cache branch below run.
					appCacheDir = null;
				}
			}

		}

		LogUtil.info("getExternalCacheDir---appCacheDir for sdcard"
				+ appCacheDir);
		if (appCacheDir == null) {
			// The result can still be null if getCacheDir returns null; a failed mkdirs below is
			// only logged and the File is still returned.
			appCacheDir = context.getCacheDir();
			if (appCacheDir != null) {
				appCacheDir = new File(appCacheDir, subPath);
				if (!appCacheDir.exists()) {
					if (!appCacheDir.mkdirs()) {
						Log.e(" getExternalCacheDir ",
								"create log error form data");
					}
				}
			}

			LogUtil.info("getExternalCacheDir---appCacheDir for data"
					+ appCacheDir);
		}

		return appCacheDir;
	}

}
