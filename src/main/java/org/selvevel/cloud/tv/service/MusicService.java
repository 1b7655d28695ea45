/*
 * Plays audio with a single MediaPlayer, driven by start intents. "action.play" loads either one
 * path or a list into playlist and opens its first entry, and "action.stop" tears the player down.
 * openMedia always discards the previous player, requests music audio focus, then prepares a new
 * player asynchronously with three listeners attached, leaving state at 1. startPlayer is the only
 * method here that starts playback, and it acts only once state has moved off 0 and 1. stopPlayer
 * and resetPlayer both release the player and return state to 0.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;

import renterix.me.vms.lib.util.LogUtil;

public class MusicService extends Service{

    /**
     * Null whenever nothing is loaded; every open creates a fresh instance rather than reusing
     * one.
     */
    MediaPlayer player;
    int state = 0;//0表示停止，1表示准备中，3表示播放
    /**
     * Created in onCreate, so it is null only before the service has been created.
     */
    ArrayList<String> playlist = null;
    /**
     * Index of the current entry in playlist; each play request sets it to 0.
     */
    int playIndex = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info("MusicService onCreate");
        playlist = new ArrayList<String>();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayer();
        LogUtil.info("MusicService onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("action.play".equals(action)) {
                ArrayList<String> list = intent.getStringArrayListExtra("ext.path.list");
                String path = intent.getStringExtra("ext.path");
                // A non-empty single path takes priority, and the list extra is used only when no
                // path is given. A play intent with neither leaves the current playback untouched.
                if (!TextUtils.isEmpty(path)) {
                    playlist.clear();
                    playlist.add(path);
                    playIndex = 0;
                    openMedia(path);
                }
                else if (list != null && list.size() > 0) {
                    playlist.clear();
                    playlist.addAll(list);
                    playIndex = 0;
                    openMedia(playlist.get(0));
                }
            }else if("action.stop".equals(action)){
                stopPlayer();
            }
        }

        // Uses the base class's default restart mode rather than choosing one.
        return super.onStartCommand(intent, flags, startId);
    }

    final MediaPlayer.OnPreparedListener preparedListener = new MusicPreparedListener(this);

    private MediaPlayer.OnErrorListener errorListener = new MusicErrorListener(this);
    private MediaPlayer.OnCompletionListener completionListener = new MusicCompletionListener(this);

    final void openMedia(String filePath) {
        LogUtil.info("MusicService openMediaPlay path" + filePath);

        if (!TextUtils.isEmpty(filePath)) {
            try {
                // Escapes everything except the listed reserved characters, so a path such as
                // /music/a b.mp3 becomes /music/a%20b.mp3 with its slashes kept, and Uri.parse
                // then receives a valid URI.
                final String fileName = Uri.encode(filePath, "|$#=;,?&@:/");
                LogUtil.info("MusicService openMediaPlay path" + fileName);
                // Releasing first means at most one player exists at a time.
                resetPlayer();
                AudioManager audiomanager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
                // No focus listener is registered, so later focus losses are not reported to this
                // service.
                audiomanager.requestAudioFocus(
                        null//OnAudioFocusChangeListener l
                       ,AudioManager.STREAM_MUSIC
                       ,AudioManager.AUDIOFOCUS_GAIN);
                player = new MediaPlayer();
                player.setOnPreparedListener(preparedListener);
                player.setOnCompletionListener(completionListener);
                player.setOnErrorListener(errorListener);
                player.setDataSource(getApplicationContext(), Uri.parse(fileName));
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setScreenOnWhilePlaying(true);
                // Preparation finishes later, on the prepared listener; state 1 marks that gap so
                // startPlayer cannot start an unprepared player.
                player.prepareAsync();
                state = 1;
            } catch (Exception e) {
                LogUtil.info("MusicService startMusic onError " + e.getMessage());
                // Any failure, for example a bad data source, drops the half-built player and
                // leaves state at 0.
                resetPlayer();
            }
        }
    }

    //只有播放器不处于停止或准备中状态时才开始播放
    final void startPlayer() {
        // Because openMedia leaves state at 1, other code must change state, for example after
        // preparation, before this call has any effect.
        if (player != null && state != -1 && state != 0 && state != 1) {
            player.start();
            state = 3;
        }
    }

    /**
     * Does nothing when no player exists, so repeated stops have no effect.
     */
    private void stopPlayer(){
        if (player!=null){
            player.stop();
            player.release();
            player = null;
            state = 0;
        }
    }

    /**
     * Resets instead of stopping. The player accepts a reset in its error state, where stop is not
     * allowed. Used both before opening new media and after a failed open.
     */
    final void resetPlayer() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            state = 0;
        }
    }
}
