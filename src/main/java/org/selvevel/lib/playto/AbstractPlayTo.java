/*
 * Base for the cast client and server controllers, holding the callback and helper objects they
 * use. Other code installs these through the setters, and subclasses read the protected fields
 * directly. reset nulls most of them in one call.
 */
package org.selvevel.lib.playto;

import android.inputmethodservice.InputMethodService;

/**
 * 投屏抽象类
 * 封装基础方法
 */
public abstract class AbstractPlayTo extends InputMethodService {
    /**
     * controller, rpcHandler, timeInfo, sessionInfo and deviceInfo have no setter in this class.
     * reset clears all of them except deviceInfo.
     */
    protected CommandTag controller;
    protected MessageListener player;
    protected EventFilter qualityInfo;
    protected ResponseListener serverCallback;
    protected Listener videoInfo;
    protected ResultFilter remoteControl;
    protected ItemListener clientState;
    protected CommandSupplier settings;
    protected Finishable clientCallback;
    protected GetAudioChannelsFilter volumeControl;
    protected ItemFilter network;
    protected Releasable audioInfo;
    protected MessageFilter playState;
    protected GetChapterFilter trackInfo;
    protected MarkerT timeInfo;
    protected EmptyCallback rpcHandler;
    protected SetAudioChannelFilter mediaInfo;
    /**
     * Public, and reset leaves it alone. PlayToClientController calls onStartPlay on it when a
     * peer connects, and PlayToServerController.stopServer sets it to null.
     */
    public StartPlayListener messageSink;
    protected SetSubTitleFilter subtitle;
    protected MarkerS sessionInfo;
    protected MarkerU deviceInfo;

    /**
     * Each setter stores the reference as given, with no null check, and replaces any earlier one.
     */
    public final void setServerCallback(
            ResponseListener serverCallback) {
        this.serverCallback = serverCallback;
    }

    public final void setClientCallback(
            Finishable clientCallback) {
        this.clientCallback = clientCallback;
    }

    public final void setClientState(
            ItemListener clientState) {
        this.clientState = clientState;
    }

    public final void setVolumeControl(
            GetAudioChannelsFilter volumeControl) {
        this.volumeControl = volumeControl;
    }

    public final void setRemoteControl(
            ResultFilter remoteControl) {
        this.remoteControl = remoteControl;
    }

    public final void setMediaInfo(
            SetAudioChannelFilter mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public final void setSubtitle(SetSubTitleFilter subtitle) {
        this.subtitle = subtitle;
    }

    public final void setAudioInfo(Releasable audioInfo) {
        this.audioInfo = audioInfo;
    }

    public final void setVideoInfo(Listener videoInfo) {
        this.videoInfo = videoInfo;
    }

    public final void setQualityInfo(EventFilter qualityInfo) {
        this.qualityInfo = qualityInfo;
    }

    public final void setTrackInfo(GetChapterFilter trackInfo) {
        this.trackInfo = trackInfo;
    }

    public final void setNetwork(ItemFilter network) {
        this.network = network;
    }

    public final void setPlayer(MessageListener player) {
        this.player = player;
    }

    public final void setPlayState(
            MessageFilter playState) {
        this.playState = playState;
    }

    public final void setSettings(CommandSupplier settings) {
        this.settings = settings;
    }

    /**
     * 实例重置
     */
    public void reset() {
        // Clears every field except messageSink and deviceInfo. A subclass with extra state
        // overrides this and calls super first, as PlayToServerController does.
        clientCallback = null;
        serverCallback = null;
        clientState = null;
        rpcHandler = null;
        controller = null;

        volumeControl = null;
        remoteControl = null;
        playState = null;
        subtitle = null;
        mediaInfo = null;
        audioInfo = null;
        videoInfo = null;
        trackInfo = null;
        qualityInfo = null;
        timeInfo = null;
        sessionInfo = null;
        network = null;
        player = null;
        settings = null;
    }

    /**
     * Assigns messageSink, not deviceInfo. messageSink is the field that the client controller's
     * OnConnect notifies.
     */
    public final void setDeviceInfo(StartPlayListener messageSink) {
        this.messageSink = messageSink;
    }
}
