/*
 * Operations a controller invokes on the playback screen: starting media through several play
 * methods, moving through episodes, chapters and seek positions, and reading or changing subtitle,
 * audio, quality, speed and display options. The two load methods hand their data to the given
 * ApiTask instead of returning it. No call order is fixed by the interface; each implementation
 * decides how a method behaves.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;

import org.selvevel.cloud.tv.domain.AudioTrackInfo;
import org.selvevel.cloud.tv.domain.MediaInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;

public interface ControllerView {
    void stopPlay();

    boolean is3dMode();

    boolean isAdOrLivePlay();

    boolean isReady();

    /**
     * The id, path, start and count select what to fetch; the episode list reaches the caller only
     * through apiTask.
     */
    void loadEpisodes(ApiTask<List<SelveVelMode$EpisondesData>> apiTask, int id, String path, int start, int count);

    /**
     * Takes the same arguments as loadEpisodes; the last played file is delivered through apiTask.
     */
    void loadLastPlayed(ApiTask<VideoModel$LastPlayedFile> apiTask, int id, String path, int start, int count);

    void playNext();

    void openMedia(String url, String title, String path, boolean resume, String cover);

    void resumePlayback();

    /**
     * Full form of playback: along with the media it carries season and episode numbers, a start
     * position, the episode list with the index of the current entry, the source, the duration and
     * whether to resume.
     */
    void playVideo(String url, String title, String path, int type, String cover, String subtitle, int id, int season, int episode, int position, String label, List<SelveVelMode$EpisondesData> episodes, int index, String source, String description, int duration, boolean resume);

    /**
     * Shorter form for a plain link, without episode or position data.
     */
    void playVideoLink(String url, String title, String path, int type, String cover, String subtitle, boolean resume);

    void playThemeVideo(String url, int count);

    void clearWheelPlay();

    void checkWheelPlay();

    void pushPlayRecord();

    void showVolumeHint();

    void changeQuality(String quality, String codeValue);

    void seekTo(long position);

    void setSubtitleSize(int size);

    void setEpisodes(List<SelveVelMode$EpisondesData> episodes, int index, int count, int position);

    void selectAudio(int index);

    void addPlayAction(String key, String value);

    void setSubtitleBottom(int bottom);

    void selectSubtitle(int position);

    void setPlaySpeed(float speed);

    void setSubtitleColor(String color);

    void seekChapter(int index);

    void setSubtitleDelay(float delay);

    void changeDisplayMode(int mode);

    void setSubtitleStyle(String style);

    void closeSubtitle();

    void pausePlayback();

    int getSubtitleSize();

    MediaInfo getCurrentSubtitleInfo();

    int getSubtitleBottom();

    AudioTrackInfo getCurrentAudioInfo();

    String getBitrate();

    String getSubtitleColor();

    int getSeasonIndex();

    int getPlayType();

    int getChapterCount();

    int getCurrentChapter();

    String getQuality();

    String getSubtitleStyle();

    float getSubtitleDelay();

    String getBitrateLimit();

    int getEpisodeIndex();
}
