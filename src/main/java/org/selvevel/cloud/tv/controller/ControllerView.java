package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;

import org.selvevel.cloud.tv.domain.AudioTrackInfo;
import org.selvevel.cloud.tv.domain.MediaInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;

/**
 * Operations a controller can call on a player view.
 */
public interface ControllerView {
    void hideController();

    void hideProgress();

    boolean isFullscreen();

    boolean isPlaying();

    boolean isReady();

    /**
     * Results arrive through the given ApiTask, not as a return value. The same holds for
     * loadLastPlayed.
     */
    void loadEpisodes(ApiTask<List<SelveVelMode$EpisondesData>> apiTask, int id, String path, int start, int count);

    void loadLastPlayed(ApiTask<VideoModel$LastPlayedFile> apiTask, int id, String path, int start, int count);

    void next();

    void openMedia(String url, String title, String path, boolean resume, String cover);

    void pause();

    /**
     * Many adjacent parameters share a type, so swapped arguments still compile. Check the order
     * at each call.
     */
    void playVideo(String url, String title, String path, int type, String cover, String subtitle, int id, int season, int episode, int position, String label, List<SelveVelMode$EpisondesData> episodes, int index, String source, String description, int duration, boolean resume);

    void playVideoLink(String url, String title, String path, int type, String cover, String subtitle, boolean resume);

    void previous();

    void refresh();

    void releaseResources();

    void saveServerPort(String server, int port);

    void saveStringPair(String key, String value);

    void seekTo(long position);

    void setDuration(int duration);

    void setEpisodes(List<SelveVelMode$EpisondesData> episodes, int index, int count, int position);

    void setIndex(int index);

    void setPathPair(String path, String name);

    void setProgress(int progress);

    void setSelected(int position);

    void setSpeed(float speed);

    void setTitle(String title);

    void setVisibility(int visibility);

    void setVolume(float volume);

    void showErrorResource(int resId);

    void showMessage(String message);

    void start();

    void stop();

    int getCount();

    MediaInfo getEpisodeData();

    int getIndex();

    AudioTrackInfo getMediaInfo();

    String getName();

    String getPath();

    int getPosition();

    int getProgress();

    int getSpeed();

    int getStatus();

    String getTitle();

    String getUrl();

    float getVolume();

    String getCover();

    int getDuration();
}
