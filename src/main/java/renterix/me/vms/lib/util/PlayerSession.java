/*
 * Holds one shared record of the current media server and playback details, and passes server
 * address, port, source path, title and token to ApiImplFactory.setHost whenever the server or
 * source path changes. A static map keeps a single cache key derived from the current server.
 */
package renterix.me.vms.lib.util;

import java.util.HashMap;
import java.util.Map;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.impl.ApiImplFactory;

/**
 * 保存当前媒体源及播放相关信息的单例
 */

public final class PlayerSession {

    private static PlayerSession instance;

    private PlayerSession() {

    }


    /**
     * Static and shared by all callers; refreshCacheKey leaves at most one entry in it.
     */
    public static Map<String, Boolean> cacheFlags = new HashMap<>();

    private String sourcePath;
    private ServerInfo mediaSource;
    private int count;

    public boolean isPaused() {
        return paused;
    }

    private boolean paused = false;
    private String title;

    private String artist;
    private String album;
    private String cover;



    /**
     * Synchronized so concurrent first calls create only one instance; the setters below are not
     * synchronized.
     */
    public static synchronized PlayerSession getInstance() {
        if (instance == null) {
            instance = new PlayerSession();
        }

        return instance;
    }

    /**
     * Null resets the host to null with port -1; otherwise the stored sourcePath and title are
     * sent along, and since setSourcePath also sends when a source is set, either call order ends
     * with the latest path sent.
     */
    public void setMediaSource(ServerInfo mediaSource) {
        this.mediaSource = mediaSource;
        if (mediaSource == null) {
            ApiImplFactory.setHost(null, -1, null, null, null);
        } else {
            ApiImplFactory.setHost(mediaSource.getIp(), mediaSource.getPort(), sourcePath, title, mediaSource.getTokenId());
        }


    }

    public ServerInfo getMediaSource() {
        return mediaSource;
    }

    /**
     * Clears title and sends null for it; without a media source the path is only stored and goes
     * out on the next setMediaSource.
     */
    public void setSourcePath(String cdnSourcePath) {
        this.sourcePath = cdnSourcePath;
        title = null;
        if (mediaSource != null) {
            ApiImplFactory.setHost(mediaSource.getIp(), mediaSource.getPort(), cdnSourcePath, null, mediaSource.getTokenId());
        }
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public int getCount()
    {
        return this.count;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Drops every flag and stores true under md5Short of "<name>-<ip>"; does nothing when no media
     * source is set.
     */
    public void refreshCacheKey(){
        if (mediaSource != null) {
            cacheFlags.clear();
            String tmp = mediaSource.getName() + "-" + mediaSource.getIp();
            String key = Md5Utils.md5Short(tmp);
            cacheFlags.put(key, true);
        }
    }

    private int index;

    public void setIndex(int k) {
        this.index = k;
    }

    public int getIndex() {
        return index;
    }
}
