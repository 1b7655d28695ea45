/*
 * Drives the TV app end to end under Robolectric with a paused looper. setUp starts a MediaServer
 * and publishes its port and address in system properties that the app reads, then creates the Box
 * that launches the app, presses remote keys and reports fragments, screen text, toasts and
 * activities. Helpers build on each other in order: launchToIntro reaches the intro,
 * loginToStandInServer adds the guest login, and reachHome adds device naming up to the settled
 * home screen. Many app classes, fields and events are reached by reflection, and listen
 * subscribes a proxy EventHandler whose collected values are read under the list's lock.
 */
package org.selvevel.cloud.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.box.Box;
import stubs.box.BoxRunner;
import stubs.box.TvBoxSession;
import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

/**
 * The settings and maintenance jobs run from the start, as the TV box runs them. App
 * classes are named by string so this compiles while parts of the app are still left out of the
 * build; a test is skipped while a class it needs is missing.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsJobsTest {

    /**
     * Package prefix joined with simple names to build the fully qualified app class names used by
     * need, Intent targets and reflection.
     */
    private static final String TV = "org.selvevel.cloud.tv.";
    /**
     * Prefix for the app's activity, fragment and dialog classes, derived from TV.
     */
    private static final String UI = TV + "ui.";
    /**
     * Limit handed to box.waitFor by every waitFor call in this class.
     */
    private static final long WAIT = 30000;

    /**
     * The test's media server, started fresh for each test in setUp and stopped in tearDown.
     */
    private MediaServer server;
    /**
     * Drives the app; created in setUp after the server properties are set.
     */
    private Box box;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick its own port, so the real one must be read back with getPort
        // below.
        server = MediaServer.start(0);
        // Both properties must be set before the Box is created, so the app and the ShadowNewSsdp
        // shadow see this test's server from the first launch.
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        // Created last so that it picks up the properties set above.
        box = new Box();
    }

    @After
    public void tearDown() {
        // The app's crash handler ends the process; threads the app left running must not end the
        // test run once this test's environment is gone.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // Null when MediaServer.start threw in setUp, so the stop is skipped.
        if (server != null) {
            server.stop();
        }
        // Clearing both properties keeps one test's server from leaking into the next test's setUp
        // or shadows.
        System.clearProperty(MediaServer.PORT_PROPERTY);
        System.clearProperty(ShadowNewSsdp.SERVERS_PROPERTY);
    }

    /**
     * Each name is checked in turn; the first one Box.has rejects makes Assume report the test as
     * skipped rather than failed.
     */
    private void need(String... classes) {
        for (String c : classes) {
            Assume.assumeTrue(c + " is not in the build yet", Box.has(c));
        }
    }

    /**
     * Every wait in the tests goes through here, so the single WAIT limit applies throughout; the
     * boolean result is asserted by callers.
     */
    private boolean waitFor(BooleanSupplier condition) {
        return box.waitFor(condition, WAIT);
    }

    /**
     * Compares simple class names, so any fragment of that name on the back stack counts, not only
     * the visible one.
     */
    private boolean showsFragment(String simpleName) {
        return waitFor(() -> box.getFragments().contains(simpleName));
    }

    /**
     * Resolves an app string resource by its name, so assertions follow the app's own text instead
     * of hard-coded wording.
     */
    private String appString(String name, Object... args) {
        return box.appString(name, args);
    }

    /**
     * Focus must land on the named view first; on failure the message carries the whole screen
     * dump. Then DPAD_CENTER acts as the remote's OK.
     */
    private void ok(String idName) {
        // box.focus returns false when no view with that id can take focus.
        assertTrue("no view " + idName + " on screen:\n" + box.screen(), box.focus(idName));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The intro screen of a first start, a BaseActivity with the app not yet set up. */
    private void launchToIntro() {
        // Both classes are needed for the launch flow and the menu tests built on it.
        need(UI + "activity.FragmentManagerActivity", UI + "fragment.SettingFragment");
        box.launch();
        // HiddenMenuFragment is the fragment the intro is expected to show after the splash.
        assertTrue("splash should lead to the intro:\n" + box.screen(), showsFragment("HiddenMenuFragment"));
    }

    /** Nine MENU presses in a row open the password screen. */
    private void pressMenuNineTimes() {
        // Exactly nine presses; eightMenuPressesOpenNothing checks that one fewer opens nothing.
        for (int i = 0; i < 9; i++) {
            box.press(KeyEvent.KEYCODE_MENU);
        }
    }

    /**
     * Shared by the password, account and device-name screens: all of them use the
     * keyboard_dialog_text field and confirm_button.
     */
    private void enterText(String text) {
        assertTrue("no text field:\n" + box.screen(), box.focus("keyboard_dialog_text"));
        // Twenty DEL presses clear earlier text of up to twenty characters, such as a previous
        // wrong password, before the new text is typed.
        for (int i = 0; i < 20; i++) {
            box.press(KeyEvent.KEYCODE_DEL);
        }
        // Typed as one string after clearing; an empty string types nothing, which is how the
        // empty device name reaches the app.
        box.type(text);
        ok("confirm_button");
    }

    /** Start-up and the guest login: the stand-in server becomes the current media server. */
    private void loginToStandInServer() {
        // Starts from the intro; the settings button there begins the server guide.
        launchToIntro();
        ok("button_intro_settings");
        assertTrue(showsFragment("ServerGuideFragment"));
        // Discovery is asynchronous, so the wait repeats until the server's advertised name
        // appears in the list.
        assertTrue("the stand-in server should be listed:\n" + box.screen(),
                waitFor(() -> box.screen().contains("Stand-in Media Server")));
        // OK on the list picks its focused row, the only server advertised in this setup.
        ok("server_listview");
        assertTrue("guest login should lead to device naming:\n" + box.screen(),
                showsFragment("SystemSettingsFragment"));
    }

    /**
     * Opens any fragment directly through FragmentManagerActivity, skipping the menus; the extra
     * carries the full class name built from UI.
     */
    private void open(String fragment) {
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment." + fragment));
        assertTrue("no " + fragment + ":\n" + box.screen(), showsFragment(fragment));
    }

    /**
     * Only public no-argument methods are found, since getMethod is given no parameter types.
     */
    private static Object call(Object target, String name) throws Exception {
        Method m = target.getClass().getMethod(name);
        return m.invoke(target);
    }

    private static Object app() throws Exception {
        // Static getInstance is invoked with a null target to get the app singleton.
        return Class.forName(TV + "VMTVApp").getMethod("getInstance").invoke(null);
    }

    /** Collects the values of one app event (VMTVApp.postEvent) from now on. */
    private List<Object> listen(final String key) throws Exception {
        // Filled on whatever thread posts the event; readers must lock the list as updateStateFor
        // and the download tests do.
        final List<Object> values = new ArrayList<Object>();
        // The EventHandler interface is looked up by name so that a proxy can implement it without
        // a compile-time reference.
        Class<?> handlerType = Class.forName(TV + "settings.EventHandler");
        Object handler = Proxy.newProxyInstance(handlerType.getClassLoader(), new Class<?>[] {handlerType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Each onEvent gets one key/value object; its key is compared and its
                        // value kept, while other keys are ignored.
                        if (method.getName().equals("onEvent")) {
                            Object kv = args[0];
                            if (key.equals(call(kv, "getKey"))) {
                                synchronized (values) {
                                    values.add(call(kv, "getValue"));
                                }
                            }
                            return null;
                        }
                        // Identity equality and hash code let the app store, find and remove the
                        // proxy in collections like any listener object.
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        }
                        // toString and any other interface method fall through to this label,
                        // which helps in failure messages.
                        return "listener of " + key;
                    }
                });
        Object app = app();
        // Registered from the time listen returns, so callers must call it before the action whose
        // events they want.
        app.getClass().getMethod("addListener", handlerType).invoke(app, handler);
        return values;
    }

    @Test
    public void rightPasswordAfterNineMenuPressesOpensTheSettingsMenu() {
        launchToIntro();
        pressMenuNineTimes();
        assertTrue("the ninth MENU press should ask for the password:\n" + box.screen(),
                showsFragment("EditTextFragment"));
        // The password the test expects the app to accept; the settings menu must follow.
        enterText("649631");
        assertTrue("the right password should open the settings menu:\n" + box.screen(),
                showsFragment("SettingFragment"));
        // The skin entry's label on screen shows that the menu's items were built.
        assertTrue(box.screen(), box.screen().contains(appString("skin")));
        // A right password also removes the password screen from the stack, not just covers it.
        assertFalse(box.getFragments().contains("EditTextFragment"));
    }

    @Test
    public void eightMenuPressesOpenNothing() {
        launchToIntro();
        for (int i = 0; i < 8; i++) {
            box.press(KeyEvent.KEYCODE_MENU);
        }
        // Half a second lets any fragment the presses would open show up before its absence is
        // checked.
        box.waitSeconds(0.5);
        assertFalse(box.getFragments().contains("EditTextFragment"));
    }

    @Test
    public void wrongPasswordDoesNotOpenTheMenuAndThreeMissesLockIt() throws Exception {
        launchToIntro();
        pressMenuNineTimes();
        assertTrue(showsFragment("EditTextFragment"));
        // First miss out of three.
        enterText("123456");
        box.waitSeconds(0.5);
        assertFalse(box.getFragments().contains("SettingFragment"));
        assertTrue("a first miss keeps the password screen:\n" + box.screen(),
                box.getFragments().contains("EditTextFragment"));
        // The toast for the first miss is checked by its resource text.
        assertTrue(box.getToasts().contains(appString("tips_pwd_try_not_three")));
        // Second miss, a one-character entry; 649630 below is the third miss, one digit away from
        // the right password.
        enterText("1");
        enterText("649630");
        assertTrue("the third miss closes the password screen:\n" + box.screen(),
                waitFor(() -> !box.getFragments().contains("EditTextFragment")));
        assertFalse(box.getFragments().contains("SettingFragment"));
        Object app = app();
        // The app's public ready field stays true after the lockout, so the misses lock only the
        // menu.
        assertTrue((Boolean) app.getClass().getField("ready").get(app));
        // Locked now: MENU presses no longer count.
        pressMenuNineTimes();
        box.waitSeconds(0.5);
        assertFalse(box.getFragments().contains("EditTextFragment"));
    }

    @Test
    public void speedTestFromTheMenuShowsASpeed() {
        // Both the speed test fragment and its controller must be built in.
        need(UI + "fragment.SettingsFragment", TV + "controller.TestNetSpeedController");
        // Logged in first, so the speed test has a current server to measure against.
        loginToStandInServer();
        open("SettingFragment");
        final AdapterView<?> grid = (AdapterView<?>) box.findView("settings_list");
        assertNotNull(box.screen(), grid);
        // Position 4 of the menu is the speed test (SettingClickListener).
        box.getTopActivity().runOnUiThread(() -> grid.performItemClick(grid, 4, 4));
        assertTrue("menu entry 4 should open the speed test:\n" + box.screen(), showsFragment("SettingsFragment"));
        // The speed shown ends with this unit once the test completes.
        String suffix = " MB/s";
        assertTrue("the speed test should end with a speed:\n" + box.screen(),
                waitFor(() -> box.screen().contains(suffix)));
        // The no-server message would mean the login above did not give the test a server.
        assertFalse(box.screen().contains(appString("speed_noserver")));
    }

    private void setAppVersion(String versionName) {
        // Robolectric's mutable PackageInfo is changed in place, so the app reads this version
        // name from its package manager afterwards.
        Application app = box.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = versionName;
    }

    private int updateStateFor(String appVersionName) throws Exception {
        // The version must be set before login so the update check compares against it.
        need(TV + "service.ApkUpdateService");
        setAppVersion(appVersionName);
        loginToStandInServer();
        Application app = box.getApplication();
        // Listening starts before the service is started so the first answer is not missed.
        List<Object> updates = listen("refresh_apk_update");
        // The action_update action asks ApkUpdateService for a check against the server's listed
        // version.
        app.startService(new Intent().setClassName(app, TV + "service.ApkUpdateService").setAction("action_update"));
        box.follow();
        // The list is locked while checked, as listen fills it from the posting thread.
        assertTrue("the update check should answer", waitFor(() -> {
            synchronized (updates) {
                return !updates.isEmpty();
            }
        }));
        // Only the first answer is used; its public int field status is what the tests compare.
        Object updateInfo = updates.get(0);
        return updateInfo.getClass().getField("status").getInt(updateInfo);
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        // The stand-in server lists version 2.1 (210); 2.0 is older.
        assertEquals(1, updateStateFor("2.0"));
    }

    @Test
    public void equalServerVersionOffersNoUpdate() throws Exception {
        // A version name equal to the listed one; expected status 2, against 1 for the older 2.0
        // above.
        assertEquals(2, updateStateFor("2.1.0"));
    }

    /** The start through device naming to home, so the home screen applies skins. */
    private void reachHome() {
        // Home and the skin screen are needed by every test built on reachHome.
        need(UI + "activity.HomeMovieBarActivity", UI + "fragment.SkinFragment");
        loginToStandInServer();
        // After the guest login the device naming screen holds the name field.
        assertTrue(box.focus("device_name_edit"));
        box.type("Room 7");
        ok("button_device_name_confirm");
        // Home may show the welcome screen over itself.
        assertTrue("device naming should open home:\n" + box.screen(), waitFor(() -> {
            // Every open activity is searched, since another activity can sit above home.
            for (android.app.Activity a : box.getActivities()) {
                if (a.getClass().getName().equals(UI + "activity.HomeMovieBarActivity")) {
                    return true;
                }
            }
            return false;
        }));
        // The expiry check, the welcome and the bar's logo come in turn from one cloud queue:
        // once the bar's name shows, all three are in and home has settled.
        assertTrue(box.screen(), waitFor(() -> box.screen().contains("Stand-in Cinema Bar")));
    }

    /**
     * The app keeps the current skin in the Preferences file; MODE_MULTI_PROCESS makes the read
     * see writes from other processes, and the default is the one returned before any skin is
     * chosen.
     */
    private String currentSkin() {
        return box.getApplication().getSharedPreferences("Preferences", android.content.Context.MODE_MULTI_PROCESS)
                .getString("current.skin", "org.renterix.skin.bule");
    }

    private AdapterView<?> skinGrid() {
        // The server's skins arrive after the screen opens, so the grid is only searched once one
        // of them is on screen.
        open("SkinFragment");
        assertTrue("the server's skins should follow the four built-in ones:\n" + box.screen(),
                waitFor(() -> box.screen().contains("Night")));
        // Looked up only after the wait, so the grid already holds the server's entries.
        AdapterView<?> grid = (AdapterView<?>) box.findView("gridview");
        assertNotNull(box.screen(), grid);
        return grid;
    }

    @Test
    public void builtInSkinIsAppliedAndReported() {
        reachHome();
        final AdapterView<?> grid = skinGrid();
        // The focus frame follows the cursor to Purple, drawn over the grid.
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, grid.getSelectedItemPosition());
        // The container is expected to hold two children once the focus frame is drawn.
        assertEquals(2, ((android.view.ViewGroup) box.findView("collect_container")).getChildCount());
        // Errors reported while drawing the focus frame would fail here, showing what was logged.
        assertTrue(box.getErrors().toString(), box.getErrors().isEmpty());
        // OK applies the selected skin.
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the purple skin should become the current one",
                waitFor(() -> "org.renterix.skin.purple".equals(currentSkin())));
        // The cloud hears of the new skin.
        String ip = renterix.me.vms.lib.util.NetworkUtils2.getLocalIpAddress();
        assertTrue("the cloud should get the skin: " + server.getCloudSkin(ip),
                waitFor(() -> "org.renterix.skin.purple".equals(server.getCloudSkin(ip))));
    }

    @Test
    public void serverSkinDownloadsWithProgress() throws Exception {
        reachHome();
        // Registered before the grid opens so the finish event of the download is caught.
        List<Object> finished = listen("skin_down_finish");
        final AdapterView<?> grid = skinGrid();
        // Four built-in skins take positions 0 to 3, so at least five items means a server skin
        // sits at position 4.
        assertTrue(grid.getCount() >= 5);
        // Clicking position 4, the first server skin, starts its download; the child view at index
        // 4 is passed as the clicked row.
        box.getTopActivity().runOnUiThread(() -> grid.performItemClick(grid.getChildAt(4), 4, 4));
        box.follow();
        assertTrue("the Night skin should download:\n" + box.screen(), waitFor(() -> {
            synchronized (finished) {
                return !finished.isEmpty();
            }
        }));
        // The first finish event carries the request; its url and progress fields are public.
        Object request = finished.get(0);
        assertTrue(String.valueOf(request.getClass().getField("url").get(request)).endsWith("/download/skin_night.apk"));
        // A finished download reports progress 100.
        assertEquals(100, request.getClass().getField("progress").getInt(request));
        java.io.File skinDir = new java.io.File(box.getApplication().getCacheDir(), "skin");
        java.io.File apk = new java.io.File(skinDir, "skin_night.apk");
        // Accepts either the file at the expected size in cache/skin or a file of that name
        // anywhere under the app's data directory, searched with findFile.
        assertTrue("downloaded to " + apk, waitFor(() -> apk.length() == 6480 || findFile(box.getApplication().getCacheDir().getParentFile(), "skin_night.apk") != null));
    }

    /**
     * Depth-first search that returns the first regular file with that exact name; directories
     * with the name are entered, never returned.
     */
    private static java.io.File findFile(java.io.File dir, String name) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one, so that branch ends with
        // no match.
        if (files == null) {
            return null;
        }
        for (java.io.File f : files) {
            if (f.isDirectory()) {
                java.io.File found = findFile(f, name);
                if (found != null) {
                    return found;
                }
            } else if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void generalSettingsOpenFromTheMenuWithTheirTabs() {
        // General settings need both their activity and the tab controller.
        need(UI + "activity.GeneralSettingActivity", TV + "controller.SettingTabController");
        launchToIntro();
        open("SettingFragment");
        final AdapterView<?> grid = (AdapterView<?>) box.findView("settings_list");
        assertNotNull(box.screen(), grid);
        // Position and id 0 are the general settings entry.
        box.getTopActivity().runOnUiThread(() -> grid.performItemClick(grid, 0, 0));
        assertTrue("menu entry 0 should open the general settings:\n" + box.screen(), waitFor(() -> {
            // Only the topmost activity counts here, unlike the home check in reachHome.
            android.app.Activity a = box.getTopActivity();
            return a != null && a.getClass().getName().equals(UI + "activity.GeneralSettingActivity");
        }));
        // The tab title comes from the settings_general resource.
        assertTrue(box.screen(), waitFor(() -> box.screen().contains(appString("settings_general"))));
        // The basis page, with the 2 in its name, is the first page shown.
        assertTrue(box.getFragments().contains("GeneralSettingBasisFragment2"));
    }

    /** The last row of the device page asks for a new name; the page takes what comes back. */
    private void typeNewDeviceName(String name) {
        final AdapterView<?> names = (AdapterView<?>) box.findView("base_back_list");
        // Presses DOWN until the last row is selected, at most nine times; a list of more than ten
        // rows would stop short of its end.
        for (int i = 0; i < 9 && names.getSelectedItemPosition() < names.getCount() - 1; i++) {
            box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(box.screen(), showsFragment("EditTextFragment"));
        enterText(name);
        // Confirming the name returns to the device page.
        assertTrue(box.screen(), showsFragment("ControllerFragment"));
    }

    @Test
    public void generalSettingsTakeATypedDeviceName() {
        need(UI + "activity.GeneralSettingActivity", TV + "controller.SettingsController");
        reachHome();
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.GeneralSettingActivity"));
        // The basis page opens first.
        assertTrue(box.screen(), showsFragment("GeneralSettingBasisFragment2"));
        // The tabs pass RIGHT on to the page once their selection has settled.
        assertTrue(box.screen(), waitFor(() -> {
            // One RIGHT press per poll until the settings list takes focus, so the number of
            // presses follows how long the tabs take to settle.
            box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            return box.findView("general_basis_setting_list").hasFocus();
        }));
        // The row is subtitled as the page it opens is titled.
        assertTrue(box.screen(), box.screen().contains("item_subtitle_text_view: \"" + appString("connect_device_1") + "\""));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the device row should open the device names:\n" + box.screen(), showsFragment("ControllerFragment"));
        // Row count before any name is added, used to show that an empty name adds nothing.
        int rows = ((AdapterView<?>) box.findView("base_back_list")).getCount();
        // An empty name is dropped: no new row, nothing sent.
        typeNewDeviceName("");
        assertEquals(rows, ((AdapterView<?>) box.findView("base_back_list")).getCount());
        // A real name should reach the server's client list and show as a row.
        typeNewDeviceName("Bar 9");
        assertTrue("the server should take the new name:\n" + server.getClients(),
                waitFor(() -> server.getClients().containsValue("Bar 9")));
        assertTrue(box.screen(), waitFor(() -> box.screen().contains("\"Bar 9\"")));
        // The play-to server starts again under the new name and home publishes its address.
        String ip = renterix.me.vms.lib.util.NetworkUtils2.getLocalIpAddress();
        // The play-to info must contain the second colon-separated field of
        // JNIRenterixPlayControl.getIfCfg(), checked against the box's local IP entry on the
        // server.
        assertTrue("the server should get the play-to address: " + server.getPlayToInfo(ip), waitFor(() -> String.valueOf(
                server.getPlayToInfo(ip)).contains(org.selvevel.playcontrol.JNIRenterixPlayControl.getIfCfg().split(":")[1])));
    }

    private static String displayMode() {
        // Reads the current display mode through SystemWriteManager from the sysfs file the app
        // also writes.
        return new android.app.SystemWriteManager().readSysfs("/sys/class/display/mode");
    }

    /** A new HDMI output mode asks to be kept; with no answer it goes back, cancel keeps it. */
    @Test
    public void hdmiOutputChangeAsksToKeepTheMode() {
        // Needs the settings activity and the HDMI controller.
        need(UI + "activity.GeneralSettingActivity", TV + "controller.HdmiOutputController");
        // Starting from a known mode gives the revert a fixed target.
        new android.app.MboxOutputModeManager().setOutputMode("1080p");
        launchToIntro();
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.GeneralSettingActivity"));
        assertTrue(box.screen(), showsFragment("GeneralSettingBasisFragment2"));
        // DOWN from the basis tab moves to the display tab.
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(box.screen(), showsFragment("GeneralSettingDisplayFragment"));
        // Same settle-then-focus loop as in generalSettingsTakeATypedDeviceName: RIGHT on each
        // poll until the display list has focus.
        assertTrue(box.screen(), waitFor(() -> {
            box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            return box.findView("general_setting_display").hasFocus();
        }));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the display row should open the output modes:\n" + box.screen(), showsFragment("ControllerFragment"));
        String prompt = appString("hdmi_output_mode");
        // Row 0 is the heading and row 1 the mode in use: row 2 is 1080p 50 Hz.
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("a new mode should ask to be kept:\n" + box.screen(), waitFor(() -> box.screen().contains(prompt)));
        // The mode switches at once, before the prompt is answered.
        assertEquals("1080p50hz", displayMode());
        // The test expects the revert to have happened within these 16 seconds with no key
        // pressed.
        box.waitSeconds(16);
        assertEquals("with no answer the mode goes back", "1080p", displayMode());
        assertFalse(box.screen(), box.screen().contains(prompt));
        // One more DOWN moves from row 2 to row 3, which the assertion below expects to be
        // 1080p24hz.
        box.press(KeyEvent.KEYCODE_DPAD_DOWN);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(box.screen(), waitFor(() -> box.screen().contains(prompt)));
        assertEquals("1080p24hz", displayMode());
        // popup_cancel_button is the prompt's cancel, which keeps the new mode.
        ok("popup_cancel_button");
        // The same 16 seconds as before show that, after cancel, no revert follows.
        box.waitSeconds(16);
        assertEquals("cancel keeps the new mode", "1080p24hz", displayMode());
    }

    private static Object mediaSourcePort() throws Exception {
        // PlayerSession is a singleton reached by reflection; its media source is null while no
        // server is current.
        Object session = Class.forName("renterix.me.vms.lib.util.PlayerSession").getMethod("getInstance").invoke(null);
        Object source = call(session, "getMediaSource");
        return source == null ? null : call(source, "getPort");
    }

    @Test
    public void serverListSwitchesTheCurrentServer() throws Exception {
        need(UI + "fragment.MediaServerFragment", TV + "controller.MediaServerController");
        // A second venue server, told apart by its own uuid and name.
        java.io.File dir = java.nio.file.Files.createTempDirectory("second-server").toFile();
        byte[] data;
        // The library resource is read from the test classpath and copied so the first server's
        // data stays untouched.
        try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("stubdata/library.json")) {
            data = in.readAllBytes();
        }
        org.codehaus.jackson.node.ObjectNode library = (org.codehaus.jackson.node.ObjectNode)
                new org.codehaus.jackson.map.ObjectMapper().readTree(new String(data, "UTF-8"));
        // Only the server object's uuid and name change, so the two servers differ in identity but
        // share the same library.
        org.codehaus.jackson.node.ObjectNode about = (org.codehaus.jackson.node.ObjectNode) library.path("server");
        about.put("uuid", "5f1e7a52-0000-4000-8000-00000000a002");
        about.put("name", "Second Media Server");
        java.nio.file.Files.write(new java.io.File(dir, "library.json").toPath(), library.toString().getBytes("UTF-8"));
        // The data property is set only for this start and cleared in finally, even when start
        // throws.
        System.setProperty(MediaServer.DATA_PROPERTY, dir.getPath());
        MediaServer second;
        try {
            second = MediaServer.start(0);
        } finally {
            System.clearProperty(MediaServer.DATA_PROPERTY);
        }
        try {
            // Both servers are advertised, comma-separated, so discovery lists two.
            System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort() + ","
                    + second.getHost() + ":" + second.getPort());
            reachHome();
            // reachHome logs into whichever server the app took; before is that server's port.
            final Object before = mediaSourcePort();
            assertNotNull(before);
            // before is an Integer, so equals compares it with the boxed port; other is the port
            // of the server not in use.
            final int other = before.equals(server.getPort()) ? second.getPort() : server.getPort();
            box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                    .putExtra("fragment_name", UI + "fragment.MediaServerFragment").putExtra("type.extra", 1));
            assertTrue(showsFragment("MediaServerFragment"));
            assertTrue("both servers should be listed:\n" + box.screen(),
                    waitFor(() -> box.screen().contains("Second Media Server") && box.screen().contains("Stand-in Media Server")));
            final AdapterView<?> list = (AdapterView<?>) box.findView("guest_pwd_list");
            int row = -1;
            // The scan keeps the last row whose item port matches, using the item's public
            // getPort.
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item != null && Integer.valueOf(other).equals(call(item, "getPort"))) {
                    row = i;
                }
            }
            assertTrue(box.screen(), row >= 0);
            final int position = row;
            // getChildAt indexes visible rows only, hence the first visible position is subtracted
            // from the adapter position.
            final View rowView = list.getChildAt(position - list.getFirstVisiblePosition());
            box.getTopActivity().runOnUiThread(() -> list.performItemClick(rowView, position, position));
            assertTrue("the picked server should become the current one:\n" + box.screen(), waitFor(() -> {
                try {
                    // Reflection can fail while the session changes, so an exception just counts
                    // as not yet switched.
                    return Integer.valueOf(other).equals(mediaSourcePort());
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            // The second server is stopped even when an assertion fails; the first one stops in
            // tearDown.
            second.stop();
        }
    }

    /** The expiry check at home for an app of this version: whether the prompt shows. */
    private boolean expirePromptShownFor(String appVersionName) {
        // The expiry prompt needs its dialog class built in.
        need(UI + "dialog.ExpirePromptDialog");
        setAppVersion(appVersionName);
        reachHome();
        // One second lets the expiry prompt appear, since reachHome returns once the bar's name
        // shows.
        box.waitSeconds(1);
        // The screen dump lists open dialogs as dialog plus class name.
        return box.screen().contains("dialog ExpirePromptDialog");
    }

    @Test
    public void lowVersionAnswerShowsTheExpirePrompt() {
        // The stand-in server lists 2.1.0 (210): 2.0.0 is low.
        assertTrue("the server's low-version answer should show the expiry prompt:\n" + box.screen(),
                expirePromptShownFor("2.0.0"));
        // The prompt must also carry the text Minor fixes.
        assertTrue(box.screen(), box.screen().contains("Minor fixes."));
    }

    @Test
    public void currentVersionShowsNoExpirePrompt() {
        // Same flow with the listed version name; no prompt is expected.
        assertFalse(box.screen(), expirePromptShownFor("2.1.0"));
    }

    @Test
    public void feedbackSendsTheBoxLogsWithTheServerLog() {
        need(UI + "fragment.EditFragment", TV + "controller.FeedbackController");
        loginToStandInServer();
        open("EditFragment");
        // The account row opens the text entry screen.
        ok("account_layout");
        assertTrue(showsFragment("EditTextFragment"));
        enterText("guest");
        assertTrue(showsFragment("EditFragment"));
        ok("submit_button");
        assertTrue("the log upload should succeed:\n" + box.screen(),
                waitFor(() -> box.screen().contains(appString("send_feedback_success"))));
        // The first log the server received is the feedback upload.
        org.codehaus.jackson.JsonNode log = server.getLogs().get(0);
        assertEquals("guest", log.path("username").asText());
        // The server packed its own log, and the box fetched it from /download/ into its logs.
        assertTrue(log.toString(), log.path("files").toString().contains("vmslog-1.txt"));
    }

    /** Clicks the row of an adapter view whose item names the file. */
    private void clickRow(String listId, String fileName) {
        // Waits for the name on screen first so the list has been filled before it is scanned.
        assertTrue(box.screen(), waitFor(() -> box.screen().contains(fileName)));
        final AdapterView<?> list = (AdapterView<?>) box.findView(listId);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by the end of their string form, a path ending in slash and the
            // file name.
            if (String.valueOf(list.getItemAtPosition(i)).endsWith("/" + fileName)) {
                final int row = i;
                box.getTopActivity().runOnUiThread(() -> list.performItemClick(
                        list.getChildAt(row - list.getFirstVisiblePosition()), row, row));
                box.follow();
                return;
            }
        }
        // Thrown when the name was on screen but no list item ends with it.
        throw new AssertionError("no row " + fileName + ":\n" + box.screen());
    }

    @Test
    public void fileBrowserOpensAFolderAndPlaysAFile() throws Exception {
        need(UI + "fragment.FileBrowserFragment", TV + "controller.FileExplorerController");
        // Creates Films/clip.mp4 on external storage for the browser to find.
        java.io.File films = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Films");
        // mkdirs returns false when the folder already exists, so the test needs a fresh storage
        // directory.
        assertTrue(films.mkdirs() && new java.io.File(films, "clip.mp4").createNewFile());
        launchToIntro();
        open("FileBrowserFragment");
        assertTrue("the storage roots should be listed:\n" + box.screen(),
                waitFor(() -> box.screen().contains(appString("internal_flash"))));
        // OK on the first root, the internal flash storage.
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(box.screen(), showsFragment("FileExplorerFragment"));
        // Opening the folder lists its contents; the file is then clicked from that listing.
        clickRow("filelist", "Films");
        clickRow("filelist", "clip.mp4");
        assertTrue("the file should play:\n" + box.screen(), waitFor(() -> {
            android.app.Activity a = box.getTopActivity();
            // Playback means VideoPlayerActivity on top with the file path in the
            // video.selvevel.play.file extra.
            return a != null && a.getClass().getName().equals(UI + "activity.VideoPlayerActivity")
                    && String.valueOf(a.getIntent().getStringExtra("video.selvevel.play.file")).endsWith("Films/clip.mp4");
        }));
    }

    @Test
    public void updateDownloadsWithProgressUpToTheInstaller() throws Exception {
        need(TV + "service.ApkDownloadTask", UI + "dialog.UpdatePromptDialog");
        // The download is expected to land in external storage.
        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        // A version below the listed one brings both update and expiry prompts.
        setAppVersion("2.0.0");
        reachHome();
        // The same low version brings the expiry prompt; when it came last, its Cancel closes it first.
        assertTrue(box.screen(), waitFor(() -> box.screen().contains("dialog UpdatePromptDialog")
                && box.screen().contains("dialog ExpirePromptDialog")));
        // Listening starts before Update is pressed so the start event is caught.
        List<Object> downloads = listen("refresh_apk_down_update");
        String screen = box.screen();
        // The dialog listed later in the screen dump is the one on top; when that is the expiry
        // prompt, its cancel is pressed.
        if (screen.indexOf("dialog ExpirePromptDialog") > screen.indexOf("dialog UpdatePromptDialog")) {
            ok("btn_cancel");
        }
        // Update must hold focus so that the next OK presses it.
        assertTrue(box.screen(), waitFor(() -> box.screen().contains("focus: update_button")));
        // The first OK of the remote lands on Update.
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the downloaded package should go to the installer:\n" + box.screen(),
                waitFor(() -> box.screen().contains("another app (intent android.intent.action.VIEW")));
        // The downloaded package must have the expected size.
        assertEquals(216, new java.io.File(storage, "theater-2.1.0.apk").length());
        // Start, progress and end each reported the download (one UpdateInfo, updated in place).
        assertTrue(downloads.toString(), downloads.size() >= 3);
        // Because the same UpdateInfo is posted each time, the first entry already shows the final
        // state, 100.
        Object info = downloads.get(0);
        assertEquals(100, info.getClass().getField("updateState").getInt(info));
    }

    /** On older firmware than the server lists, the update check downloads it and hands it to recovery. */
    @Test
    public void olderFirmwareIsDownloadedAndInstalledThroughRecovery() throws Exception {
        // Needs the upgrade screen and the firmware download task.
        need(UI + "fragment.UpgradeFragment", TV + "service.ProgressDownloadTask");
        // Home's first check races the welcome screen, which closes the screens opened before it
        // (an upgrade screen too), so the firmware turns older once home has settled and is checked again.
        reachHome();
        // Makes the box firmware version lower than the 1.2.0 the server lists.
        android.os.SystemProperties.set("ro.product.version", "1.1.0");
        Application app = box.getApplication();
        // The same action_update check as updateStateFor, now against the firmware version.
        app.startService(new Intent().setClassName(app, TV + "service.ApkUpdateService").setAction("action_update"));
        // Recovery reads its command file under the download cache directory.
        java.io.File command = new java.io.File(android.os.Environment.getDownloadCacheDirectory(), "recovery/command");
        assertTrue("the update check should download the firmware for recovery:\n" + box.screen(),
                waitFor(command::exists));
        // The command must name the downloaded update.zip.
        assertTrue(new String(java.nio.file.Files.readAllBytes(command.toPath()), "UTF-8").contains("/update.zip"));
        // The upgrade screen showed the listed firmware.
        assertTrue(box.screen(), box.getActivities().stream().anyMatch(a ->
                (UI + "fragment.UpgradeFragment").equals(a.getIntent().getStringExtra("fragment_name"))
                        && "1.2.0".equals(a.getIntent().getStringExtra("key_sdk_version"))));
    }

    /** On a yingbaYB3Foot box the menu's file entry opens the app's own file browser. */
    @Test
    public void filesEntryOpensTheFileBrowserOnAYb3Box() {
        need(UI + "fragment.FileBrowserFragment");
        // Set before launch so the app reads the channel from its first start.
        android.os.SystemProperties.set("renterix.box.channel", "yingbaYB3Foot");
        launchToIntro();
        open("SettingFragment");
        final AdapterView<?> grid = (AdapterView<?>) box.findView("settings_list");
        assertNotNull(box.screen(), grid);
        // Position and id 2 are the file entry on this channel.
        box.getTopActivity().runOnUiThread(() -> grid.performItemClick(grid, 2, 2));
        assertTrue("menu entry 2 should open the file browser:\n" + box.screen(), showsFragment("FileBrowserFragment"));
    }

    @Test
    public void venueAskingForTheBoxLogGetsItUploaded() {
        // The log upload is handled by SendLogService.
        need(TV + "service.SendLogService");
        reachHome();
        // The server queues a sendboxlog event with a null first argument; the box picks it up
        // through its cloud polling.
        server.addEvent(null, "sendboxlog");
        assertTrue("the box should send its log when the venue asks:\n" + box.screen(), waitFor(() -> {
            // Every received log is scanned, since other uploads may come first; a match has
            // product name logservice and a file ending in -tv.zip.
            for (org.codehaus.jackson.JsonNode log : server.getLogs()) {
                if ("logservice".equals(log.path("productname").asText())
                        && log.path("files").toString().contains("-tv.zip")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
