/*
 * Stand-in for the player core (native libraries vtx, plcore and vidonplayer behind
 * org.selvevel.player.RenterixPlayer). It decodes and shows nothing. It keeps the state a core
 * keeps and calls the player's Java upcalls as a core does: on prepare (and on opening another
 * file in the same core) OnMeidaPlayBackStart; on
 * pause, resume, seek and stop the matching upcalls; at the end of the film
 * OnMeidaPlayBackComplete. The position runs with the clock (android.os.SystemClock) while
 * playing, from the configured start time (ms); the duration is the film's runtime in the
 * media-server stand-in's library data (stubdata/library.json, the film whose file the data
 * source names), 90 minutes for another file that data names (an ad, a theme video, a sample, a
 * live channel) or a file on the box's storage. Any other file fails to open (OnMeidaPlayBackFailed).
 * The audio and subtitle tracks are the film's "audiotracks" and "subtitletracks" in that data
 * (name and language each); the external subtitles after them are the files the server saved beside
 * the film (MediaServer.SAVED, named by file). The chosen track and the subtitle visibility are kept.
 */
package stubs.shadows;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import org.codehaus.jackson.JsonNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.selvevel.player.RenterixPlayer;

import stubs.server.MediaServer;

@Implements(RenterixPlayer.class)
public class ShadowRenterixPlayer {

    /** Duration of a film the library data does not know. */
    public static final int DEFAULT_DURATION_MS = 90 * 60 * 1000;

    @RealObject
    private RenterixPlayer player;

    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            completed = true;
            player.OnMeidaPlayBackComplete();
        }
    };

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean paused;
    private boolean completed;
    private int duration;
    /** Position at the last start, resume or seek. */
    private int position;
    private long since;
    /** The film's tracks from the library data; the chosen ones (-1: none). */
    private JsonNode audioTracks = org.codehaus.jackson.node.JsonNodeFactory.instance.arrayNode();
    private JsonNode subtitleTracks = org.codehaus.jackson.node.JsonNodeFactory.instance.arrayNode();
    private int audioIndex = -1;
    private int subtitleIndex = -1;
    /** The folder of the film's file in the library data ("" when the data does not name it). */
    private String filmFolder = "";
    private boolean subtitleVisible;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void ntSetup() {
    }

    @Implementation
    protected void ntSetVideoSurface(Surface surface) {
    }

    @Implementation
    protected void ntSetDataSource(String path) {
        dataSource = path;
    }

    @Implementation
    protected void ntPrepare() {
        ntPrepareAsync();
    }

    @Implementation
    protected void ntPrepareAsync() {
        if (!held(dataSource) && !held(player.mConfig.vmfPath)) {
            // The server has no such file: the core cannot open it and reports the failure.
            prepared = false;
            playing = false;
            player.OnMeidaPlayBackFailed(RenterixPlayer.MEDIA_ERROR);
            return;
        }
        duration = findDuration(dataSource, player.mConfig.vmfPath);
        JsonNode film = findItem(dataSource, player.mConfig.vmfPath);
        audioTracks = film == null ? audioTracks.path("none") : film.path("audiotracks");
        subtitleTracks = film == null ? subtitleTracks.path("none") : film.path("subtitletracks");
        String file = film == null ? "" : film.path("file").asText();
        filmFolder = file.substring(0, file.lastIndexOf('/') + 1);
        audioIndex = audioTracks.size() > 0 ? 0 : -1;
        subtitleIndex = subtitleTracks.size() > 0 ? 0 : -1;
        subtitleVisible = subtitleIndex >= 0;
        // The callers give the start position in milliseconds (VideoPlayerActivity's resume).
        int start = (int) player.mConfig.starttime;
        position = start > 0 && start < duration ? start : 0;
        prepared = true;
        paused = false;
        completed = false;
        play();
        player.OnMeidaPlayBackStart();
    }

    /** Opens another file in the same core (the next ad or the film after the ads) and starts it. */
    @Implementation
    protected void ntOpenfile(String filePath, int type) {
        halt();
        dataSource = filePath;
        ntPrepareAsync();
    }

    /** Closes the open file; the core stays set up for the next ntOpenfile. */
    @Implementation
    protected void ntCloseFile() {
        halt();
    }

    @Implementation
    protected boolean ntStart() {
        if (!prepared) {
            return false;
        }
        if (paused) {
            ntResume();
        }
        return true;
    }

    @Implementation
    protected void ntPause() {
        if (playing) {
            position = currentPosition();
            playing = false;
            paused = true;
            clock.removeCallbacks(completion);
            player.OnMeidaPlayBackPause();
        }
    }

    @Implementation
    protected void ntResume() {
        if (paused && prepared && !completed) {
            paused = false;
            play();
            player.OnMeidaPlayBackResumed();
        }
    }

    /** The play speed the player set (1 is normal speed); kept as a core keeps it. */
    private float speed = 1f;

    @Implementation
    protected void ntSetPlaySpeed(float playSpeed) {
        speed = playSpeed;
    }

    @Implementation
    protected float ntGetPlaySpeed() {
        return speed;
    }

    @Implementation
    protected void ntSeekTo(int ms, boolean keyFrame) {
        if (!prepared) {
            player.OnPlayBackSeekState(RenterixPlayer.VD_SEEK_STATE_CANNOT_SEEK);
            return;
        }
        int from = currentPosition();
        player.OnPlayBackSeekState(RenterixPlayer.VD_SEEK_STATE_START);
        position = Math.max(0, Math.min(ms, duration));
        completed = false;
        if (playing) {
            play();
        }
        player.OnMeidaPlayBackSeek(position, position - from);
        player.OnPlayBackSeekState(RenterixPlayer.VD_SEEK_STATE_SUCCESSED);
    }

    @Implementation
    protected void ntStop() {
        boolean wasOpen = prepared;
        halt();
        if (wasOpen) {
            player.OnMeidaPlayBackStopped();
        }
    }

    @Implementation
    protected void ntReset() {
        halt();
    }

    @Implementation
    protected void ntRelease() {
        halt();
    }

    @Implementation
    protected int ntGetCurrentPosition() {
        return currentPosition();
    }

    @Implementation
    protected int ntGetDuration() {
        return prepared || completed ? duration : 0;
    }

    @Implementation
    protected boolean ntIsPlaying() {
        return playing;
    }

    /** Only a pause the core was asked for counts; before prepare and at the end it is not paused. */
    @Implementation
    protected boolean ntIsPaused() {
        return paused;
    }

    @Implementation
    protected static boolean ntIsDisplay3DSupported() {
        return false;
    }

    @Implementation
    protected String ntGetResolution() {
        return "";
    }

    @Implementation
    protected String ntGetOutType() {
        return "";
    }

    @Implementation
    protected String ntGetColorPrimaries() {
        return "";
    }

    @Implementation
    protected int ntGetAudioStreamCount() {
        return audioTracks.size();
    }

    @Implementation
    protected int ntGetAudioStreamIndex() {
        return audioIndex;
    }

    @Implementation
    protected void ntSetAudioStreamIndex(int idx) {
        if (idx >= 0 && idx < audioTracks.size()) {
            audioIndex = idx;
        }
    }

    @Implementation
    protected String ntGetAudioStreamInfoByIndex(int index) {
        return track(audioTracks, index, "name");
    }

    @Implementation
    protected String ntGetAudioStreamLanguageByIndex(int index) {
        return track(audioTracks, index, "language");
    }

    @Implementation
    protected String ntGetAudioStreamTitleByIndex(int index) {
        return track(audioTracks, index, "name");
    }

    @Implementation
    protected int ntGetSubtitleCount(boolean includeExternal) {
        return subtitleTracks.size() + (includeExternal ? external().size() : 0);
    }

    /** The subtitle files the server saved in the film's folder. */
    private java.util.List<String> external() {
        java.util.List<String> files = new java.util.ArrayList<String>();
        synchronized (MediaServer.SAVED) {
            for (String saved : MediaServer.SAVED) {
                if (!filmFolder.isEmpty() && saved.startsWith(filmFolder)) {
                    files.add(saved);
                }
            }
        }
        return files;
    }

    @Implementation
    protected int ntGetSubtitleStreamIndex() {
        return subtitleIndex;
    }

    @Implementation
    protected void ntSetSubtitleIndex(int index) {
        if (index >= 0 && index < ntGetSubtitleCount(true)) {
            subtitleIndex = index;
        }
    }

    @Implementation
    protected String ntGetSubtitleStreamInfoByIndex(int index) {
        int saved = index - subtitleTracks.size();
        java.util.List<String> external = external();
        if (saved >= 0 && saved < external.size()) {
            String path = external.get(saved);
            return path.substring(path.lastIndexOf('/') + 1);
        }
        return track(subtitleTracks, index, "name");
    }

    @Implementation
    protected String ntGetSubtitleStreamLanguageByIndex(int index) {
        return track(subtitleTracks, index, "language");
    }

    @Implementation
    protected String ntGetSubtitleStreamTitleByIndex(int index) {
        return track(subtitleTracks, index, "name");
    }

    @Implementation
    protected boolean ntGetSubtitleVisible() {
        return subtitleVisible;
    }

    @Implementation
    protected void ntSetSubtitleVisible(boolean visible) {
        subtitleVisible = visible;
    }

    private static String track(JsonNode tracks, int index, String field) {
        return index >= 0 && index < tracks.size() ? tracks.get(index).path(field).getTextValue() : null;
    }

    private void play() {
        playing = true;
        since = SystemClock.uptimeMillis();
        clock.removeCallbacks(completion);
        clock.postDelayed(completion, Math.max(0, duration - position));
    }

    private void halt() {
        if (prepared) {
            position = currentPosition();
        }
        clock.removeCallbacks(completion);
        prepared = false;
        playing = false;
        paused = false;
    }

    private int currentPosition() {
        long now = playing ? position + (SystemClock.uptimeMillis() - since) : position;
        return (int) Math.min(now, duration);
    }

    /** The runtime of the film or episode whose file the source names, from the library data. */
    static int findDuration(String source, String vmfPath) {
        try {
            JsonNode item = findItem(source, vmfPath);
            if (item != null && item.path("runtime").asInt() > 0) {
                return item.path("runtime").asInt() * 1000;
            }
        } catch (Exception e) {
            // no library data: the plain default below
        }
        return DEFAULT_DURATION_MS;
    }

    /** Whether the path (or the source behind a DRM proxy address) is a file on the box or the library data names it (equal, or at the end of a server's address). */
    static boolean held(String path) {
        path = ShadowDrmService.source(path);
        try {
            return path != null && (new java.io.File(decode(path)).isFile()
                    || names(StubHttp.MAPPER.readTree(libraryData()), decode(path)));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean names(JsonNode node, String path) {
        if (node.isTextual()) {
            String v = node.getTextValue();
            return (v.startsWith("/") || v.contains("://")) && path.endsWith(v);
        }
        for (JsonNode child : node) {
            if (names(child, path)) {
                return true;
            }
        }
        return false;
    }

    /** The film or episode whose file the source names, from the library data (null if none). */
    static JsonNode findItem(String source, String vmfPath) {
        try {
            JsonNode library = StubHttp.MAPPER.readTree(libraryData());
            return findFile(library, new String[] {decode(source), decode(vmfPath)});
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonNode findFile(JsonNode node, String[] names) {
        if (node.isObject() && node.path("file").isTextual()) {
            String file = node.path("file").getTextValue();
            for (String name : names) {
                if (name != null && !file.isEmpty() && name.contains(file)) {
                    return node;
                }
            }
        }
        if (node.isContainerNode()) {
            for (JsonNode child : node) {
                JsonNode found = findFile(child, names);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static InputStream libraryData() throws Exception {
        String dir = System.getProperty("stubs.server.data");
        if (dir != null) {
            return new FileInputStream(new File(dir, "library.json"));
        }
        InputStream in = ShadowRenterixPlayer.class.getClassLoader()
                .getResourceAsStream("stubdata/library.json");
        if (in == null) {
            throw new IllegalStateException("no library data");
        }
        return in;
    }
}
