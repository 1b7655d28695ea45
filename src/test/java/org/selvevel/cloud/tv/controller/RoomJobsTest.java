package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import renterix.me.vms.lib.util.NetworkUtils2;
import stubs.box.Box;
import stubs.box.BoxRunner;
import stubs.box.TvBoxSession;
import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

/**
 * The room jobs: the venue sets the room state and queues notices on the
 * stand-in server, as the start's `room` and `notify` commands do, and the box acts on them from
 * home. App classes are named by string so this compiles while parts of the app are still left
 * out of the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomJobsTest {

    private static final String UI = "org.selvevel.cloud.tv.ui.";
    private static final long WAIT = 40000;
    private static final String FILM_FILE = "/media/films/The Lighthouse Keeper (2019).mkv";

    private MediaServer server;
    private Box box;

    @Before
    public void setUp() throws Exception {
        System.setProperty(MediaServer.DATA_PROPERTY, HomeJobsTest.homeOnlyData());
        server = MediaServer.start(0);
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        box = new Box();
    }

    @After
    public void tearDown() {
        // The box is switched off: closing its screens stops the state poll and the notices
        // (HomeMovieBarActivity.onDestroy), which would otherwise keep running into the next test.
        for (Activity activity : box.getActivities()) {
            activity.finish();
        }
        box.follow();
        // The app's crash handler ends the process; a thread the app left running (the heartbeat)
        // must not end the test run once this test's environment is gone.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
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

    private String appString(String name) {
        return box.appString(name);
    }

    /** A later start of a named box: straight to home, which starts the room state poll. */
    private void startHome() {
        need(UI + "activity.HomeMovieBarActivity", "org.selvevel.cloud.tv.controller.ClientStateController");
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        assertTrue("a later start should open home:\n" + box.screen(), waitFor(() -> box.getTopActivity() != null
                && box.getTopActivity().getClass().getName().equals(UI + "activity.HomeMovieBarActivity")));
    }

    private int filmId() {
        return server.findFile(FILM_FILE).path("idfile").asInt();
    }

    /** Serve by movie opens the ordered film's detail. */
    @Test
    public void serveByMovieOpensTheOrderedFilm() {
        startHome();
        server.setRoomState(null, "serve", "movieid", filmId(), 0, false, "0");
        assertTrue("the ordered film's detail should open:\n" + box.screen(),
                waitFor(() -> box.getFragments().contains("MovieDetailFragment")));
        assertTrue(waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
        // The detail's timer plays the film once: the "playing" state it reports opens no second player.
        assertTrue("the film should play:\n" + box.screen(), waitFor(() -> players() == 1));
        box.pass(12000, true);
        assertEquals(1, players());
    }

    private long players() {
        return box.getActivities().stream()
                .filter(a -> a.getClass().getName().equals(UI + "activity.VideoPlayerActivity")).count();
    }

    /** The venue switches the film while the room plays: the open player plays the new one. */
    @Test
    public void filmSwitchWhilePlayingPlaysTheNewFilm() {
        startHome();
        server.setRoomState(null, "serve", "movieid", filmId(), 0, false, "0");
        String ip = NetworkUtils2.getLocalIpAddress();
        // The venue switches once the heartbeat reports the first film (the player has told the
        // server its film by then).
        assertTrue("the film should play:\n" + box.screen(), waitFor(() -> players() == 1
                && server.getLastReport(ip) != null && server.getLastReport(ip).path("idfile").asInt() == filmId()));
        // and once the app has read the room's "playing" state: before that it takes a switch for a new serve
        assertTrue(waitFor(() -> "playing".equals(box.getApplication()
                .getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).getString("cmd", null))));
        int other = server.findFile("/media/films/Late Train to Lyon (2017).mp4").path("idfile").asInt();
        server.setRoomState(null, "playing", "movieid", other, 0, false, "0");
        server.queueNotice(null, 9);
        assertTrue("the player should play the new film:\n" + box.screen(), waitFor(() -> server.getLastReport(ip) != null
                && server.getLastReport(ip).path("idfile").asInt() == other));
        assertEquals(1, players());
    }

    /** Serve by duration shows the welcome tip with the paid hours, named for the cloud's bar. */
    @Test
    public void serveByDurationShowsTheWelcomeTip() {
        startHome();
        // Home loads the bar's name from the cloud with its logo.
        assertTrue(waitFor(() -> box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS)
                .contains("theater_bar_name")));
        server.setRoomState(null, "serve", "duration", 0, 5400, false, "0");
        String hours = appString("welcome_movie_duration").replace("|", "1.5");
        String title = appString("welcome_movie_title").replace("|", "Stand-in Cinema Bar");
        assertTrue("the tip should show 1.5 h at the bar:\n" + box.screen(),
                waitFor(() -> box.screen().contains(hours) && box.screen().contains(title)));
    }

    /** The last minutes of paid time show the countdown overlay. */
    @Test
    public void runningOutOfPaidTimeShowsTheCountdown() {
        need(UI + "dialog.PlayCountDownDialog");
        startHome();
        server.setRoomState(null, "playing", "duration", 0, 120, false, "0");
        String prefix = appString("play_dialog_text_prefix").replace("|", "");
        assertTrue("the countdown should show:\n" + box.screen(), waitFor(() -> box.screen().contains(prefix)));
    }

    /**
     * The box registers the venue's order, cleaning shows the prompt and invalidates the
     * order's id, and the prompt's confirm sets the room free on the server.
     */
    @Test
    public void cleaningPromptConfirmFreesTheRoom() {
        startHome();
        String ip = NetworkUtils2.getLocalIpAddress();
        server.setRoomState(null, "serve", "duration", 0, 5400, false, "0", 123);
        assertTrue("the box should register the venue's order", waitFor(() -> server.getPlayerId(ip) == 123));
        server.setRoomState(null, "cleaning");
        assertTrue("the cleaning prompt should show:\n" + box.screen(),
                waitFor(() -> box.screen().contains("The room is being cleaned.")));
        assertEquals("cleaning", server.getRoomState(ip).path("cmd").asText());
        assertTrue("cleaning should invalidate the order's id", waitFor(() -> server.getPlayerId(ip) == 0));
        assertTrue(box.focus("confirm"));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("confirm should set the room free:\n" + box.screen(),
                waitFor(() -> "free".equals(server.getRoomState(ip).path("cmd").asText())));
    }

    /** A queued text-ad notice scrolls the ad's text while the room plays. */
    @Test
    public void queuedTextAdScrollsItsText() {
        need(UI + "dialog.MarqueeTextDialog", "org.selvevel.cloud.tv.service.NotifyService");
        startHome();
        server.setRoomState(null, "playing", "movieid", filmId(), 0, false, "0");
        server.queueNotice(null, 2);
        assertTrue("the text ad should scroll:\n" + box.screen(),
                waitFor(() -> box.screen().contains("Two films for the price of one every Tuesday.")));
    }

    /** 60 s without a key shows the stand-by picture ads with their music. */
    @Test
    public void idleMinuteShowsStandByAds() {
        need(UI + "dialog.AdPictureDialog");
        startHome();
        server.queueNotice(null, 11);
        assertTrue("notice 11 should load the stand-by ads", waitFor(() -> standByAdCount() > 0));
        box.waitSeconds(61);
        assertTrue("the stand-by ads should show:\n" + box.screen(),
                waitFor(() -> box.findView("vp_ad_picture") != null));
        // chime.wav lasts 1 s: it plays, completes by the clock and starts again.
        assertTrue("the stand-by music should play", waitFor(() -> musicPlayer() != null && musicPlayer().isPlaying()));
        assertEquals(1000, musicPlayer().getDuration());
        android.media.MediaPlayer first = musicPlayer();
        assertTrue("the music should play again once done", waitFor(() -> musicPlayer() != first
                && musicPlayer() != null && musicPlayer().isPlaying()));
    }

    private android.media.MediaPlayer musicPlayer() {
        for (Service s : box.getServices()) {
            if (s.getClass().getName().equals("org.selvevel.cloud.tv.service.MusicService")) {
                return org.robolectric.util.ReflectionHelpers.getField(s, "player");
            }
        }
        return null;
    }

    private int standByAdCount() {
        try {
            Class<?> app = Class.forName("org.selvevel.cloud.tv.VMTVApp");
            java.util.List<?> ads = (java.util.List<?>) app.getMethod("getAds").invoke(app.getMethod("getInstance").invoke(null));
            return ads == null ? 0 : ads.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The heartbeat reports what the player tells it to the server. */
    @Test
    public void heartbeatReportsThePlayingFilm() throws Exception {
        need("org.selvevel.cloud.tv.service.HearbeatService");
        startHome();
        Service heartbeat = null;
        for (Service s : box.getServices()) {
            if (s.getClass().getName().equals("org.selvevel.cloud.tv.service.HearbeatService")) {
                heartbeat = s;
            }
        }
        assertTrue("home should start the heartbeat", heartbeat != null);
        // The player reports through the service's binder, as VideoPlayerActivity does.
        IBinder binder = heartbeat.onBind(null);
        Class<?> uploadInfo = Class.forName("org.selvevel.cloud.tv.service.IUploadInfo");
        uploadInfo.getMethod("reportStatus", int.class).invoke(binder, 2);
        uploadInfo.getMethod("reportMessage", String.class).invoke(binder, FILM_FILE);
        String ip = NetworkUtils2.getLocalIpAddress();
        int id = filmId();
        assertTrue("UpdateBox should name the playing film", waitFor(() -> server.getLastReport(ip) != null
                && server.getLastReport(ip).path("idfile").asInt() == id));
    }

    /** Another app on the box calls the waiter and orders through the app's cloud commands. */
    @Test
    public void waiterCallAndOrderFromAnotherAppReachTheCloud() {
        String service = "org.selvevel.lib.clientstate.CloudCmdService";
        need(service);
        startHome();
        box.getApplication().startService(new android.content.Intent("call_waiter")
                .setClassName(box.getApplication(), service).putExtra("ext.tokenid", "room7"));
        box.getApplication().startService(new android.content.Intent("call_order")
                .setClassName(box.getApplication(), service).putExtra("ext.tokenid", "room7")
                .putExtra("ext.category", "2").putExtra("ext.playtime", "120").putExtra("ext.is3d", "0")
                .putExtra("ext.orderfrom", "1"));
        assertTrue("the waiter should be called", waitFor(() -> !server.getWaiterCalls().isEmpty()));
        assertTrue("the order should reach the cloud", waitFor(() -> !server.getOrders().isEmpty()));
        assertEquals("120", server.getOrders().get(0).path("playtime").asText());
    }
}
