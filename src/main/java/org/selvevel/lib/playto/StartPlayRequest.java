package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;

public final class StartPlayRequest extends RpcMessage {

    public String serverName;
    public String serverType;
    public String ip;
    public int port;
    public String file;
    public String title;
    public String quality;
    public int episode = -1;
    public int season = -1;
    public int tvShowId = -1;
    public String deviceName;
    public String thumbnail;
    public int playMode = 1;
    public String vtxPort;
    public String tcpPort;
    public String backdrop;
    public int libraryId;
    public int movieId;
    public int mkuVersion = -1;

    @Override
    protected String getMethod() {
        return "VideoPlayer.StartPlay";
    }

    public String toJson() {
        newSuccessBody();
        return root.toString();
    }

    @Override
    public void onResponse(JsonNode res) {

    }

    @Override
    public void onRequest(JsonNode req) {

        serverName = req.has("serverName") && req.get("serverName") != null ? req.get("serverName").getTextValue() : null;
        serverType = req.has("serverType") && req.get("serverType") != null ? req.get("serverType").getTextValue() : null;

        ip = req.has("ip") && req.get("ip") != null ? req.get("ip").getTextValue() : null;

        try {
            port = req.has("port") && req.get("port") != null ? req.get("port").getIntValue() : 32080;
        } catch (Exception e) {
            // default port when the request carries none
            port = 32080;
        }
        file = req.has("file") ? req.get("file").getTextValue() : null;
        title = req.has("title") ? req.get("title").getTextValue() : null;

        quality = req.has("quality") ? req.get("quality").getTextValue() : null;
        episode = req.has("episode") ? req.get("episode").getIntValue() : -1;
        season = req.has("season") ? req.get("season").getIntValue() : -1;
        tvShowId = req.has("idTVshow") ? req.get("idTVshow").getIntValue() : -1;
        deviceName = req.has("deviceName") ? req.get("deviceName").getTextValue() : null;
        thumbnail = req.has("thumbnail") ? req.get("thumbnail").getTextValue() : null;
        playMode = req.has("playMode") ? req.get("playMode").getIntValue() : 1;
        vtxPort = req.has("vtxport") ? req.get("vtxport").getTextValue() : null;
        tcpPort = req.has("tcpport") ? req.get("tcpport").getTextValue() : null;
        libraryId = req.has("libraryid") ? req.get("libraryid").getIntValue() : 1;
        backdrop = req.has("backdrop") ? req.get("backdrop").getTextValue() : null;
        mkuVersion = req.has("mkuversion") ? req.get("mkuversion").getIntValue() : -1;
        movieId = req.has("idMovie") ? req.get("idMovie").getIntValue() : -1;
    }

    @Override
    public String toString() {
        return "[ip" + ip + "port" + port + "]";
    }

}
