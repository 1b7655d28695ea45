/*
 * Opens the film and TV-show detail screens directly with the intents the grids use, and checks
 * them against MediaServer's library. setUp and tearDown manage the server and its address
 * properties, and each test calls useStandInServer to set the player session's media source by
 * reflection before opening a screen. Tests then read views by id, press keys through Box, and
 * detect playback by finding a player activity and the file extra it was started with. The
 * by-movie tests seed the app's Preferences before the detail opens.
 */
package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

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
 * The film detail and the TV-show detail, opened as the grids open
 * them, against the stand-in server's library. App classes are named by string so this compiles
 * while parts of the app are still left out of the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailJobsTest {

    private static final String UI = "org.selvevel.cloud.tv.ui.";
    private static final long WAIT = 30000;
    /**
     * The path the detail is opened with, and the path the player must be started with; playedFile
     * is compared against it.
     */
    private static final String FILM_FILE = "/media/films/The Lighthouse Keeper (2019).mkv";

    private MediaServer server;
    private Box box;

    @Before
    public void setUp() throws Exception {
        // Started on port 0; its real port goes into the properties and into the ServerInfo that
        // useStandInServer builds.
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
    }

    private void need(String... classes) {
        for (String c : classes) {
            Assume.assumeTrue(c + " is not in the build yet", Box.has(c));
        }
    }

    private boolean waitFor(BooleanSupplier condition) {
        return box.waitFor(condition, WAIT);
    }

    private String appString(String name) {
        return box.appString(name);
    }

    private void ok(String idName) {
        assertTrue("no view " + idName + " on screen:\n" + box.screen(), box.focus(idName));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The server the user chose (as the start leaves it): the session's media source. */
    private void useStandInServer() throws Exception {
        // Each reflective lookup throws if the class or method is absent, which fails the test
        // through its throws clause.
        Class<?> infoClass = Class.forName("renterix.me.server.model.ServerInfo");
        Object info = infoClass.getConstructor().newInstance();
        infoClass.getMethod("setIp", String.class).invoke(info, server.getHost());
        // getMethod needs Integer.class to match the setter's declared type; invoke boxes the int
        // port.
        infoClass.getMethod("setPort", Integer.class).invoke(info, server.getPort());
        infoClass.getMethod("setName", String.class).invoke(info, "Stand-in Media Server");
        Class<?> session = Class.forName("renterix.me.vms.lib.util.PlayerSession");
        // getInstance is static, so invoke gets null as its target; the object it returns is the
        // one setMediaSource is called on.
        Object instance = session.getMethod("getInstance").invoke(null);
        session.getMethod("setMediaSource", infoClass).invoke(instance, info);
    }

    /** The film detail as the film grid opens it (VideoGridController), without a name extra. */
    private Intent filmDetail(int idFile, String file) {
        // The explicit class name starts FragmentManagerActivity, fragment_name carries the
        // fragment's full class name, and movie_idfile selects the library entry.
        return new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment.MovieDetailFragment")
                .putExtra("movie_idfile", idFile).putExtra("movie_file", file)
                .putExtra("movie_meta", "{\"VideoResolution\":\"1080p\",\"AudioChannels\":6}");
    }

    /** The activity the app started to play, with the file it was asked to play; null if none. */
    private String playedFile() {
        // Scans every activity, so the player counts even with others above it; the first
        // TempActivity or VideoPlayerActivity found decides the result.
        for (Activity a : box.getActivities()) {
            String name = a.getClass().getName();
            if (name.equals(UI + "activity.TempActivity") || name.equals(UI + "activity.VideoPlayerActivity")) {
                // Null both when no player activity exists and when it was started without the
                // file extra.
                return a.getIntent().getStringExtra("video.selvevel.play.file");
            }
        }
        return null;
    }

    private String text(String idName) {
        View v = box.findView(idName);
        // Null when the id is not found or the view is not a TextView, so an assertEquals against
        // it fails with a readable null.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void filmDetailShowsServerDataAndPlayPlaysTheFilm() throws Exception {
        need(UI + "fragment.MovieDetailFragment", UI + "activity.TempActivity");
        useStandInServer();
        box.startActivity(filmDetail(101, FILM_FILE));
        assertTrue("the server's title should show:\n" + box.screen(),
                waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
        assertEquals("2019", text("year_text"));
        assertEquals("Ruth Penhallow", text("director_text"));
        assertEquals("A keeper on a remote island waits out a long winter storm and an unexpected visitor.",
                text("description_text"));
        // runtime 5880 s
        assertEquals("1:38:00", text("duration_text"));
        ok("play_play");
        assertTrue("Play should start the player with the film's path:\n" + box.screen(),
                waitFor(() -> FILM_FILE.equals(playedFile())));
    }

    @Test
    public void playBeforeTheDetailArrivesOnlyWarns() throws Exception {
        need(UI + "fragment.MovieDetailFragment");
        useStandInServer();
        // No film of the library has this id: the detail stays empty.
        box.startActivity(filmDetail(999, "/media/films/Gone.mkv"));
        // Waits for the Play button to exist, then a second more before pressing it.
        assertTrue(waitFor(() -> box.findView("play_play") != null));
        box.waitSeconds(1);
        ok("play_play");
        String message = appString("file_path_null");
        // AbstractController.showToast shows the message in its popup window.
        assertTrue("the message should show:\n" + box.screen(), waitFor(() -> box.screen().contains(message)));
        // The warning must come without any player activity being started.
        assertEquals(null, playedFile());
    }

    @Test
    public void byMovieCountdownSetsRoomPlayingAndPlays() throws Exception {
        need(UI + "fragment.MovieDetailFragment", UI + "activity.TempActivity");
        useStandInServer();
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putString("cmd", "serve").putInt("rwtime", 3).commit();
        // movie_isbyMovie puts the detail in by-movie mode, and movie.weixinurl points the QR
        // image at the server.
        box.startActivity(filmDetail(101, FILM_FILE).putExtra("movie_isbyMovie", true)
                .putExtra("movie.weixinurl", server.getBaseUrl() + "/image/qr.png"));
        assertTrue(waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
        // The countdown template is matched with every '|' character removed from it.
        String left = appString("countdown_text").replace("|", "");
        assertTrue("the countdown should show:\n" + box.screen(), box.screen().contains(left));
        assertTrue("the WeChat strip shows in by-movie mode", box.findView("weixin_code_layout") != null);
        assertTrue(text("weixin_tip_text").contains(appString("weixin_scan_tip")));
        // Four seconds of box time pass; playback is then expected from the countdown alone, with
        // no key pressed.
        box.waitSeconds(4);
        assertTrue("the countdown's end should play the film:\n" + box.screen(),
                waitFor(() -> FILM_FILE.equals(playedFile())));
        // SetStateService tells the server with the box's own address, as TheaterBar.SetClinetState.
        String local = (String) Class.forName("renterix.me.vms.lib.util.NetworkUtils2")
                .getMethod("getLocalIpAddress").invoke(null);
        // Without an address of its own the request's address (this machine) stands for the box.
        String ip = local == null || local.isEmpty() ? server.getHost() : local;
        // The room state is polled until its cmd field reads playing, keyed by the address chosen
        // above.
        assertTrue("the server should hold the room as playing: " + server.getRoomState(ip),
                waitFor(() -> "playing".equals(server.getRoomState(ip).path("cmd").asText())));
    }

    /** A by-movie Play after the club's change window shows the over-time prompt, which counts down. */
    @Test
    public void byMoviePlayAfterTheWindowShowsOverTimePrompt() throws Exception {
        need(UI + "fragment.MovieDetailFragment", UI + "dialog.OverTimePromptDialog");
        useStandInServer();
        // As the app stores them: the club lets a by-movie room change its film for 60 s
        // (GetNotifyClubSetting: playctrl, cftime) and the room has played by movie for 61 s
        // (client state, byMovieTime). The app reads the host's clock, not box time.
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putString("cmd", "playing").putString("play_mode", "movieid").putBoolean("playctrl", true)
                .putInt("cftime", 60).putLong("byMovieTime", System.currentTimeMillis() - 61000).commit();
        // A start 61000 ms back against a 60 s window puts this Play one second past the limit.
        box.startActivity(filmDetail(101, FILM_FILE));
        assertTrue(waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
        ok("play_play");
        String over = appString("overtime_over_message");
        assertTrue("the over-time prompt should show:\n" + box.screen(), waitFor(() -> box.screen().contains(over)));
        // Non-digits are stripped before parsing, so a label such as "12s" reads as 12.
        int first = Integer.parseInt(text("tv_overtime_countdown").replaceAll("\\D", ""));
        box.waitSeconds(3);
        int later = Integer.parseInt(text("tv_overtime_countdown").replaceAll("\\D", ""));
        // After 3 s the number must have dropped but not reached zero, showing a countdown that
        // runs and has not yet expired.
        assertTrue("the prompt should count down: " + first + " then " + later, later < first && later > 0);
        assertEquals(null, playedFile());
    }

    @Test
    public void castAndPlotListsTheFilmsActors() throws Exception {
        need(UI + "fragment.MovieDetailFragment", UI + "fragment.CastAndPlotFragment");
        useStandInServer();
        box.startActivity(filmDetail(101, FILM_FILE));
        assertTrue(waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
        ok("movie_cast_and_plot");
        assertTrue("cast and plot should list the actors:\n" + box.screen(),
                waitFor(() -> box.screen().contains("Alice Marlow") && box.screen().contains("Tom Birch")));
        // The plot, not only the actors, must be on the cast-and-plot screen.
        assertTrue(box.screen().contains("unexpected visitor"));
    }

    @Test
    public void otherTilesKeepThePlaylist() throws Exception {
        need(UI + "dialog.MovieOtherTileDialog");
        useStandInServer();
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "dialog.MovieOtherTileDialog")
                .putExtra("movie_file", FILM_FILE).putExtra("movie_name", "The Lighthouse Keeper"));
        assertTrue("the playlist's tile should stay on screen:\n" + box.screen(),
                waitFor(() -> box.screen().contains("The Lighthouse Keeper (2019).mkv")));
    }

    @Test
    public void showDetailListsSeasonsAndTheChosenSeasonsEpisodes() throws Exception {
        need(UI + "fragment.TVShowDetailFragment", UI + "dialog.TVShowEpisodeDialog", UI + "activity.TempActivity");
        useStandInServer();
        // library.id and idtvshow pick the show from the server's library.
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment.TVShowDetailFragment")
                .putExtra("library.id", 2).putExtra("idtvshow", 1));
        // Each '|' in the template is replaced by 1 and then by 2 to build the two expected season
        // labels.
        String season = appString("tvshow_season");
        assertTrue("the show and its seasons should show:\n" + box.screen(),
                waitFor(() -> box.screen().contains("Harbour Street") && box.screen().contains(season.replace("|", "1"))
                        && box.screen().contains(season.replace("|", "2"))));
        ok("tile_item_layout");
        assertTrue("season 1's episodes should show:\n" + box.screen(), waitFor(() -> {
            // top may be null between activities, so it is checked before getClass.
            Activity top = box.getTopActivity();
            return top != null && top.getClass().getName().equals(UI + "dialog.TVShowEpisodeDialog")
                    && box.screen().contains("01") && box.screen().contains("02");
        }));
        // OK on the focused episode item must start the player with that episode's file path.
        ok("staggered_gridview_item");
        assertTrue("OK on an episode plays it:\n" + box.screen(),
                waitFor(() -> "/media/shows/Harbour Street/S01E01.mkv".equals(playedFile())));
    }
}
