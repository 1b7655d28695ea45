package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.ImageView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.box.Box;
import stubs.box.BoxRunner;
import stubs.box.TvBoxSession;
import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

/**
 * The home and browsing jobs from the start: a named box opens home,
 * the left menu is driven with the remote's keys and each entry's screen reads the stand-in
 * server. App classes are named by string so this compiles while parts of the app are still left
 * out of the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeJobsTest {

    private static final String UI = "org.selvevel.cloud.tv.ui.";
    private static final long WAIT = 30000;

    private MediaServer server;
    private Box box;

    /**
     * The venue's library as the stand-in ships it, but with the cloud's welcome screen off and no
     * newer app version, so home stays on top (those are the room and update jobs).
     */
    public static String homeOnlyData() throws Exception {
        Path source = Paths.get(HomeJobsTest.class.getClassLoader().getResource("stubdata/library.json").toURI()).getParent();
        Path copy = Files.createTempDirectory("homedata");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(source.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        ObjectMapper mapper = new ObjectMapper();
        File library = copy.resolve("library.json").toFile();
        ObjectNode data = (ObjectNode) mapper.readTree(library);
        ((ObjectNode) data.path("cloud").path("welcomeUI")).put("enabled", "0");
        ((ObjectNode) data.path("cloud").path("version")).put("value", 0);
        mapper.writeValue(library, data);
        return copy.toString();
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty(MediaServer.DATA_PROPERTY, homeOnlyData());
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

    private String appString(String name) {
        return box.appString(name);
    }

    /** A later start of a named box goes straight to home. */
    private void startHome() {
        need(UI + "activity.HomeMovieBarActivity", UI + "fragment.ListGridFragment");
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        assertTrue("a later start should open home:\n" + box.screen(), waitFor(() -> box.getTopActivity() != null
                && box.getTopActivity().getClass().getName().equals(UI + "activity.HomeMovieBarActivity")));
    }

    private static Object field(Object o, String name) {
        try {
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The items an adapter view of the screen shows, by id name; empty when it is not there. */
    private List<Object> items(String idName) {
        List<Object> list = new ArrayList<Object>();
        View v = box.findView(idName);
        if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                list.add(adapter.getItem(i));
            }
        }
        return list;
    }

    /** The labels of the left menu, top to bottom. */
    private List<String> menu() {
        List<String> labels = new ArrayList<String>();
        for (Object key : items("menu_home_item_listview")) {
            labels.add((String) field(key, "path"));
        }
        return labels;
    }

    /** The menu once the libraries and the tag order have come in (the server's order puts "History" in it). */
    private List<String> loadedMenu() {
        String history = appString("label_main_history");
        assertTrue("the menu should take the server's tag order:\n" + box.screen(),
                waitFor(() -> menu().contains("Films") && menu().contains(history)));
        return menu();
    }

    /** Moves the menu's selection to the label with the remote, each move waited for, and waits out the 500 ms debounce. */
    private void select(String label) {
        int index = loadedMenu().indexOf(label);
        assertTrue(label + " should be in the menu: " + menu(), index > 0);
        box.press(KeyEvent.KEYCODE_DPAD_LEFT);
        AdapterView<?> list = (AdapterView<?>) box.findView("menu_home_item_listview");
        for (int i = 0; i < 20 && list.getSelectedItemPosition() != index; i++) {
            int from = list.getSelectedItemPosition();
            box.press(from < index ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            box.waitFor(() -> list.getSelectedItemPosition() != from, 3000);
        }
        assertEquals(index, list.getSelectedItemPosition());
        box.pass(700, true);
    }

    private boolean shows(String fragment) {
        return waitFor(() -> box.getFragments().contains(fragment));
    }

    private boolean gridFilled() {
        return waitFor(() -> !items("gridview").isEmpty());
    }

    /** Waits until the grid holds just these titles, in any order. */
    private boolean gridShows(String... titles) {
        return waitFor(() -> {
            List<String> labels = new ArrayList<String>();
            for (Object item : items("gridview")) {
                labels.add((String) field(item, "label"));
            }
            Collections.sort(labels);
            return labels.equals(Stream.of(titles).sorted().collect(Collectors.toList()));
        });
    }

    /** Right from the menu until the grid's selected item is the one with that name, then OK. */
    private void open(String field, String name) {
        AdapterView<?> grid = (AdapterView<?>) box.findView("gridview");
        BooleanSupplier selected = () -> grid.hasFocus() && grid.getSelectedItem() != null
                && name.equals(field(grid.getSelectedItem(), field));
        for (int i = 0; i < 20 && !selected.getAsBoolean(); i++) {
            box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            box.pass(300, true);
        }
        assertTrue(name + " should be selected:\n" + box.screen(), selected.getAsBoolean());
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private void rpc(String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/jsonrpc").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Home opens on the fixed entries and adds the server's enabled libraries in its tag order. */
    @Test
    public void homeMenuListsTheServersLibraries() {
        startHome();
        List<String> labels = loadedMenu();
        assertEquals(appString("type_filter"), labels.get(0));
        assertTrue(labels.contains(appString("label_main_new")));
        assertTrue(labels.contains("TV Shows"));
        assertFalse("type 1 libraries stay out", labels.contains("Photos"));
        assertTrue("home should open on the first list:\n" + box.screen(), shows("ListGridFragment"));
    }

    /** On a yingbaYB3Foot box, whose home checks the USB volumes, a stick mounted at /storage/<id> does not stop home. */
    @Test
    public void homeStartsWithAUsbStickMounted() {
        android.os.SystemProperties.set("renterix.box.channel", "yingbaYB3Foot");
        shadowOf(box.getApplication().getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                new org.robolectric.shadows.StorageVolumeBuilder("usb", new File("/storage/ABCD-1234"), "USB",
                        android.os.UserHandle.SYSTEM, android.os.Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        startHome();
        assertTrue(loadedMenu().contains("Films"));
    }

    /** Without license_hs the Huashu entry stays hidden. */
    @Test
    public void huashuEntryStaysHiddenWithoutTheLicence() {
        startHome();
        List<String> labels = loadedMenu();
        assertFalse(labels.contains(appString("label_main_huashu")));
    }

    /** The new-films list comes sorted by year, newest first. */
    @Test
    public void newFilmsAreSortedByYear() {
        startHome();
        select(appString("label_main_new"));
        assertTrue(shows("ListGridFragment"));
        assertTrue("the list should fill:\n" + box.screen(), gridFilled());
        int last = Integer.MAX_VALUE;
        for (Object film : items("gridview")) {
            int year = ((Integer) field(film, "year")).intValue();
            assertTrue("years should not rise: " + year + " after " + last, year <= last);
            last = year;
        }
    }

    /** A library's grid holds its own titles; Back on the grid goes to the menu, OK on a film opens its detail. */
    @Test
    public void libraryGridListsItsFilmsAndOpensTheFilmsDetail() {
        startHome();
        select("Films");
        assertTrue("the library grid should open:\n" + box.screen(), shows("GridFragment"));
        assertTrue("the films library lists its films only:\n" + box.screen(), gridShows("The Lighthouse Keeper",
                "Paper Planets", "Late Train to Lyon", "Orbit of Glass", "Bakery on Rue Verte", "Northern Lights Express"));
        View grid = box.findView("gridview");
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(waitFor(grid::hasFocus));
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue("Back on the grid should go to the menu:\n" + box.screen(),
                waitFor(() -> box.findView("menu_home_item_listview").hasFocus()));
        open("label", "The Lighthouse Keeper");
        assertTrue("OK on a film should open its detail:\n" + box.screen(), shows("MovieDetailFragment"));
    }

    /** The 3D list holds the 3D films with their posters; their detail offers Play in 3D. */
    @Test
    public void threeDListShowsTheThreeDFilmsAndPlayInThreeD() {
        startHome();
        select(appString("label_main_3d"));
        assertTrue("the 3D list should hold the 3D films:\n" + box.screen(), gridShows("Paper Planets", "Orbit of Glass"));
        assertTrue("the tiles should show the posters", waitFor(() -> {
            ImageView cover = (ImageView) box.findView("media_item_cover");
            return cover != null && cover.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable;
        }));
        open("label", "Orbit of Glass");
        assertTrue("the 3D film's detail should offer Play in 3D:\n" + box.screen(),
                waitFor(() -> box.screen().contains(appString("play_3d"))));
    }

    /** The history entry shows what the box played. */
    @Test
    public void historyShowsWhatWasPlayed() throws Exception {
        startHome();
        // What the heartbeat reports while a film plays (TheaterBar.UpdateBox) makes the history.
        rpc("TheaterBar.UpdateBox", "{\"idfile\":101,\"boxstatus\":2,\"position\":600,\"totaltime\":6000}");
        select(appString("label_main_history"));
        assertTrue(shows("ContentListFragment"));
        assertTrue("history should list the played film:\n" + box.screen(),
                waitFor(() -> box.screen().contains("The Lighthouse Keeper")));
    }

    /** The stars entry lists the actors of the films' casts; OK on an actor lists their films. */
    @Test
    public void starsListTheActorsAndAnActorsFilms() {
        startHome();
        select(appString("label_main_category"));
        assertTrue(shows("PopularStarFragment"));
        assertTrue("the stars should list the casts:\n" + box.screen(), waitFor(() -> {
            List<String> names = new ArrayList<String>();
            for (Object actor : items("gridview")) {
                names.add((String) field(actor, "name"));
            }
            return names.contains("Alice Marlow") && names.contains("Kenji Arai");
        }));
        open("name", "Claire Dumas");
        assertTrue("her films should be listed:\n" + box.screen(), shows("MovieListFragment")
                && gridShows("Late Train to Lyon", "Bakery on Rue Verte"));
    }

    /** Installing a third-party app adds the apps entry to the menu. */
    @Test
    public void installedAppAddsTheAppsEntry() {
        startHome();
        String apps = appString("label_main_collection");
        assertFalse(loadedMenu().contains(apps));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.tvgame";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(box.getApplication().getPackageManager()).installPackage(info);
        box.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
        assertTrue("the apps entry should appear:\n" + box.screen(), waitFor(() -> menu().contains(apps)));
        select(apps);
        assertTrue(shows("AppManagerFragment"));
    }

    /** An app the box has (setting stubs.box.apps) is on the apps page; OK on it brings it to the front, back returns. */
    @Test
    public void appsPageLaunchesAnInstalledApp() {
        System.setProperty(Box.APPS_PROPERTY, "com.example.tvgame:TV Game:.MainActivity");
        try {
            box = new Box();
        } finally {
            System.clearProperty(Box.APPS_PROPERTY);
        }
        startHome();
        select(appString("label_main_collection"));
        assertTrue("the apps page should list the app:\n" + box.screen(), waitFor(() -> box.screen().contains("TV Game")));
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        box.pass(300, true);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the app should come to the front:\n" + box.screen(),
                waitFor(() -> box.screen().contains("another app (intent android.intent.action.MAIN com.example.tvgame/.MainActivity)")));
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue("back returns to the apps page:\n" + box.screen(),
                waitFor(() -> !box.screen().contains("another app") && box.screen().contains("TV Game")));
    }

    /** With the live package on the box, the apps page's first tile opens the server's live channels. */
    @Test
    public void liveTileListsTheServersChannels() {
        startHome();
        for (String name : new String[] {"com.example.tvgame", "org.selvevel.live"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(box.getApplication().getPackageManager()).installPackage(info);
            box.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
        }
        String apps = appString("label_main_collection");
        assertTrue("the apps entry should appear:\n" + box.screen(), waitFor(() -> menu().contains(apps)));
        select(apps);
        assertTrue("the live tile should come first:\n" + box.screen(), waitFor(() -> !items("gridview").isEmpty()
                && "org.selvevel.live".equals(((PackageInfo) items("gridview").get(0)).packageName)));
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        box.pass(300, true);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK on the live tile should open the channels:\n" + box.screen(), shows("InfoFragment"));
        assertTrue("the server's channels should be listed:\n" + box.screen(), waitFor(() -> {
            List<String> names = new ArrayList<String>();
            for (Object live : items("grid_view_2")) {
                names.add((String) field(live, "name"));
            }
            return names.equals(List.of("City News", "Nature Channel"));
        }));
    }
}
