package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
 * The room jobs (jobs.md §D, 36-47): the venue sets the room state and queues notices on the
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
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() - start > WAIT) {
                return false;
            }
            box.pass(100, true);
        }
        return true;
    }

    private String appString(String name) {
        Application app = box.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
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

    /** Job 43: 60 s without a key shows the stand-by picture ads. */
    @Test
    public void idleMinuteShowsStandByAds() {
        need(UI + "dialog.AdPictureDialog");
        startHome();
        server.queueNotice(null, 11);
        assertTrue("notice 11 should load the stand-by ads", waitFor(() -> standByAdCount() > 0));
        box.waitSeconds(61);
        assertTrue("the stand-by ads should show:\n" + box.screen(),
                waitFor(() -> box.findView("vp_ad_picture") != null));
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
}
