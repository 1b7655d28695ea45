/*
 * Android service that prepares the native player core once on creation. Its AIDL binder's ipc()
 * call creates a new RenterixPlayerIPC for every call. onCreate points the native layer at the
 * app's internal cache and at a log folder, and initialises the core only when that folder
 * resolves.
 */
package org.selvevel.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RenterixPlayerService extends Service {
	public static final String CACHE = "/cache";
	public static final String LOG = "/Log";
	private RenterixPlayerAIDL.Stub mBinder = new RenterixPlayerAIDL.Stub() {
		@Override
		public IPlayCore ipc() {
			return new RenterixPlayerIPC();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		File logFile = getExternalCacheDir(this, LOG);
		File cacheFile = getApplicationContext().getCacheDir();

		if (cacheFile != null) {
			RenterixPlayer.ntSetBDCacheFolder(cacheFile.getAbsolutePath());
		}
		if (logFile!=null) {
			// The trailing slash is appended here because the File path returned by
			// getExternalCacheDir has none.
			RenterixPlayer.ntSetLogFolder(logFile.getAbsolutePath() + "/");
			RenterixPlayer.ntInitPlayerCore(getApplicationContext());
			new RenterixPlayer(getApplicationContext());
		}
		Log.i("RenterixPlayerService", "onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("RenterixPlayerService", "onDestroy");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	/**
	 * Resolves external storage/Android/data/package/path and adds a .nomedia marker only when it
	 * creates that folder; an existing folder is returned untouched. A failed external mkdirs
	 * falls back to cache dir/path, which is returned even if its own mkdirs fails. So null comes
	 * back only when getCacheDir is null.
	 */
	public static File getExternalCacheDir(Context context, String path) {
		File file = null;
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
		}
		if (Environment.MEDIA_MOUNTED.equals(state)) {//有sdcard
			file = new File(android.os.Environment.getExternalStorageDirectory(), "Android");
			file = new File(file, "data");
			file = new File(file, context.getPackageName());
			file = new File(file, path);

			if (!file.exists()) {
				boolean isok = file.mkdirs();
				if (isok) {//创建成功
					try {
						new File(file, ".nomedia").createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {//创建失败
					Log.e(" getExternalCacheDir ", "create log error form sdcard");
					file = null;
				}
			}
		}
		// 没有sdcard或创建失败时使用应用内部缓存目录
		if (file == null) {
			file = context.getCacheDir();
			if (file != null) {
				file = new File(file, path);
				if (!file.exists()) {
					boolean isok = file.mkdirs();
					if (!isok) {
						Log.e(" getExternalCacheDir ", "create log error form data");
					}
				}

			}
		}
		return file;
	}
}
