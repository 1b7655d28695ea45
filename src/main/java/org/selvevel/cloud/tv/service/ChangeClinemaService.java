/*
 * Worker service that turns play requests for a movie id into either a playback activity launch or
 * a change-film broadcast. For the client play action, the stored cmd preference and the mode
 * extra decide two things: whether SetStateService is first told the client is playing, and
 * whether playback is by movie or by duration. The auto play action looks up the movie and
 * broadcasts its path, title and artwork. Movie details come from the device API, and a failed
 * lookup is only logged.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;


import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.lib.clientstate.SetStateService;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.PlayerSession;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

public class ChangeClinemaService extends IntentService {

    public ChangeClinemaService() {
        super("ChangeClinemaService");
    }

    /**
     * Set from each intent before startPlayback reads it as the resume time. IntentService handles
     * intents one at a time on one worker, so values from two requests never mix.
     */
    private int playTime = 0;

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // The movie id and play time default to 0 when their extras are absent.
        int movieid = intent.getIntExtra("ext.movieid", 0);
        String is3d = intent.getStringExtra("ext.is3d");
        playTime = intent.getIntExtra("ext.playTime", 0);

        if ("action.client.play".equals(action)) {
            String mode = intent.getStringExtra("ext.mode");
            // cmd defaults to free, which matches neither branch, so play requests are ignored in
            // that state.
            String cmd = PreferenceStore.getString("cmd", "free");
            // In serve state the client first reports playing to SetStateService, then starts
            // playback.
            if ("serve".equals(cmd)) {
                if ("duration".equals(mode)) {
                    Intent stateIntent = new Intent(getApplicationContext(), SetStateService.class);
                    stateIntent.putExtra("ext.cmd","playing");
                    getApplicationContext().startService(stateIntent);
                    // Duration mode needs a positive movie id; movieid mode starts playback even
                    // with id 0.
                    if (movieid > 0) {
                        startPlayback(movieid, is3d, false);
                    }
                } else if ("movieid".equals(mode)) {
                    Intent stateIntent = new Intent(getApplicationContext(), SetStateService.class);
                    stateIntent.putExtra("ext.cmd","playing");
                    getApplicationContext().startService(stateIntent);
                    startPlayback(movieid, is3d, true);
                }
            } else if ("playing".equals(cmd)) {
                if ("movieid".equals(mode)) {
                    startPlayback(movieid, is3d, true);
                }
                if ("duration".equals(mode)) {
                    if (movieid > 0) {
                        startPlayback(movieid, is3d, false);
                    }
                }

            }
        } else if ("action.auton.play".equals(action)) {
            boolean tmpis3d = false;
            // is3d arrives as a string, and only the exact value 1 means 3D.
            if ("1".equals(is3d)) {
                tmpis3d = true;
            }
            LogUtil.info("ChangeClinemaService movieid " + movieid);
            try {
                VideoModel$MovieDetail detail = ApiImplFactory.getDeviceApi(getApplicationContext()).getMovieDetail(movieid);
                String title = detail.title;
                String path = detail.file;
                LogUtil.info("MovieDetailsController sendChangeFilmPlay");
                Intent intent1 = new Intent();
                intent1.setAction("action.changefilm.play");
                intent1.putExtra("theme.video.path", path);

                intent1.putExtra("theme.video.name", title);
                intent1.putExtra("theme.video.thumnail",
                        detail.thumbnail);
                intent1.putExtra("theme.video.backdrop",
                        detail.fanart);
                intent1.putExtra("theme.video.is3d", tmpis3d);
                // Unlike startPlayback, this path only broadcasts and starts no activity.
                getApplicationContext().sendBroadcast(intent1);
            } catch (Exception e) {
                LogUtil.info("ChangeClinemaService auto play failed for movieid " + movieid + ": " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the movie, collects the current media server's address and ports from
     * PlayerSession, and starts TempActivity with the file path, artwork, resolution and resume
     * time. Without a media server, the host and ports are null or 0 and the server name becomes
     * Local.
     */
    private void startPlayback(int movieid, String is3d, boolean isbyMovie) {
        LogUtil.info("ChangeClinemaService movieid " + movieid);
        LogUtil.info("ChangeClinemaService is3d " + is3d);
        try {
            VideoModel$MovieDetail detail = ApiImplFactory.getDeviceApi(getApplicationContext()).getMovieDetail(movieid);
            String title = detail.title;
            String path = detail.file;
            ServerInfo source_movie = PlayerSession.getInstance().getMediaSource();
            String serverName = (source_movie == null ? null : source_movie.getIp());
            int port = source_movie == null ? 0 : source_movie.getPort();
            String vtxport = source_movie == null ? null : source_movie.getVtxPort();
            String tcpport = source_movie == null ? null : source_movie.getTcpPort();
            String serverDeviceName = (source_movie == null ? "Local" : source_movie.getName());
            String model = Build.MODEL;
            // Appends the brand unless the model already contains it, e.g. model M1 with brand B
            // gives M1-B, while a model B M1 stays as it is.
            if (!model.equals(Build.BRAND) && !model.contains(Build.BRAND)) {
                model = model + "-" + Build.BRAND;
            }
            String mediaInfo = detail.meta;
            String resolution = parseResolution(mediaInfo);
            String thumbnail = detail.thumbnail;
            String backdrop = detail.fanart;
            boolean tmpis3d = false;
            if ("1".equals(is3d)) {
                tmpis3d = true;
            }
            VMTVApp.getInstance().setKeyHandled(true);
            Intent intent = new Intent(getApplicationContext(), TempActivity.class);
            intent.putExtra("video.host", serverName);
            intent.putExtra("video.port", port);
            intent.putExtra("is3d", tmpis3d);

            intent.putExtra("vidoe.mode",
                    1);
            intent.putExtra("vidoe.resolution", resolution);
            intent.putExtra(
                    "video.selvevel.original.play.file",
                    path);
            intent.putExtra("video.request", "vmf");
            // Files that MediaFileUtils reports as disc files use play type 4; all others use 1.
            if (!MediaFileUtils.isDiscFile(path)) {
                intent.putExtra("video.play.type",
                        1);
            } else {
                intent.putExtra("video.play.type",
                        4);
            }

            intent.putExtra("video.selvevel.play.file",
                    path);
            intent.putExtra("video.play.name", title);
            intent.putExtra("serverName",
                    serverDeviceName);
            intent.putExtra("deviceName", model);
            intent.putExtra("video.thumbnail", thumbnail);
            intent.putExtra("video.backdrop", backdrop);
            intent.putExtra("video.vtxport", vtxport);
            intent.putExtra("video.tcpport", tcpport);
            // Playback starts under the fixed guest user name.
            intent.putExtra("renterix.username", "guest");
            intent.putExtra("isbyMovie", isbyMovie);
            intent.putExtra("video.resume.time", playTime);
            // NEW_TASK is required to start an activity from a service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.info("ChangeClinemaService startPlayback failed for movieid " + movieid + ": " + e);
            e.printStackTrace();
        }

    }

    /**
     * Returns the VideoResolution value, or null when meta is empty, is not valid JSON, or lacks
     * the field, because getString throws JSONException in that case.
     */
    private static String parseResolution(String mediaInfo) {
        if (!TextUtils.isEmpty(mediaInfo)) {
            // mediaInfo is a JSON string holding a "VideoResolution" field
            try {
                JSONObject object = new JSONObject(mediaInfo);
                return object.getString("VideoResolution");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
