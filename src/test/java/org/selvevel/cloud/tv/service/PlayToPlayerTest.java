/*
 * Drives the box's play-to service the way a phone would. Before each test, a media server is
 * started on the port that getPort reports, the port and SSDP properties point the box at it,
 * PlayToService is started, and a PlayToPhone is opened. Each test sends JSON requests through the
 * phone and waits for the box's answer with await, which keeps advancing the box's clock while it
 * polls. After each test, the phone is closed and the shared PlayToServerController is stopped,
 * reset and cleared so no play-to state carries over; then the server is stopped and the
 * properties are removed.
 */
package org.selvevel.cloud.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.selvevel.lib.playto.PlayToServerController;
import org.selvevel.playcontrol.JNIRenterixPlayControl;

import stubs.box.Box;
import stubs.box.BoxRunner;
import stubs.box.PlayToPhone;
import stubs.box.TvBoxSession;
import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

/**
 * Play-to with the player: a phone plays a file of the stand-in server on the box, asks what the
 * box is playing and stops it. App classes are named by string so this compiles while the player
 * is still left out of the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayToPlayerTest {

    private static final String SERVICE = "org.selvevel.cloud.tv.service.PlayToService";
    private static final String PLAYER = "org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity";
    private static final String FILE = "/media/films/The Lighthouse Keeper (2019).mkv";
    private static final long WAIT = 30000;

    private MediaServer server;
    private Box box;
    private PlayToPhone phone;

    @Before
    public void setUp() throws Exception {
        // Box.has decides the skip: the test is ignored, not failed, when either the service or
        // the player class is not found.
        Assume.assumeTrue(PLAYER + " is not in the build yet", Box.has(SERVICE) && Box.has(PLAYER));
        // The library without the welcome screen and the update offer, so a start goes straight home.
        System.setProperty(MediaServer.DATA_PROPERTY, org.selvevel.cloud.tv.controller.HomeJobsTest.homeOnlyData());
        server = MediaServer.start(0);
        // The box reads this property to reach the server; getPort gives the port the server
        // actually opened, since it was started with 0.
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        box = new Box();
        box.getApplication().startService(new Intent().setClassName(box.getApplication(), SERVICE));
        // Runs the box so the service's start is handled before the phone is created.
        box.follow();
        phone = new PlayToPhone(JNIRenterixPlayControl.getIfCfg());
    }

    @After
    public void tearDown() throws Exception {
        // phone is null when setUp stopped at the Assume, so the controller is then left alone.
        if (phone != null) {
            phone.close();
            PlayToServerController controller = PlayToServerController.getInstance();
            controller.stopServer();
            controller.reset();
            PlayToServerController.clearInstance();
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty(MediaServer.PORT_PROPERTY);
        System.clearProperty(ShadowNewSsdp.SERVERS_PROPERTY);
        System.clearProperty(MediaServer.DATA_PROPERTY);
    }

    /** The message for the method that the box sends next, running the box while waiting. */
    private JsonNode await(String method) throws Exception {
        // Waits up to WAIT (30 s) of wall time; each round advances the box by 100 ms and then
        // asks the phone for a message of this method. Returns null on timeout.
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            box.pass(100, true);
            JsonNode message = phone.next(method, 20);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private String playingFile() {
        Activity top = box.getTopActivity();
        // Null unless the top screen is the player, so FILE.equals(playingFile()) is false while
        // the player has not opened.
        return top != null && top.getClass().getName().equals(PLAYER)
                ? top.getIntent().getStringExtra("video.selvevel.play.file") : null;
    }

    /** The phone asks the box to play FILE and waits until the player plays it. */
    private void startPlay() throws Exception {
        // Names the server's host and port and the file to play; the JSON is built by string
        // joining, which holds because FILE contains no quote or backslash.
        phone.send(phone.request("VideoPlayer.StartPlay", "{\"ip\":\"" + server.getHost() + "\",\"port\":"
                + server.getPort() + ",\"file\":\"" + FILE + "\",\"title\":\"The Lighthouse Keeper\",\"libraryid\":1,"
                + "\"idMovie\":1,\"playMode\":1}"));
        assertNotNull(await("VideoPlayer.StartPlay"));
    }

    @Test
    public void startPlayOpensThePlayerThatReportsPlayingUntilStopPlay() throws Exception {
        startPlay();
        long end = System.currentTimeMillis() + WAIT;
        // StartPlay's answer can come before the player is on top, so the box is run in 100 ms
        // steps until it shows FILE.
        while (!FILE.equals(playingFile()) && System.currentTimeMillis() < end) {
            box.pass(100, true);
        }
        assertEquals("the player should open on the file:\n" + box.screen(), FILE, playingFile());

        JsonNode ret = null;
        end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            // The status is asked again every 500 ms until playState is "playing"; ret keeps the
            // last answer for the asserts after the loop.
            phone.send(phone.request("player.GetPlayerStatusInfo", null));
            ret = await("player.GetPlayerStatusInfo").path("result").path("ret");
            if ("playing".equals(ret.path("playState").getTextValue())) {
                break;
            }
            box.pass(500, true);
        }
        assertEquals("playing", ret.path("playState").getTextValue());
        assertEquals(FILE, ret.path("playInfo").path("file").getTextValue());
        phone.send(phone.request("VideoPlayer.GetQuality", null));
        assertNotNull("the player answers GetQuality", await("VideoPlayer.GetQuality"));

        phone.send(phone.request("VideoPlayer.StopPlay", null));
        assertNotNull(await("VideoPlayer.StopPlay"));
        JsonNode status;
        // Other PlayerStatus messages can come first and are skipped; the loop ends on the first
        // one whose playState is "stop", or on null after a timeout, which the next assert
        // reports.
        do {
            status = await("VideoPlayer.PlayerStatus");
        } while (status != null && !"stop".equals(status.path("result").path("playState").getTextValue()));
        assertNotNull("the player should report stop", status);
        phone.send(phone.request("player.GetPlayerStatusInfo", null));
        // After the stop, the status answer's flag must be false.
        assertTrue(!await("player.GetPlayerStatusInfo").path("result").path("flag").getBooleanValue());
    }

    /** GetMediaAudio reports the film's audio track count and the track that SetAudioChannel picked. */
    @Test
    public void getMediaAudioReportsTheTrackThatSetAudioChannelPicked() throws Exception {
        startPlay();
        JsonNode ret = null;
        long end = System.currentTimeMillis() + WAIT;
        // An answer whose maxAudio is not 2 is dropped and the box is asked again after 500 ms,
        // until two tracks are reported or WAIT runs out.
        while (System.currentTimeMillis() < end && ret == null) {
            box.pass(500, true);
            phone.send(phone.request("VideoPlayer.GetMediaAudio", null));
            JsonNode answer = await("VideoPlayer.GetMediaAudio");
            ret = answer != null && answer.path("result").path("ret").path("maxAudio").getIntValue() == 2
                    ? answer.path("result").path("ret") : null;
        }
        assertNotNull("GetMediaAudio should give the film's two audio tracks", ret);
        // Before any change, the selected track is index 0.
        assertEquals(0, ret.path("audio").getIntValue());
        phone.send(phone.request("VideoPlayer.SetAudioChannel",
                "{\"language\":\"fre\",\"stream_id\":0,\"index\":1}"));
        assertNotNull(await("VideoPlayer.SetAudioChannel"));
        box.pass(500, true);
        phone.send(phone.request("VideoPlayer.GetMediaAudio", null));
        assertEquals(1, await("VideoPlayer.GetMediaAudio").path("result").path("ret").path("audio").getIntValue());
    }

    /** Once the room closed the player, StartPlay is refused with 97 while the room is cleaned and plays once it is free. */
    @Test
    public void startPlayAfterTheRoomClosedThePlayerFollowsTheRoom() throws Exception {
        // With first_start false and a device name set, launch goes straight to home, which
        // follows the room state.
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        assertTrue("home should open:\n" + box.screen(), box.waitFor(() -> box.getTopActivity() != null
                && box.getTopActivity().getClass().getSimpleName().equals("HomeMovieBarActivity"), WAIT));
        startPlay();
        assertTrue("the player should open:\n" + box.screen(), box.waitFor(() -> FILE.equals(playingFile()), WAIT));
        // "toclean" must close the player; a player that is still finishing counts as closed.
        server.setRoomState(null, "toclean");
        assertTrue("the room closes the player:\n" + box.screen(), box.waitFor(() -> box.getActivities().stream()
                .noneMatch(a -> a.getClass().getName().equals(PLAYER) && !a.isFinishing()), WAIT));
        startPlay();
        // The refusal shows as this app string on the screen.
        String refused = box.appString("renterix_online_service_is_unavailable");
        assertTrue("StartPlay is refused with 97:\n" + box.screen(), box.waitFor(() -> box.screen().contains(refused), WAIT));
        server.setRoomState(null, "free");
        // Waits until the app has stored "free" as cmd, since a StartPlay sent before that could
        // still meet the cleaning state.
        assertTrue(box.waitFor(() -> "free".equals(box.getApplication().getSharedPreferences("Preferences",
                Context.MODE_MULTI_PROCESS).getString("cmd", null)), WAIT));
        startPlay();
        assertTrue("a free room plays:\n" + box.screen(), box.waitFor(() -> FILE.equals(playingFile()), WAIT));
    }
}
