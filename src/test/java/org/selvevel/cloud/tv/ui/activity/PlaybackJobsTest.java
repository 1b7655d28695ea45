package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.box.Box;
import stubs.box.BoxRunner;
import stubs.box.TvBoxSession;
import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

/**
 * Playback and the play-error broadcast, started with the play intent the grids send, against
 * the stand-in server and the player-core stand-in. App classes are named by string so this
 * compiles while parts of the app are still left out of the build; each test is skipped until the
 * classes it runs are in the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaybackJobsTest {

    private static final String UI = "org.selvevel.cloud.tv.ui.";
    private static final String PLAYER = UI + "activity.VideoPlayerActivity";
    private static final long WAIT = 30000;
    private static final String FILM_FILE = "/media/films/The Lighthouse Keeper (2019).mkv";
    private static final String EPISODE_1 = "/media/shows/Harbour Street/S01E01.mkv";
    private static final String EPISODE_2 = "/media/shows/Harbour Street/S01E02.mkv";

    private MediaServer server;
    private Box box;

    @Before
    public void setUp() throws Exception {
        // The library without the welcome screen and the update offer, so a test that starts home stays there.
        System.setProperty(MediaServer.DATA_PROPERTY, org.selvevel.cloud.tv.controller.HomeJobsTest.homeOnlyData());
        server = MediaServer.start(0);
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        box = new Box();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(MediaServer.PORT_PROPERTY);
        System.clearProperty(ShadowNewSsdp.SERVERS_PROPERTY);
        System.clearProperty(MediaServer.DATA_PROPERTY);
    }

    private void need(String... classes) {
        for (String c : classes) {
            Assume.assumeTrue(c + " is not in the build yet", Box.has(c));
        }
    }

    private boolean waitFor(BooleanSupplier condition) {
        return box.waitFor(condition, WAIT);
    }

    /** The play intent as the grids build it (AbstractController.startPlay → TempActivity). */
    private Intent playIntent(String file, String name, int type) {
        return new Intent().setClassName(box.getApplication(), UI + "activity.TempActivity")
                .putExtra("video.host", server.getHost()).putExtra("video.port", server.getPort())
                .putExtra("video.vtxport", "32080").putExtra("video.tcpport", "33000")
                .putExtra("video.selvevel.play.file", file)
                .putExtra("video.selvevel.original.play.file", file)
                .putExtra("video.play.type", type).putExtra("video.play.name", name)
                .putExtra("vidoe.mode", 1).putExtra("video.request", "vmf")
                .putExtra("renterix.username", "guest").putExtra("serverName", "Stand-in Media Server");
    }

    /** The room's ads were shown already this session (HomeMovieBarActivity's adFileCount -1). */
    private void adsAlreadyShown() {
        box.getApplication().getSharedPreferences("Preferences", android.content.Context.MODE_MULTI_PROCESS)
                .edit().putInt("adFileCount", -1).commit();
    }

    private Activity player() {
        for (Activity a : box.getActivities()) {
            if (a.getClass().getName().equals(PLAYER) && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    private static Object call(Object owner, String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : owner.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(owner, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no method " + method);
    }

    private Object view() {
        Activity a = player();
        return a == null ? null : field(a, "videoView");
    }

    private boolean playing() {
        Object v = view();
        return v != null && (Boolean) call(v, "isPlaying");
    }

    private String playingFile() {
        Object v = view();
        return v == null ? null : (String) call(v, "getPlayerPath");
    }

    private String appString(String name) {
        return box.appString(name);
    }

    /** The main film plays once the pre-roll ads (if the server gives any) are over. */
    private boolean filmPlays(String file) {
        return waitFor(() -> {
            Activity a = player();
            return a != null && !(Boolean) field(a, "adPlaying") && playing() && file.equals(playingFile());
        });
    }

    @Test
    public void filmPlaysPausesSeeksAndCompletes() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue("the film should play:\n" + box.screen(), filmPlays(FILM_FILE));
        Activity activity = player();
        Object view = view();

        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK pauses", waitFor(() -> !playing()));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK again resumes", waitFor(this::playing));

        long duration = ((Number) call(view, "getDuration")).longValue();
        assertEquals("the runtime of the library data (5880 s)", 5880000L, duration);
        call(activity, "seekTo", 60000L);
        assertTrue("the position follows the seek",
                waitFor(() -> ((Number) call(view, "getCurrentPosition")).longValue() >= 60000L));

        // A film that ends stops the player (play type 1 has no next item).
        call(activity, "seekTo", duration - 1000L);
        assertTrue("the player closes at the end of the film", waitFor(activity::isFinishing));
    }

    /** A theme video the venue sends interrupts the film, which then resumes where it was. */
    @Test
    public void filmResumesWhereItWasAfterAThemeVideo() {
        playFilmFrom100Seconds();
        playThemeVideo("/media/ads/theme_spring.mp4");
        assertFilmComesBackWhereItWas();
    }

    /** A second theme video that comes while the first plays still brings the film back where it was. */
    @Test
    public void filmResumesWhereItWasAfterTwoThemeVideosInARow() {
        playFilmFrom100Seconds();
        playThemeVideo("/media/ads/theme_spring.mp4");
        playThemeVideo("/media/ads/intro.mp4");
        assertFilmComesBackWhereItWas();
    }

    private void playFilmFrom100Seconds() {
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        call(player(), "seekTo", 100000L);
    }

    /** Home hands a running player the theme video by this broadcast (AbstractHomeBarController.playThemeVideo). */
    private void playThemeVideo(String path) {
        box.getApplication().sendBroadcast(new Intent("action.theme\u3002video")
                .putExtra("theme.video.path", path).putExtra("theme.video.count", 1));
        assertTrue("the theme video " + path + " plays:\n" + box.screen(),
                waitFor(() -> playingFile() != null && playingFile().endsWith(path.substring(path.lastIndexOf('/') + 1))));
    }

    /** The film comes back where it was and waits, paused, for the viewer (PlayerWeakHandler's message 11). */
    private void assertFilmComesBackWhereItWas() {
        assertTrue("the film comes back paused:\n" + box.screen(), waitFor(() -> FILM_FILE.equals(playingFile()) && !playing()));
        long at = ((Number) call(view(), "getCurrentPosition")).longValue();
        assertTrue("back at " + at, at >= 100000L && at < 130000L);
    }

    /** After the MENU panel opens and closes, the remote reaches the player again. */
    @Test
    public void keysReachThePlayerAfterTheMenuPanelCloses() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        box.press(KeyEvent.KEYCODE_MENU);
        assertTrue("the panel opens:\n" + box.screen(), waitFor(() -> box.findView("main_drawer_layout") != null));
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue("the panel's window goes:\n" + box.screen(), waitFor(() -> box.findView("main_drawer_layout") == null));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK pauses", waitFor(() -> !playing()));
        // OK again resumes and closes the controls the pause showed; back then reaches the player.
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK resumes", waitFor(this::playing));
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue("back opens the pause menu:\n" + box.screen(),
                waitFor(() -> box.screen().contains("dialog PromotionDialog")));
    }

    @Test
    public void showPlaysTheNextEpisodeAfterCompletion() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(EPISODE_1, "The Catch", 3).putExtra("video.tvshow.id", 1)
                .putExtra("video.seasean.id", 11).putExtra("video.episonde.id", 1101)
                .putExtra("video.lib.id", 2));
        assertTrue("the first episode should play:\n" + box.screen(), filmPlays(EPISODE_1));
        Activity activity = player();
        assertTrue("the season list arrives from the server", waitFor(() -> field(activity, "episodeList") != null));
        long duration = ((Number) call(view(), "getDuration")).longValue();
        call(activity, "seekTo", duration - 1000L);
        assertTrue("the next episode plays after the first completes:\n" + box.screen(),
                waitFor(() -> EPISODE_2.equals(field(activity, "originalPlayFile")) && playing()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void audioKeySwitchesTheTrack() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        Object view = view();
        int count = (Integer) call(view, "getAudioStreamCount");
        Assume.assumeTrue("the core stand-in reports " + count + " audio tracks", count > 1);
        int before = (Integer) call(view, "getCurrentAudioStream", -1);
        // The first press shows the current track; a press while the track popup shows switches.
        box.press(KeyEvent.KEYCODE_DEL);
        assertTrue("the track popup shows:\n" + box.screen(),
                waitFor(() -> box.screen().contains(appString("hint_dialog_audio_track"))));
        box.press(KeyEvent.KEYCODE_DEL);
        assertTrue("the second press selects the next track",
                waitFor(() -> (Integer) call(view, "getCurrentAudioStream", -1) == (before + 1) % count));
        assertTrue(box.screen().contains("(" + ((before + 1) % count + 1) + "/" + count + ")"));
    }

    @Test
    public void stoppingPushesThePlayRecord() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        call(player(), "stopPlay");
        // PushPlayRecordService posts the record to the address of the setting pushplayrecord_url.
        assertTrue("the record reaches the server", waitFor(() -> !server.getPlayRecords().isEmpty()));
        org.codehaus.jackson.JsonNode record = server.getPlayRecords().get(0);
        assertEquals("The Lighthouse Keeper", record.path("name").getTextValue());
        assertEquals(FILM_FILE, record.path("path").getTextValue());
        assertEquals("English DTS 5.1", record.path("track").getTextValue());
    }

    @Test
    public void preRollAdsPlayBeforeTheFilm() {
        need(PLAYER, UI + "activity.TempActivity", UI + "activity.AdLoadCallback");
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        // The server's GetNotifyMMAD list starts the ad stage before the film is opened.
        assertTrue("the ads should start first:\n" + box.screen(),
                waitFor(() -> player() != null && (Boolean) field(player(), "adPlaying")));
        assertNotEquals(FILM_FILE, playingFile());
        // During ads only Back works (not by-movie): OK does not pause anything.
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the film plays after the ads:\n" + box.screen(), filmPlays(FILM_FILE));
    }

    /** Settings → online subtitles lists what the server holds for the film; the pick is downloaded and loaded. */
    @Test
    public void onlineSubtitleIsListedDownloadedAndLoaded() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        box.press(KeyEvent.KEYCODE_MENU);
        Object menu = field(player(), "settingController");
        String online = appString("media_menu_mode_10");
        // MENU also shows the OSD, which lies on top and takes the keys, as on Android: back closes it.
        box.press(KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 8 && !online.equals(call(menu, "getCurrentItem")); i++) {
            box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue("the server's list for the film shows:\n" + box.screen(), waitFor(() -> box.screen().contains("French")));
        // Down brings the focus to the lists, OK opens the list.
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        String file = "The Lighthouse Keeper (2019).fre.srt";
        assertTrue("the list's files show:\n" + box.screen(), waitFor(() -> box.screen().contains(file)));
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Object controller = field(player(), "playController");
        Object download = field(controller, "playCallback");
        assertTrue("the server saves the file beside the film", waitFor(() -> field(download, "result") != null
                && ("/media/films/" + file).equals(field(field(download, "result"), "path"))));
        android.widget.ListView files = (android.widget.ListView) field(field(controller, "subtitleDialog"), "fileListView");
        assertTrue("the pick is marked loaded", waitFor(() -> ((android.widget.Checkable) files.getAdapter().getView(1, null, files)).isChecked()));
        assertTrue("the player shows the downloaded subtitle, the track after the film's own",
                waitFor(() -> Integer.valueOf(1).equals(call(view(), "getCurrentSubtitle", -1))));
    }

    /** The pause menu's pick plays that film's file. */
    @Test
    public void pauseMenuPickPlaysThatFilm() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        assertTrue("the recommended films arrive", waitFor(() -> field(player(), "apiClient") != null));
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue("the pause menu lists the films:\n" + box.screen(), waitFor(() -> box.screen().contains("Late Train to Lyon")));
        // Focus starts on OK; down enters the grid, the arrows move to the film.
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        android.widget.GridView grid = (android.widget.GridView) box.findView("promotion_gridview");
        int target = 0;
        while (!"Late Train to Lyon".equals(field(grid.getItemAtPosition(target), "title"))) {
            target++;
        }
        for (int i = 0; i < 10 && grid.getSelectedItemPosition() != target; i++) {
            int at = grid.getSelectedItemPosition();
            int rows = at / grid.getNumColumns() - target / grid.getNumColumns();
            box.press(rows > 0 ? KeyEvent.KEYCODE_DPAD_UP : rows < 0 ? KeyEvent.KEYCODE_DPAD_DOWN
                    : at < target ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals(target, grid.getSelectedItemPosition());
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        String file = "/media/films/Late Train to Lyon (2017).mp4";
        assertTrue("the picked film plays:\n" + box.screen(), filmPlays(file));
        assertEquals("its runtime (6120 s)", 6120000L, ((Number) call(view(), "getDuration")).longValue());
    }

    /** With the demo setting the player shows its demo mark. */
    @Test
    public void demoBoxShowsTheDemoMark() {
        need(PLAYER, UI + "activity.TempActivity");
        adsAlreadyShown();
        box.getApplication().getSharedPreferences("Preferences", android.content.Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("demo", true).commit();
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        assertTrue(filmPlays(FILM_FILE));
        android.widget.ImageView mark = (android.widget.ImageView) box.findView("demo_image");
        assertTrue("the mark shows:\n" + box.screen(), mark != null && mark.getDrawable() != null
                && mark.getWidth() > 0 && mark.getHeight() > 0);
    }

    /** A 1905 film plays through the local DRM proxy, with the runtime of the film it passes on. */
    @Test
    public void drmFilmPlaysThroughTheLocalProxy() {
        need(PLAYER, UI + "activity.TempActivity", UI + "activity.DrmPrepareTask");
        adsAlreadyShown();
        String file = "m1905://" + server.getHost() + ":" + server.getPort() + "/media/films/Orbit of Glass (2022).mkv";
        box.startActivity(playIntent(file, "Orbit of Glass", 1));
        assertTrue("the film should play through the proxy:\n" + box.screen(), waitFor(() -> playing()
                && playingFile().startsWith("http://127.0.0.1:" + com.micro.player.service.DrmService.port + "/")));
        assertEquals("the runtime of the library data (7260 s)", 7260000L, ((Number) call(view(), "getDuration")).longValue());
    }

    /** A file the server does not hold fails to open: the player reports the play error (code 0) and closes. */
    @Test
    public void aFileTheServerLacksReportsThePlayError() {
        need(PLAYER, UI + "activity.TempActivity", "org.selvevel.cloud.tv.receiver.PlayErrorReceiver");
        adsAlreadyShown();
        box.startActivity(playIntent("/media/films/Gone (2020).mkv", "Gone", 1));
        String text = appString("server_error");
        assertTrue("the play error shows:\n" + box.screen(), waitFor(() -> box.screen().contains(text)));
        assertTrue("the player closes", waitFor(() -> player() == null));
    }

    /** A later start of a named box: straight to home. */
    private void startHome() {
        need(UI + "activity.HomeMovieBarActivity");
        box.getApplication().getSharedPreferences("Preferences", android.content.Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        assertTrue("a later start should open home", waitFor(() -> box.getActivities().stream()
                .anyMatch(a -> a.getClass().getName().equals(UI + "activity.HomeMovieBarActivity"))));
    }

    /** The data of each LED command the app broadcast so far. */
    private java.util.List<String> ledCommands() {
        return shadowOf(box.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "com.egreat.ledcmd".equals(sent.getAction()))
                .map(sent -> sent.getStringExtra("data")).collect(Collectors.toList());
    }

    /** On a yingbaYB2Foot box with a front panel, home and the player light it through SendLEDService. */
    @Test
    public void homeAndPlayerLightTheFrontPanelOnAYb2Box() {
        need(PLAYER, UI + "activity.TempActivity");
        android.os.SystemProperties.set("renterix.box.channel", "yingbaYB2Foot");
        android.os.SystemProperties.set("hw.vfd", "true");
        adsAlreadyShown();
        // The box notes what the panel's daemon is told; its reports hand the notes out once.
        StringBuilder panel = new StringBuilder();
        startHome();
        assertTrue("home clears the play light",
                waitFor(() -> panel.append(box.report()).indexOf("box: front panel: dotpla0\n") >= 0));
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        boolean plays = filmPlays(FILM_FILE);
        assertTrue("the film should play:\n" + box.screen(), plays);
        assertTrue("the player lights the play light",
                waitFor(() -> panel.append(box.report()).indexOf("box: front panel: dotpla1\n") >= 0));
    }

    /** On a yingbaYB3Foot box home and the player broadcast their LED commands (com.egreat.ledcmd). */
    @Test
    public void homeAndPlayerBroadcastLedCommandsOnAYb3Box() {
        need(PLAYER, UI + "activity.TempActivity");
        android.os.SystemProperties.set("renterix.box.channel", "yingbaYB3Foot");
        adsAlreadyShown();
        startHome();
        assertTrue("home clears the play flag (VMTVApp.sendLedCommand)",
                waitFor(() -> ledCommands().contains("FLAGOFF[PLAY]")));
        box.startActivity(playIntent(FILM_FILE, "The Lighthouse Keeper", 1));
        boolean plays = filmPlays(FILM_FILE);
        assertTrue("the film should play:\n" + box.screen(), plays);
        assertTrue("the player sets the play flag", waitFor(() -> ledCommands().contains("FLAGON[PLAY]")));
    }

    @Test
    public void playErrorCodeShowsItsDialogText() {
        need("org.selvevel.cloud.tv.receiver.PlayErrorReceiver", UI + "dialog.PlayErrorDialog");
        box.getApplication().sendBroadcast(new Intent("action.send.play.error")
                .setPackage(box.getApplication().getPackageName()).putExtra("error.code", 98));
        String text = appString("network_error");
        assertTrue("code 98 shows the network error:\n" + box.screen(),
                waitFor(() -> box.screen().contains(text)));
    }
}
