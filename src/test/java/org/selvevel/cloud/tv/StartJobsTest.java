/*
 * Drives the app's start-up flows end to end on a simulated TV box. Each test launches the app
 * through Box, moves focus and presses remote keys, then waits on what Box reports about
 * fragments, activities, toasts and screen text. setUp starts a MediaServer and publishes its
 * address in system properties before it builds the Box, and tearDown stops the server and clears
 * those properties. Several tests reuse others as set-up steps, such as reachServerList and
 * laterStartGoesStraightHome, and rpc lets a test change the server's state with JSON-RPC calls
 * before the app reaches it.
 */
package org.selvevel.cloud.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * The start-up jobs run from the start, as the TV box runs them: the app is
 * launched through its Application and SplashActivity, keys go to the focused view, the stand-in
 * server answers. App classes are named by string so this compiles while parts of the app are
 * still left out of the build; the runner skips it until the start compiles.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartJobsTest {

    private static final String UI = "org.selvevel.cloud.tv.ui.";
    /**
     * Limit passed to box.waitFor for every wait made through waitFor and expect.
     */
    private static final long WAIT = 30000;

    /**
     * Replaced when the lost-server test restarts the server, so tearDown always stops whichever
     * instance is current.
     */
    private MediaServer server;
    private Box box;

    @Before
    public void setUp() throws Exception {
        // Started on port 0; the port in use is read back with getPort for the properties and URLs
        // below.
        server = MediaServer.start(0);
        // The address goes into system properties before the Box is created, so the box and the
        // ShadowNewSsdp discovery read this server; discovery gets it as host:port.
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        box = new Box();
    }

    @After
    public void tearDown() {
        // Null when MediaServer.start threw in setUp, so the check keeps tearDown from adding a
        // NullPointerException to that error.
        if (server != null) {
            server.stop();
        }
        System.clearProperty(MediaServer.PORT_PROPERTY);
        System.clearProperty(ShadowNewSsdp.SERVERS_PROPERTY);
    }

    /**
     * Skips the test, instead of failing it, on the first name for which Box.has returns false;
     * the message names that class.
     */
    private void need(String... classes) {
        for (String c : classes) {
            Assume.assumeTrue(c + " is not in the build yet", Box.has(c));
        }
    }

    private boolean waitFor(BooleanSupplier condition) {
        return box.waitFor(condition, WAIT);
    }

    /** Waits for the condition; fails with the screen when it does not come. */
    private void expect(String what, BooleanSupplier condition) {
        // box.report() is appended so the failure shows the box's state at the moment the wait ran
        // out.
        if (!waitFor(condition)) {
            fail(what + ":\n" + box.report());
        }
    }

    private void showsFragment(String simpleName) {
        expect("the screen should show " + simpleName, () -> box.getFragments().contains(simpleName));
    }

    /** The activity has been opened and is still open (the home screen may have others over it). */
    private void opened(String className) {
        expect(className + " should be open", () -> {
            for (Activity a : box.getActivities()) {
                if (a.getClass().getName().equals(className)) {
                    return true;
                }
            }
            return false;
        });
    }

    private void showsText(String text) {
        expect("the screen should show \"" + text + "\"", () -> box.screen().contains(text));
    }

    private String appString(String name) {
        return box.appString(name);
    }

    private void ok(String idName) {
        // Focus must land on the view before DPAD_CENTER, or the key would go to whatever holds
        // focus; a false from box.focus fails with the screen dump.
        assertTrue("no view " + idName + " on screen:\n" + box.screen(), box.focus(idName));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Types into the text screen (EditTextFragment) that the field's row opens, and confirms. */
    private void enterText(String rowIdName, String text) {
        ok(rowIdName);
        showsFragment("EditTextFragment");
        assertTrue(box.focus("keyboard_dialog_text"));
        // Twenty-four DEL presses clear up to 24 characters the field already holds, so the new
        // value replaces the old one instead of being appended to it.
        for (int i = 0; i < 24; i++) {
            box.press(KeyEvent.KEYCODE_DEL);
        }
        box.type(text);
        ok("confirm_button");
        // Waiting for the text screen to close keeps the next ok() from looking for its row while
        // the text screen still covers it.
        expect("the text screen should close", () -> !box.getFragments().contains("EditTextFragment"));
    }

    /** Splash, intro with its network check, the server list from discovery. */
    private void reachServerList() {
        need(UI + "activity.FragmentManagerActivity");
        box.launch();
        showsFragment("HiddenMenuFragment");
        ok("button_intro_settings");
        showsFragment("ServerGuideFragment");
        // The list is filled by discovery, which ShadowNewSsdp answers with the server from setUp,
        // so the server's name on screen shows discovery reached it.
        showsText("Stand-in Media Server");
    }

    @Test
    public void firstStartShowsIntroThenDiscoveredServer() {
        reachServerList();
        assertEquals(UI + "activity.FragmentManagerActivity", box.getTopActivity().getClass().getName());
    }

    @Test
    public void withoutNetworkIntroOpensSettingsAndGoesOnOncePluggedIn() {
        need(UI + "activity.FragmentManagerActivity");
        // With no network before launch, the intro shows the no_network text and its button leads
        // to system settings instead of the server guide.
        box.network("none");
        box.launch();
        showsFragment("HiddenMenuFragment");
        String noNetwork = appString("no_network");
        showsText(noNetwork);
        ok("button_intro_settings");
        // The screen dump must contain the settings action, showing the app sent the user to
        // system settings.
        assertTrue(box.screen(), box.screen().contains("android.settings.SETTINGS"));
        box.network("ethernet");
        showsFragment("ServerGuideFragment");
    }

    @Test
    public void keyFiveFiveTimesOnIntroTriesTheFactoryTest() {
        need(UI + "activity.FragmentManagerActivity");
        box.launch();
        showsFragment("HiddenMenuFragment");
        for (int i = 0; i < 5; i++) {
            box.press(KeyEvent.KEYCODE_5);
        }
        // The box has no factory-test app, so the app says it cannot start it.
        String cannot = appString("settings_wechat_record_starterrevideoerr");
        expect("a toast should say " + cannot, () -> box.getToasts().contains(cannot));
    }

    @Test
    public void okOnServerLogsInAsGuestAndAsksForDeviceName() {
        reachServerList();
        ok("server_listview");
        showsFragment("SystemSettingsFragment");
    }

    @Test
    public void deviceNameRegistersWithServerAndOpensHome() {
        need(UI + "activity.HomeMovieBarActivity");
        reachServerList();
        ok("server_listview");
        showsFragment("SystemSettingsFragment");
        assertTrue(box.focus("device_name_edit"));
        box.type("Room 7");
        ok("button_device_name_confirm");
        opened(UI + "activity.HomeMovieBarActivity");
        assertTrue(server.getClients().containsValue("Room 7"));
        // getBoolean defaults to true, so the check also fails when first_start was never written.
        assertFalse(box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS)
                .getBoolean("first_start", true));
    }

    @Test
    public void nameOfAnotherBoxIsRefused() throws Exception {
        // Registers another client named Room 1 at a different address before the app starts, so
        // the box's own attempt to take that name meets an existing one.
        rpc("TheaterBar.AddClient", "{\"ip\":\"10.9.9.9\",\"name\":\"Room 1\"}");
        reachServerList();
        ok("server_listview");
        showsFragment("SystemSettingsFragment");
        assertTrue(box.focus("device_name_edit"));
        box.type("Room 1");
        ok("button_device_name_confirm");
        String refusal = appString("name_short_error");
        showsText(refusal);
        assertTrue(box.getFragments().contains("SystemSettingsFragment"));
    }

    /** The remote reaches "Add server" on the server list; the address is checked, then used. */
    @Test
    public void manualEntryByRemoteChecksTheHostThenNamesTheDevice() {
        reachServerList();
        expect("the list should take the focus", () -> box.findView("server_listview").isFocused());
        // RIGHT then DOWN moves focus from the list to the manage-servers button; the next
        // assertion pins that path.
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(box.screen(), box.findView("manage_servers_button").isFocused());
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        showsFragment("OptionFragment");
        // Confirming before any address is entered must give the invalid-host message.
        ok("cloud_login_confirm_button");
        showsText(appString("invalid_host_address"));
        enterText("host_layout", server.getHost());
        enterText("port_layout", String.valueOf(server.getPort()));
        ok("cloud_login_confirm_button");
        showsFragment("SystemSettingsFragment");
    }

    /** Play error 99 offers the account screen, which signs in at the current server and closes. */
    @Test
    public void playErrorNinetyNineSignsInWithAnAccountAndCloses() {
        laterStartGoesStraightHome();
        box.getApplication().sendBroadcast(new Intent("action.send.play.error").putExtra("error.code", 99));
        showsText(appString("play_error_tip"));
        ok("confirm_button");
        showsFragment("ServerListFragment");
        enterText("rl_username", "guest");
        enterText("rl_password", "wrong");
        ok("btn_login");
        showsText(appString("login_toast_state_4"));
        enterText("rl_password", "guest123");
        ok("btn_login");
        expect("the account screen should close", () -> !box.getFragments().contains("ServerListFragment"));
    }

    @Test
    public void laterStartGoesStraightHome() {
        need(UI + "activity.HomeMovieBarActivity");
        // commit() writes synchronously, so both values are stored before launch reads them; with
        // first_start false and a name set, the app skips the intro.
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        opened(UI + "activity.HomeMovieBarActivity");
    }

    /** The welcome screen opens over home; only its app button opens the app chooser, which lists the box's apps. */
    @Test
    public void welcomeScreenOpensTheAppChooserFromItsAppButton() {
        // Set only while this Box is built and cleared in finally so it cannot reach other tests;
        // the new Box replaces the one from setUp.
        System.setProperty(Box.APPS_PROPERTY, "com.example.tvgame:TV Game:.MainActivity");
        try {
            box = new Box();
        } finally {
            System.clearProperty(Box.APPS_PROPERTY);
        }
        laterStartGoesStraightHome();
        opened(UI + "activity.WelcomeActivity");
        showsText("Apps");
        // Time passes first, to show the chooser does not open on its own.
        box.pass(2000, true);
        assertFalse(box.screen().contains("AppGridDialog"));
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        expect("the app chooser should list the box's app", () -> box.screen().contains("AppGridDialog")
                && box.screen().contains("TV Game"));
        // once closed, the chooser takes no more skin changes
        android.view.View root = box.findView("app_grid_root");
        box.press(KeyEvent.KEYCODE_BACK);
        expect("BACK should close the app chooser", () -> !box.screen().contains("AppGridDialog"));
        // A skin change sent after closing must leave the closed chooser's root without a
        // background.
        org.selvevel.cloud.tv.settings.ListenerRegistry.getInstance().notifyListeners("org.renterix.skin.red");
        assertEquals(null, root.getBackground());
    }

    /** HOME with the welcome UI on brings home to the front, and the app opens the welcome screen over it. */
    @Test
    public void homeKeyEndsOnTheWelcomeScreen() {
        laterStartGoesStraightHome();
        opened(UI + "activity.WelcomeActivity");
        box.press(KeyEvent.KEYCODE_HOME);
        expect("the welcome screen should be on top", () -> box.getTopActivity().getClass().getName()
                .equals(UI + "activity.WelcomeActivity"));
    }

    @Test
    public void lostServerShowsDisconnectScreenUntilItAnswersAgain() throws Exception {
        reachServerList();
        ok("server_listview");
        showsFragment("SystemSettingsFragment");
        // The port is kept so the server can come back at the same address the app already uses.
        int port = server.getPort();
        server.stop();
        // The next request fails: the app opens its disconnect screen.
        assertTrue(box.focus("device_name_edit"));
        box.type("Room 9");
        ok("button_device_name_confirm");
        showsFragment("DisconnectServerFragment");
        showsText(appString("connecting_error"));
        // Four seconds on, the disconnect screen must still be up, since the server has not
        // answered.
        box.waitSeconds(4);
        assertTrue(box.getFragments().contains("DisconnectServerFragment"));
        server = MediaServer.start(port);
        expect("the screen should close once the server answers",
                () -> !box.getFragments().contains("DisconnectServerFragment"));
    }

    /**
     * Posts one JSON-RPC 2.0 call to the server's /jsonrpc endpoint; params is inserted as raw
     * JSON text, so callers pass an object literal.
     */
    private void rpc(String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/jsonrpc").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole reply waits until the server has handled the call, so its effect is in
        // place before the test goes on; HttpURLConnection throws here on an error status, failing
        // the test.
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
