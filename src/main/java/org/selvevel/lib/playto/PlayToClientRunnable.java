package org.selvevel.lib.playto;

import org.json.JSONException;
import org.json.JSONObject;
import renterix.me.vms.lib.util.LogUtil;

final class PlayToClientRunnable implements Runnable {

    final PlayToClientController controller;
    final String message;

    PlayToClientRunnable(final PlayToClientController controller, final String data) {
        this.controller = controller;
        this.message = data;
    }

    @Override
    public void run() {
        final PlayToClientController s = controller;
        String data = message;
        try {
            if (data != null) {
                JSONObject obj = new JSONObject(data);
                String method = obj.getString("method");
                if ("player.GetPlayerStatusInfo".equals(method) ||
                        "VideoPlayer.PlayerStatus".equals(method)) {
                    PlayerStatusCommand m;
                    if ("player.GetPlayerStatusInfo".equals(method)) {
                        m = new PlayerStatusInfo();
                        m.parseResponse(data, "result");
                    } else {
                        m = new PlayerStatusCommand();
                        m.parseResponse(data, "result");
                    }
                    String playState = m.playState;
                    if (m.playInfo != null) {
                        s.mediaTitle = m.playInfo.file;
                        s.volumeLevel = m.playInfo.tvShowId;
                        s.positionTime = m.playInfo.season;
                        s.durationTime = m.playInfo.episode;
                        s.mediaUrl = m.playInfo.thumbnail;
                        s.pendingMessage = m.playInfo.backdrop;
                        s.sessionTag = m.playInfo.deviceName;
                        s.mediaPath = m.playInfo.title;
                        s.mediaExtra = m.playInfo.ip;
                        s.serverPort = m.playInfo.port;
                    }
                    // map the reported play state to the controller's numeric state
                    if ("prepare".equals(playState)) {
                        s.serverIndex = 7;
                    } else if ("loading".equals(playState)) {
                        s.serverIndex = 2;
                    } else if ("playing".equals(playState)) {
                        s.serverIndex = 0;
                    } else if ("pause".equals(playState)) {
                        s.serverIndex = 1;
                    } else if ("error".equals(playState)) {
                        s.serverIndex = 4;
                        s.disconnect();
                    } else if ("stop".equals(playState)) {
                        if (s.serverIndex != 4) {
                            s.serverIndex = 3;
                        }
                        s.disconnect();
                    }
                    if (s.rpcHandler != null) {
                        EmptyCallback statusCallback = s.rpcHandler;
                    }
                }
                if ("VideoPlayer.StartPlay".equals(method)) {
                    if (s.serverCallback != null) {
                        s.serverCallback.onResponse(null);
                    }
                } else if ("VideoPlayer.SeekStatus".equals(method)) {
                    SeekStatusRequest m = new SeekStatusRequest();
                    m.parseResponse(data, "result");
                    if (s.playState != null) {
                        MessageFilter in = s.playState;
                        in.apply(m);
                    }
                } else if ("VideoPlayer.GetAudioChannels".equals(method)) {
                    GetAudioChannelsCommand m = new GetAudioChannelsCommand();
                    m.parseResponse(data, "result");
                    if (s.volumeControl != null) {
                        s.volumeControl.apply(m);
                    }
                } else if ("VideoPlayer.SetAudioChannel".equals(method)) {
                    SetAudioChannelCommand m = new SetAudioChannelCommand();
                    m.parseResponse(data, "result");
                    if (s.mediaInfo != null) {
                        s.mediaInfo.apply(m);
                    }
                } else if ("VideoPlayer.GetSubtitles".equals(method)) {
                    SubtitlesRequest m = new SubtitlesRequest();
                    m.parseResponse(data, "result");
                    if (s.remoteControl != null) {
                        s.remoteControl.apply(m);
                    }
                } else if ("VideoPlayer.SetSubTitle".equals(method)) {
                    SetSubTitleCommand m = new SetSubTitleCommand();
                    m.parseResponse(data, "result");
                    if (s.subtitle != null) {
                        s.subtitle.apply(m);
                    }
                } else if ("VideoPlayer.GetChapter".equals(method)) {
                    GetChapterCommand m = new GetChapterCommand();
                    m.parseResponse(data, "result");
                    if (s.trackInfo != null) {
                        s.trackInfo.apply(m);
                    }

                } else if ("VideoPlayer.GetQuality".equals(method)) {
                    QualityInfo m = new QualityInfo();
                    m.parseResponse(data, "result");
                    if (s.videoInfo != null) {
                        Listener callback = s.videoInfo;
                    }
                } else if ("VideoPlayer.GetCurrentSubSetting".equals(method)) {
                    CurrentSubtitleSetting m = new CurrentSubtitleSetting();
                    m.parseResponse(data, "result");
                    if (s.qualityInfo != null) {
                        s.qualityInfo.apply(m);
                    }
                } else if ("VideoPlayer.Subtitels".equals(method)) {
                    SubtitlesCommand m = new SubtitlesCommand();
                    m.parseResponse(data, "result");
                    if (s.timeInfo != null) {
                        MarkerT callback = s.timeInfo;
                    }
                } else if ("VideoPlayer.AudioChannels".equals(method)) {
                    AudioChannelsCommand m = new AudioChannelsCommand();
                    m.parseResponse(data, "result");
                    if (s.sessionInfo != null) {
                        MarkerS sessionInfo = s.sessionInfo;
                    }
                } else if ("VideoPlayer.SubSetting".equals(method)) {
                    SubSettingCommand m = new SubSettingCommand();
                    m.parseResponse(data, "result");
                    if (s.deviceInfo != null) {
                        MarkerU deviceInfo = s.deviceInfo;
                    }
                } else if ("VideoPlayer.GetMediaAudio".equals(method)) {
                    MediaAudioInfo m = new MediaAudioInfo();
                    m.parseResponse(data, "result");
                    if (s.settings != null) {
                        CommandSupplier settings = s.settings;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error("msg error json");
        }
    }
}
