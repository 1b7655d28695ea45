/*
 * Downloads a skin APK and opens the system installer for it. Each request from onStartCommand
 * runs on a private HandlerThread, so downloads happen one after another off the main thread.
 * Progress, completion and errors are posted as app events carrying a SkinDownloadRequest built
 * from the url, dir and a percentage. The looper is created in onCreate and quit in onDestroy,
 * which also drops any queued requests.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.LogUtil;

public class SkinDownLoadService extends Service {

    /**
     * Handler bound to the worker looper; every download runnable is posted here.
     */
    private SkinDownloadHandler handler;
    private Looper looper;

    // 下载皮肤安装包并调起安装
    static void downloadSkin(SkinDownLoadService service, String url,
                             String dir) {
        // dir is only echoed back in status events; the file itself always goes to the cache
        // "/skin" folder, named after the last segment of the url.
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        InputStream inputStream = null;
        try {
            File skinDir = CacheDirUtils.getCacheDirectory(
                    service.getApplicationContext(), "/skin");
            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any non-2xx status becomes an IOException, so it takes the same error path as a
            // broken connection.
            if (statusCode < 200 || statusCode >= 300) {
                throw new IOException("HTTP status " + statusCode);
            }
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();
            // getContentLength is negative when the server sends no length; then no progress
            // events are posted, only the finish event.
            long contentLength = entity.getContentLength();
            // The name is everything after the last '/', so /a/b.apk gives b.apk, and a url ending
            // in '/' yields an empty name.
            String apkName = url.substring(url.lastIndexOf("/") + 1);
            LogUtil.info("SkinDownLoadService client_downlaod   fileSize "
                    + contentLength + ",filePath " + skinDir.getAbsolutePath()
                    + ",apkName " + apkName);
            File apkFile = new File(skinDir.getAbsolutePath(), apkName);
            // An existing file of the same name is reused; the stream opened below writes it again
            // from the start.
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            outputStream = new FileOutputStream(apkFile);
            long total = 0L;
            while (true) {
                long read = bufferedInputStream.read(buffer);
                if (read == -1L) {
                    break;
                }
                total += read;
                outputStream.write(buffer, 0, (int) read);
                outputStream.flush();
                if (contentLength > 0) {
                    // The percentage uses long arithmetic, and an event fires only when it is a
                    // multiple of 10. A 10240-byte file read in 1024-byte chunks posts 10, 20 and
                    // so on up to 100 once each, while larger files can post the same value
                    // several times.
                    int progress = (int) (100L * total / contentLength);
                    if (progress % 10 == 0) {
                        postDownloadStatus(url, dir, progress, "skin_down_ing");
                    }
                }
            }
            // The finish event is posted before the installer opens, whether or not the byte count
            // matched the announced length.
            postDownloadStatus(url, dir, 100, "skin_down_finish");
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service's application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            service.getApplicationContext().startActivity(intent);
        } catch (IOException e) {
            // Errors are reported with status 0 under skin_down_error.
            postDownloadStatus(url, dir, 0, "skin_down_error");
            LogUtil.info("SkinDownLoadService client_downlaod   IOException " + e);
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            // A new client is created for each download, so its connection manager is shut down
            // here to release its connections.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Callers pass the download url as fileName, so the event's request carries the url, the dir
     * and the status.
     */
    static void postDownloadStatus(String fileName, String dir, int status,
                                   String event) {
        VMTVApp app = VMTVApp.getInstance();
        SkinDownloadRequest request = new SkinDownloadRequest(fileName,
                dir, status);
        KeyValue eventKey = new KeyValue(event, request);
        app.postEvent(eventKey);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The worker thread must be started before getLooper can return its looper.
        HandlerThread handlerThread = new HandlerThread("SkinDownLoadService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new SkinDownloadHandler(this, looper);
        LogUtil.info("SkinDownLoadService onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new SkinDownloadBinder for this service.
        return new SkinDownloadBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent comes from the system restarting the sticky service, and there is no
            // request to run then.
            return START_STICKY;
        }
        // A missing "skinInfo" extra gives a null request, which is still queued.
        SkinDownloadRequest request = (SkinDownloadRequest) intent
                .getSerializableExtra("skinInfo");
        LogUtil.info("SkinDownLoadService onStartCommand");
        SkinDownloadRunnable skinDownloadRunnable = new SkinDownloadRunnable(
                this, request);
        // Posting to the single worker looper runs requests strictly in arrival order.
        handler.post(skinDownloadRunnable);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.info("SkinDownLoadService onDestroy");
        stopForeground(true);
        // Pending requests are dropped before the looper quits; a download already running is not
        // interrupted by either call.
        handler.removeCallbacksAndMessages(null);
        looper.quit();
        super.onDestroy();
    }

}
