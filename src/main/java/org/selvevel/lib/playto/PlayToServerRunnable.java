package org.selvevel.lib.playto;

import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.playcontrol.JNIRenterixPlayControl;
import renterix.me.vms.lib.util.LogUtil;

final class PlayToServerRunnable implements Runnable {

    final PlayToServerController controller;
    final String message;
    final int clientId;

    PlayToServerRunnable(final PlayToServerController controller, final String data, final int index) {
        this.controller = controller;
        this.message = data;
        this.clientId = index;
    }

    @Override
    public void run() {
        String task = null;
        final PlayToServerController s = controller;
        final String data = message;
        try {
            if (data != null) {
                JSONObject obj = new JSONObject(data);
                String method = obj.getString("method");
                if ("VideoPlayer.StartPlay".equals(method)) {
                    StartPlayRequest m = new StartPlayRequest();
                    m.parseRequest(data, "params");
                    task = m.toJson();
                    PlayToServerController.sendResponse(task, clientId);
                    if(s.enabled){
                        if (s.serverCallback != null) {
                            s.serverCallback.onResponse(m);
                        }
                    }else{
                        if (s.messageSink != null) {
                            s.messageSink.onStartPlay(m);
                        }
                    }
                    task = null;
                } else if ("VideoPlayer.StopPlay".equals(method)) {
                    StopPlayCommand m = new StopPlayCommand();
                    m.parseRequest(data, "params");
                    task = m.toJson();
                    if (s.clientCallback != null) {
                        s.clientCallback.finish();
                    }
                } else if ("VideoPlayer.ControlPlay".equals(method)) {
                    ControlPlayRequest m = new ControlPlayRequest();
                    m.parseRequest(data, "params");
                    task = m.toJson();

                    if (s.clientState != null) {
                        s.clientState.onEvent(m);
                    }

                    String command_str = m.command;
                    LogUtil.info("PlayToServerController command_str " + command_str);

                    if("key".equals(command_str)) {
                        String valstr = m.value;
                        if(!TextUtils.isEmpty(valstr)) {
                            try {
                                int keyval = Integer.parseInt(valstr);
                                s.instrumentation.sendKeyDownUpSync(keyval);
                            } catch (NumberFormatException numberFormatException) {
                            }
                        }
                    } else if("keyText".equals(command_str)) {
                        String val = m.value;
                        s.instrumentation.sendStringSync(val);
                    } else if("appLauncher".equals(command_str)) {
                        String valstr = m.value;
                        if(!TextUtils.isEmpty(valstr) && s.context!= null) {
                            Intent intent = s.context.getPackageManager().getLaunchIntentForPackage(valstr);
                            if (intent != null) {
                                s.context.startActivity(intent);
                            }
                        }
                    } else if ("volume".equals(command_str)) {
                        if(!s.enabled) {
                            if(s.audioManager != null) {
                                String valstr = m.value;
                                if(!TextUtils.isEmpty(valstr)) {
                                    s.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                                    if("volume.up".equals(valstr)) {
                                        s.audioManager.adjustStreamVolume(
                                                AudioManager.STREAM_MUSIC,
                                                AudioManager.ADJUST_RAISE,
                                                AudioManager.FLAG_SHOW_UI);
                                    }else if("volume.down".equals(valstr)) {
                                        s.audioManager.adjustStreamVolume(
                                                AudioManager.STREAM_MUSIC,
                                                AudioManager.ADJUST_LOWER,
                                                AudioManager.FLAG_SHOW_UI);
                                    } else {
                                        try {
                                            int volume = Integer.parseInt(valstr);
                                            s.audioManager.setStreamVolume(
                                                    AudioManager.STREAM_MUSIC, volume,
                                                    AudioManager.FLAG_SHOW_UI);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    } else if("standby".equals(command_str)) {
                        if(s.context != null) {
                            Intent intent = new Intent("org.selvevel.vidonmemessage.lightoptionscreen");
                            intent.putExtra("light_screen", "toggle");
                            s.context.sendBroadcast(intent);
                        }
                    }
                } else if ("VideoPlayer.SeekStatus".equals(method)) {
                    if (s.playState != null) {
                        SeekStatusRequest m = new SeekStatusRequest();
                        m.parseRequest(data, "params");
                        SeekStatusRequest rst = s.playState.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.GetAudioChannels".equals(method)) {
                    if (s.volumeControl != null) {
                        GetAudioChannelsCommand m = new GetAudioChannelsCommand();
                        m.parseRequest(data, "params");
                        GetAudioChannelsCommand rst = s.volumeControl.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.SetAudioChannel".equals(method)) {
                    if (s.mediaInfo != null) {
                        SetAudioChannelCommand m = new SetAudioChannelCommand();
                        m.parseRequest(data, "params");
                        SetAudioChannelCommand rst = s.mediaInfo.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.GetSubtitles".equals(method)) {
                    if (s.remoteControl != null) {
                        SubtitlesRequest m = new SubtitlesRequest();
                        m.parseRequest(data, "params");
                        SubtitlesRequest rst = s.remoteControl.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.SetSubTitle".equals(method)) {
                    SetSubTitleCommand m = new SetSubTitleCommand();
                    m.parseRequest(data, "params");
                    if (s.subtitle != null) {
                        SetSubTitleCommand rst = s.subtitle.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.SetSubTitleHide".equals(method)) {
                    SetSubTitleHideCommand hide = new SetSubTitleHideCommand();
                    hide.parseRequest(data, "params");
                    if (s.audioInfo != null) {
                        s.audioInfo.release();
                        task = hide.toJson();
                    }
                } else if ("VideoPlayer.GetQuality".equals(method)) {
                    QualityInfo m = new QualityInfo();
                    m.parseRequest(data, "params");
                    if (s.videoInfo != null) {
                        Listener quality = s.videoInfo;
                        task = m.toJsonString();
                    }
                } else if ("VideoPlayer.GetChapter".equals(method)) {
                    GetChapterCommand m = new GetChapterCommand();
                    m.parseRequest(data, "params");
                    if (s.trackInfo != null) {
                        GetChapterCommand rst = s.trackInfo.apply(m);
                        task = rst.toJson();
                    }
                } else if ("VideoPlayer.GetCurrentSubSetting".equals(method)) {
                    CurrentSubtitleSetting m = new CurrentSubtitleSetting();
                    m.parseRequest(data, "params");
                    if (s.qualityInfo != null) {
                        CurrentSubtitleSetting rst = s.qualityInfo.apply(m);
                        task = rst.toJsonString();
                    }
                } else if ("player.GetPlayerStatusInfo".equals(method)) {
                    if(s.enabled) {
                        if (s.network != null) {
                            PlayerStatusInfo m = new PlayerStatusInfo();
                            m.parseRequest(data, "params");
                            PlayerStatusInfo rst = s.network.apply(m);
                            if (rst == null) {
                                m = new PlayerStatusInfo();
                                m.parseRequest(data, "params");
                                task = m.toResponseJson();
                            } else {
                                task = rst.getDisplayText();
                            }
                        }
                    } else {
                        PlayerStatusInfo m = new PlayerStatusInfo();
                        m.parseRequest(data, "params");
                        task = m.toResponseJson();
                    }
                } else if ("VideoPlayer.SetVideoQuality".equals(method)) {
                        SetVideoQualityRequest m = new SetVideoQualityRequest();
                        m.parseRequest(data, "params");
                        task = m.toJson();
                        if (s.player != null) {
                            s.player.onEvent(m);
                        }
                } else if ("VideoPlayer.GetMediaAudio".equals(method)) {
                    MediaAudioInfo m = new MediaAudioInfo();
                    m.parseRequest(data, "params");
                    if (s.settings != null) {
                        MediaAudioInfo valve = s.settings.supply();
                        task = valve.toJsonString();
                    }
                }
                if (task != null) {
                    JNIRenterixPlayControl.sendMsg(clientId, task);
                    LogUtil.info("PlayToServerController parseJsont response " + task);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error("PlayToServerController parseJsont error");
        }
    }
}
