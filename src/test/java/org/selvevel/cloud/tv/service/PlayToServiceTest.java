/*
 * Drives the play-to service through a simulated phone on the box's play-to server. Each test
 * sends a request that names a method and carries JSON parameters, then waits for the reply to
 * that method. It then checks the effect on the Robolectric side: started activities, broadcasts,
 * stream volume or the text in a focused field. Setup creates the service and then opens the
 * phone, while teardown closes the phone and stops, resets and clears the server controller
 * singleton. The helpers poll against a deadline because replies and side effects arrive later,
 * off the test thread.
 */
package org.selvevel.cloud.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.selvevel.lib.playto.PlayToServerController;
import org.selvevel.playcontrol.JNIRenterixPlayControl;

import stubs.box.Box;
import stubs.box.PlayToPhone;

/**
 * A phone on the box's play-to server: the service started by the app answers it and
 * plays what it names, refuses while the room is being cleaned, and runs the box commands. App
 * classes that depend on the player are named by string, so this compiles while the player is
 * still left out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayToServiceTest {

    /**
     * Loaded with Class.forName in setup, so the test compiles without a compile-time reference to
     * the service class.
     */
    private static final String SERVICE = "org.selvevel.cloud.tv.service.PlayToService";
    private static final String TEMP_ACTIVITY = "org.selvevel.cloud.tv.ui.activity.TempActivity";
    private static final String FILE = "/media/films/The Lighthouse Keeper (2019).mkv";
    /**
     * START stops right before the playMode value, so tests close the JSON themselves: START +
     * "1}" gives playMode 1, which the first test expects back as video.play.type 1.
     */
    private static final String START = "{\"ip\":\"127.0.0.1\",\"port\":32080,\"file\":\"" + FILE
            + "\",\"title\":\"The Lighthouse Keeper\",\"libraryid\":1,\"idMovie\":1,\"playMode\":";

    private Application app;
    private PlayToPhone phone;

    @Before
    @SuppressWarnings("unchecked")
    public void startService() throws Exception {
        // When the class is absent, this skips the test instead of failing it, and phone stays
        // null.
        Assume.assumeTrue(SERVICE + " is not in the build yet", Box.has(SERVICE));
        app = RuntimeEnvironment.getApplication();
        // Only onCreate is run here. The phone is opened after it, so the service already exists
        // when the phone connects.
        Robolectric.buildService((Class<? extends Service>) Class.forName(SERVICE)).create();
        phone = new PlayToPhone(JNIRenterixPlayControl.getIfCfg());
    }

    @After
    public void stopService() throws Exception {
        // phone is null when the Assume skipped setup, and then there is no server or phone to
        // tear down.
        if (phone == null) {
            return;
        }
        phone.close();
        // getInstance returns the shared controller, so stopping, resetting and clearing it keeps
        // one test's server state out of the next test.
        PlayToServerController controller = PlayToServerController.getInstance();
        controller.stopServer();
        controller.reset();
        PlayToServerController.clearInstance();
    }

    /**
     * Polls every 20 ms and idles the main looper between checks, so that activity starts posted
     * there can run. Returns null if none started before the deadline; the 200 ms calls use this
     * as a short check that nothing started.
     */
    private Intent nextStartedActivity(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return started;
    }

    /** The broadcast with the action the app sent, waiting for it up to the time. */
    private Intent broadcast(String action, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while scans at least once, so millis 0 is a single immediate check.
        // getBroadcastIntents keeps every broadcast sent so far, so an earlier match also counts.
        do {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Test
    public void startPlayOfAServerFileOpensThePlayerOnIt() throws Exception {
        phone.send(phone.request("VideoPlayer.StartPlay", START + "1}"));

        JsonNode reply = phone.next("VideoPlayer.StartPlay", 20000);
        assertTrue(reply.path("result").path("flag").getBooleanValue());
        Intent started = nextStartedActivity(5000);
        assertNotNull(started);
        assertEquals(TEMP_ACTIVITY, started.getComponent().getClassName());
        assertEquals(FILE, started.getStringExtra("video.selvevel.play.file"));
        assertEquals("127.0.0.1", started.getStringExtra("video.host"));
        assertEquals(32080, started.getIntExtra("video.port", 0));
        assertEquals(1, started.getIntExtra("video.play.type", 0));
        // Waits for the playing broadcast first, so that the zero-wait error check that follows
        // runs after the service has acted.
        assertNotNull(broadcast("action.playting", 20000));
        assertNull(broadcast("action.send.play.error", 0));
    }

    @Test
    public void startPlayWhileTheRoomIsCleaningIsRefusedWith97() throws Exception {
        // With cmd set to "cleaning" in the "Preferences" file, the test expects refusal code 97.
        app.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit().putString("cmd", "cleaning").commit();

        phone.send(phone.request("VideoPlayer.StartPlay", START + "1}"));

        // StartPlay is still answered; the error arrives as a separate PlayerStatus message with
        // playState "error".
        assertNotNull(phone.next("VideoPlayer.StartPlay", 20000));
        JsonNode status = phone.next("VideoPlayer.PlayerStatus", 20000);
        assertEquals("error", status.path("result").path("playState").getTextValue());
        assertNull(nextStartedActivity(200));
        assertEquals(97, broadcast("action.send.play.error", 0).getIntExtra("error.code", 0));
    }

    @Test
    public void twoDimensionalPlayOnPlayerType1IsRefusedWith98() throws Exception {
        // player_type 1 combined with playMode 0 (START + "0}") is expected to give code 98 and no
        // started activity.
        app.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit().putInt("player_type", 1).commit();

        phone.send(phone.request("VideoPlayer.StartPlay", START + "0}"));

        JsonNode status = phone.next("VideoPlayer.PlayerStatus", 20000);
        assertEquals("error", status.path("result").path("playState").getTextValue());
        assertNull(nextStartedActivity(200));
        assertEquals(98, broadcast("action.send.play.error", 0).getIntExtra("error.code", 0));
    }

    /** Volume, app launcher and standby (the screen light's toggle broadcast) act on the box without a player. */
    @Test
    public void volumeAndAppLauncherActOnTheBoxWithoutAPlayer() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // The volume is sent as the string "11" and is checked below as the integer 11 on
        // STREAM_MUSIC.
        phone.send(phone.request("VideoPlayer.ControlPlay", "{\"command\":\"volume\",\"value\":\"11\"}"));
        assertNotNull(phone.next("VideoPlayer.ControlPlay", 20000));
        // Sends the test app's own package name, so the launched intent can be found among this
        // application's started activities.
        phone.send(phone.request("VideoPlayer.ControlPlay", "{\"command\":\"appLauncher\",\"value\":\"" + app.getPackageName() + "\"}"));
        assertNotNull(phone.next("VideoPlayer.ControlPlay", 20000));
        phone.send(phone.request("VideoPlayer.ControlPlay", "{\"command\":\"standby\"}"));
        assertNotNull(phone.next("VideoPlayer.ControlPlay", 20000));

        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Intent started = nextStartedActivity(5000);
        assertNotNull(started);
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        Intent light = broadcast("org.selvevel.vidonmemessage.lightoptionscreen", 5000);
        assertNotNull(light);
        assertEquals("toggle", light.getStringExtra("light_screen"));
    }

    @Test
    public void keyTextIsTypedIntoTheFocusedWindow() throws Exception {
        // setup() takes the activity through its start-up stages, so the EditText can take focus
        // and receive the typed text.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(front);
        front.setContentView(field);
        field.requestFocus();

        phone.send(phone.request("VideoPlayer.ControlPlay", "{\"command\":\"keyText\",\"value\":\"dune\"}"));
        JsonNode reply = null;
        // Waits in 20 ms slices and idles the main looper each round: the typing runs on the main
        // thread, and one long wait for the reply would keep it from running.
        for (long end = System.currentTimeMillis() + 20000; reply == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            reply = phone.next("VideoPlayer.ControlPlay", 20);
        }

        assertNotNull(reply);
        assertEquals("dune", field.getText().toString());
    }

    @Test
    public void statusQuestionWithoutAPlayerIsAnsweredWithFailure() throws Exception {
        // Sent with null parameters; without a player the reply's result.flag is expected to be
        // false.
        phone.send(phone.request("player.GetPlayerStatusInfo", null));

        JsonNode reply = phone.next("player.GetPlayerStatusInfo", 20000);
        assertFalse(reply.path("result").path("flag").getBooleanValue());
    }
}
