package org.selvevel.lib.playto;

import android.text.TextUtils;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class PlaybackInfo extends RpcMessage {
    public long duration;
    public long position;
    public int chapter;
    public int chapterTotal;
    public boolean threeD;//是否是3D
    public boolean hasAd;
    public String displayMode;
    public String aspectRatio;
    public int movieId = -1;
    public int tvShowId = -1;
    public int season = -1;
    public int episode = -1;
    public int playMode;
    public int port;
    public String ip;
    public String serverName;
    public String file;
    public String title;
    public String thumbnail;
    public String ff;
    public String rew;
    public String deviceName;
    public String backdrop;

    public PlaybackInfo() {
    }

    public PlaybackInfo(long position, long duration, int chapter, int chapterTotal, int playMode, String displayMode,
                        boolean threeD, String ip, int port, String file, String title, String thumbnail, String backdrop, String ff,
                        String rew, String deviceName, String serverName, int tvShowId, int season, int episode) {
        this.position = position;
        this.duration = duration;
        this.chapter = chapter;
        this.chapterTotal = chapterTotal;
        this.playMode = playMode;
        this.displayMode = displayMode;
        this.threeD = threeD;
        this.ip = ip;
        this.port = port;
        this.file = file;
        this.title = title;
        this.thumbnail = thumbnail;
        this.ff = ff;
        this.rew = rew;
        this.deviceName = deviceName;
        this.serverName = serverName;
        this.tvShowId = tvShowId;
        this.season = season;
        this.episode = episode;
        this.backdrop = backdrop;
    }

    @Override
    protected String getMethod() {
        return null;
    }

    @Override
    public void onRequest(JsonNode req) {

    }

    public void setHasAd(boolean b) {
        this.hasAd = b;
    }

    @Override
    public void onResponse(JsonNode res) {
        position = res.has("position") ? res.get("position").getLongValue() : 0;
        duration = res.has("duration") ? res.get("duration").getLongValue() : 0;
        chapter = res.has("chapter") ? res.get("chapter").getIntValue() : 0;
        chapterTotal = res.has("chapterTotal") ? res.get("chapterTotal").getIntValue() : 0;
        playMode = res.has("playMode") ? res.get("playMode").getIntValue() : 0;
        displayMode = res.has("displayMode") ? res.get("displayMode").getTextValue() : null;
        threeD = res.has("3D") ? res.get("3D").getBooleanValue() : false;
        ip = res.has("host") ? res.get("host").getTextValue() : null;
        port = res.has("port") ? res.get("port").getIntValue() : 0;
        title = res.has("title") ? res.get("title").getTextValue() : null;
        file = res.has("file") ? res.get("file").getTextValue() : null;
        thumbnail = res.has("thumbnail") ? res.get("thumbnail").getTextValue() : null;
        ff = res.has("ff") ? res.get("ff").getTextValue() : null;
        rew = res.has("rew") ? res.get("rew").getTextValue() : null;
        deviceName = res.has("deviceName") ? res.get("deviceName").getTextValue() : null;
        serverName = res.has("serverName") ? res.get("serverName").getTextValue() : null;
        tvShowId = res.has("idTVshow") ? res.get("idTVshow").getIntValue() : -1;
        season = res.has("season") ? res.get("season").getIntValue() : -1;
        episode = res.has("episode") ? res.get("episode").getIntValue() : -1;
        backdrop = res.has("backdrop") ? res.get("backdrop").getTextValue() : null;
        movieId = res.has("idMovie") ? res.get("idMovie").getIntValue() : -1;

        hasAd = res.has("AD") ? res.get("AD").getBooleanValue() : false;
        aspectRatio = res.has("ratio") ? res.get("ratio").getTextValue() : null;
    }

    public ObjectNode toJsonNode() {

        ObjectNode infoObj = mapper.createObjectNode();
        infoObj.put("position", position);
        infoObj.put("duration", duration);
        infoObj.put("chapter", chapter);
        infoObj.put("chapterTotal", chapterTotal);
        infoObj.put("playMode", playMode);
        infoObj.put("displayMode", displayMode);
        infoObj.put("3D", threeD);
        if (!TextUtils.isEmpty(ip)) {
            infoObj.put("host", ip);
        }
        infoObj.put("port", port);
        if (!TextUtils.isEmpty(file)) {
            infoObj.put("file", file);
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            infoObj.put("thumbnail", thumbnail);
        }
        if (!TextUtils.isEmpty(ff)) {
            infoObj.put("ff", ff);
        }
        if (!TextUtils.isEmpty(title)) {
            infoObj.put("title", title);
        }
        if (!TextUtils.isEmpty(rew)) {
            infoObj.put("rew", rew);
        }
        infoObj.put("deviceName", deviceName);
        infoObj.put("serverName", serverName);
        infoObj.put("idTVshow", tvShowId);
        infoObj.put("season", season);
        infoObj.put("episode", episode);
        infoObj.put("backdrop", backdrop);
        infoObj.put("AD", hasAd);
        infoObj.put("ratio", aspectRatio);
        infoObj.put("idMovie", movieId);

        return infoObj;

    }

}
