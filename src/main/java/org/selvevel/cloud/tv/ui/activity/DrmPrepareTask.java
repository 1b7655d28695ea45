/*
 * Prepares the local DRM proxy off the UI thread and then starts playback. In the background it
 * starts DrmService and probes the service's local port with an alive request. If the probe fails,
 * it tries to initialize the decoder. On the UI thread it either rewrites the url to go through
 * the local proxy or plays the url unchanged.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.net.Uri;
import android.os.AsyncTask;

import com.micro.player.service.DrmService;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.LogUtil;

final class DrmPrepareTask extends AsyncTask<Void, Void, Boolean> {
    final String clientId;
    final VideoPlayerActivity activity;
    final String url;
    DrmPrepareTask(VideoPlayerActivity activity, String clientId, String url) {
        this.activity = activity;
        this.clientId = clientId;
        this.url = url;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        return check1905Service();
    }

    @Override
    protected void onPostExecute(Boolean drmReady) {
        super.onPostExecute(drmReady);
        // requestMode becomes passthrough whether or not the DRM service is ready.
        activity.requestMode = "passthrough";

        if (drmReady != null && drmReady) {
            int userid;
            try {
                // A client id that isn't a whole number falls back to 1.
                userid = Integer.parseInt(clientId);
            } catch (Exception e) {
                userid = 1;
            }
            // Drops the first 8 characters of url. The host and the path from the last slash are
            // taken from the rest. For example, a remainder ending in /a/b.ts gives the path
            // /b.ts.
            String urlString = url.substring(8);
            Uri uri = Uri.parse(urlString);
            String ip = uri.getHost();
            int i = urlString.lastIndexOf("/");
            String path = urlString.substring(i);
            // Only source is encoded here; ip, clientid and custom are appended as they are, and
            // video_id is left empty.
            String playUrl = "http://127.0.0.1:" + DrmService.port + path + "?ip=" + ip + "&clientid=" + userid + "&source=" + Uri.encode(urlString) + "&custom=" + VideoPlayerActivity.buildSnPayload() + "&video_id=";

            activity.loadVideoUrl(playUrl, "passthrough");
        } else {
            activity.loadVideoUrl(url, activity.requestMode);
        }
    }
    private Boolean check1905Service() {
        File cacheDir = CacheDirUtils.getCacheDirectory(activity, "/Log");
        boolean b = DrmService.startService(cacheDir.getAbsolutePath() + "/1905.log");
        LogUtil.info(VideoPlayerActivity.TAG + " get1905Url  service " + b + " port" + DrmService.port);
        if (b) {
            HttpURLConnection conn = null;
            try {
                String tt = "http://127.0.0.1:" + DrmService.port + "/1.ts?alive=1";
                URL url = new URL(tt);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                // Any status other than 200, or an IOException, falls through to initDrmdecoder.
                int code = conn.getResponseCode();
                LogUtil.info(VideoPlayerActivity.TAG + " get1905Url  service code" + code);
                if (code == 200) {
                    return true;
                }
            } catch (IOException e) {

            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return DrmService.initDrmdecoder(cacheDir.getAbsolutePath() + "/1905.log");
        } else {
            return false;
        }
    }
}
