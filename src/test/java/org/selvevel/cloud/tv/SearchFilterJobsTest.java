/*
 * Drives the app inside a Box under BoxRunner with a paused looper. setUp seeds a MediaServer with
 * home-only data. It publishes the server's port and host:port in system properties, which
 * MediaServer and ShadowNewSsdp read so the app's discovery finds this server. tearDown clears
 * those properties. Every test first reaches home through saved preferences. Search tests then
 * press SEARCH, and filter tests start FragmentManagerActivity with a fragment_name extra. The
 * helpers look views up by id name and poll conditions through box.waitFor, turning a miss into a
 * failure that prints box.screen().
 */
package org.selvevel.cloud.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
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
 * Search and the film filter, reached from the start: a later start opens home,
 * SEARCH opens the search screen, the home menu's filter entry opens the filter bar. App classes are
 * named by string so this compiles while parts of the app are still left out of the build.
 */
@RunWith(BoxRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchFilterJobsTest {

    /**
     * Package prefix of the app's screens; every screen class name below is joined to it.
     */
    private static final String UI = "org.selvevel.cloud.tv.ui.";
    /**
     * Time limit given to every box.waitFor call.
     */
    private static final long WAIT = 30000;

    private MediaServer server;
    private Box box;

    @Before
    public void setUp() throws Exception {
        // Set before start so that this server serves the home-only data set of HomeJobsTest.
        System.setProperty(MediaServer.DATA_PROPERTY, org.selvevel.cloud.tv.controller.HomeJobsTest.homeOnlyData());
        server = MediaServer.start(0);
        // The port is published only after start, because with port 0 the free port is known only
        // then.
        System.setProperty(MediaServer.PORT_PROPERTY, String.valueOf(server.getPort()));
        System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        box = new Box();
    }

    @After
    public void tearDown() {
        // Guarded because setUp may fail before the server exists.
        if (server != null) {
            server.stop();
        }
        // Cleared so later test classes do not pick up this server's port or address.
        System.clearProperty(MediaServer.PORT_PROPERTY);
        System.clearProperty(ShadowNewSsdp.SERVERS_PROPERTY);
        System.clearProperty(MediaServer.DATA_PROPERTY);
    }

    private boolean waitFor(BooleanSupplier condition) {
        return box.waitFor(condition, WAIT);
    }

    private boolean topIs(String className) {
        return waitFor(() -> {
            // Null while no activity is on top, so the wait keeps polling until one is.
            Activity a = box.getTopActivity();
            return a != null && a.getClass().getName().equals(className);
        });
    }

    /** A later start (first start done, device named) opens home. */
    private void reachHome(String... screens) {
        // Skips the test, rather than failing it, when Box.has does not find home or any screen
        // the test needs.
        Assume.assumeTrue("home is not in the build yet", Box.has(UI + "activity.HomeMovieBarActivity"));
        for (String s : screens) {
            Assume.assumeTrue(s + " is not in the build yet", Box.has(s));
        }
        // first_start false and a device name make the launch a later start that goes to home.
        // commit writes them at once, before launch reads them.
        box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("first_start", false).putString("current_device_name", "Room 7").commit();
        box.launch();
        assertTrue("later start should open home:\n" + box.screen(), topIs(UI + "activity.HomeMovieBarActivity"));
    }

    private void openSearch() {
        reachHome(UI + "activity.SearchActivity");
        box.press(KeyEvent.KEYCODE_SEARCH);
        // Falls back to focusing the search bar and pressing OK when SEARCH left another screen on
        // top.
        if (!topIs(UI + "activity.SearchActivity")) {
            // SEARCH opens the search only from the left menu; the search bar opens it anywhere.
            assertTrue(box.screen(), box.focus("search_text_view"));
            box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        assertTrue("search should open:\n" + box.screen(), topIs(UI + "activity.SearchActivity"));
    }

    private String text(String idName) {
        View v = box.findView(idName);
        assertNotNull("no " + idName + " on screen:\n" + box.screen(), v);
        return ((TextView) v).getText().toString();
    }

    /** Titles in a grid's adapter, read from the models' "title" or "name" field. */
    private static List<String> titles(AdapterView<?> grid) {
        // The item type is not known here, so public fields are read by reflection. An item with
        // neither field adds nothing, so the list can be shorter than the adapter.
        List<String> list = new ArrayList<String>();
        // A grid with no adapter yet counts as no titles.
        if (grid.getAdapter() == null) {
            return list;
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            for (String field : new String[] {"title", "name"}) {
                try {
                    Object t = item.getClass().getField(field).get(item);
                    if (t != null) {
                        list.add(t.toString());
                        // Stops after "title", so an item with both fields gives only its title.
                        break;
                    }
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return list;
    }

    /** The result grid of a search page (0 films, 1 TV shows, 2 other), as the pager tags its pages. */
    private AdapterView<?> page(int position) {
        View pager = box.findView("search_pager");
        assertNotNull(box.screen(), pager);
        // The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives
        // its pages. Position 2 finds the third page.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) box.getTopActivity())
                .getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        assertNotNull("no page " + position, f);
        // Ids are resolved by name through getIdentifier, as everywhere in this test.
        return (AdapterView<?>) f.getView().findViewById(pager.getResources().getIdentifier("grid", "id",
                pager.getContext().getPackageName()));
    }

    private View placeholder(int position) {
        // The placeholder is looked up in the grid's parent, beside the grid.
        return ((View) page(position).getParent()).findViewById(page(position).getResources().getIdentifier(
                "placeholder", "id", page(position).getContext().getPackageName()));
    }

    /** Presses OK on the key of the search screen's key grid that shows the text. */
    private void key(String label) {
        AdapterView<?> grid = (AdapterView<?>) box.findView("key_grid");
        assertNotNull(box.screen(), grid);
        // A label that matches no adapter item ends in the AssertionError below.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(grid.getAdapter().getItem(i))) {
                assertTrue(box.focus("key_grid"));
                grid.setSelection(i);
                // Lets time pass before OK so that OK acts on the new selection.
                box.pass(100, true);
                box.press(KeyEvent.KEYCODE_DPAD_CENTER);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private boolean counts(String movies, String shows, String others) {
        // text asserts that each count view exists on every poll, so a screen without the counts
        // fails at once instead of waiting out the limit.
        return waitFor(() -> movies.equals(text("movie_count")) && shows.equals(text("tv_count"))
                && others.equals(text("album_count")));
    }

    /** The key grid types a pattern; films and shows fill their own tabs. */
    @Test
    public void typedPatternListsFilmsAndShowsByType() {
        openSearch();
        key("B");
        key("O");
        assertEquals("BO", text("search_input"));
        // "BO" should give 1 film, 2 shows and nothing else.
        assertTrue("BO should find 1 film and 2 shows:\n" + box.screen(), counts("1", "2", "0"));
        assertEquals(List.of("Bakery on Rue Verte"), titles(page(0)));
        assertEquals(List.of("Harbour Street", "Robot Garden"), titles(page(1)));
        assertTrue(titles(page(2)).isEmpty());
        // the pages with results hide their placeholder, the empty page shows it
        assertEquals(View.INVISIBLE, placeholder(0).getVisibility());
        assertEquals(View.INVISIBLE, placeholder(1).getVisibility());
        assertEquals(View.VISIBLE, placeholder(2).getVisibility());
    }

    /** A pattern with no match (typed with the input method) empties every tab. */
    @Test
    public void patternWithoutMatchShowsEmptyState() {
        openSearch();
        key("B");
        // Waits for B's own search to show a non-empty, nonzero show count. The zero counts
        // checked later must then come from "BQX", not from a screen that has not searched yet.
        assertTrue(box.screen(), waitFor(() -> !"0".equals(text("tv_count")) && !text("tv_count").isEmpty()));
        // Switches to the input method; typing then appends "QX" to the "B" already entered.
        assertTrue(box.focus("search_keyboard_button"));
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(box.focus("search_input"));
        box.type("QX");
        assertEquals("BQX", text("search_input"));
        assertTrue("no match should zero every tab:\n" + box.screen(), counts("0", "0", "0"));
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, placeholder(i).getVisibility());
            assertTrue(titles(page(i)).isEmpty());
        }
    }

    /** A search screen that the system rebuilds from its saved state keeps its pages and their layouts. */
    @Test
    public void searchRebuiltFromSavedStateKeepsItsPages() {
        openSearch();
        Activity shown = box.getTopActivity();
        android.os.Bundle state = new android.os.Bundle();
        // Saves the shown screen's state, then builds a new activity of the same class from the
        // same intent with that bundle, as the system does when it recreates a screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shown, state);
        Activity again = org.robolectric.Robolectric.buildActivity(shown.getClass(), shown.getIntent()).setup(state).get();
        int pager = again.getResources().getIdentifier("search_pager", "id", again.getPackageName());
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) again)
                .getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":2");
        assertNotNull("the rebuilt screen should hold the third page", f);
        android.widget.GridView grid = (android.widget.GridView) f.getView().findViewById(
                again.getResources().getIdentifier("grid", "id", again.getPackageName()));
        // The third page's grid must still request the column width of the dimen grid_view_width
        // after the rebuild.
        assertEquals("the third page should keep the movie grid's column width", again.getResources().getDimensionPixelSize(
                again.getResources().getIdentifier("grid_view_width", "dimen", again.getPackageName())), grid.getRequestedColumnWidth());
    }

    /** OK on a film result opens its detail screen. */
    @Test
    public void okOnFilmResultOpensIt() {
        openSearch();
        key("B");
        key("O");
        assertTrue(box.screen(), counts("1", "2", "0"));
        // RIGHT from the key grid's last column goes to the film page (it has results)
        AdapterView<?> keys = (AdapterView<?>) box.findView("key_grid");
        assertTrue(box.focus("key_grid"));
        keys.setSelection(5);
        box.pass(100, true);
        box.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The film page has results, so RIGHT must put the focus in its grid.
        assertTrue("focus should be on the film results:\n" + box.screen(), page(0).hasFocus());
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK should open the film:\n" + box.screen(), topIs(UI + "activity.FragmentManagerActivity"));
        // The detail screen gets the film's title in the movie_name extra.
        assertEquals("Bakery on Rue Verte", box.getTopActivity().getIntent().getStringExtra("movie_name"));
    }

    private void openFilter() {
        reachHome(UI + "activity.FragmentManagerActivity", UI + "fragment.FilterMovieBarFragment");
        // fragment_name carries the fragment's full class name. The wait below looks for its
        // simple name in box.getFragments().
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment.FilterMovieBarFragment"));
        assertTrue("filter should open:\n" + box.screen(),
                waitFor(() -> box.getFragments().contains("FilterMovieBarFragment")));
    }

    /** The item of a filter column (filter_tab_type, _country, _year) that shows the text. */
    private TextView tab(String column, String label) {
        // A one-element array, so the lambda can hand the found view out.
        TextView[] found = new TextView[1];
        assertTrue("no " + label + " in " + column + ":\n" + box.screen(), waitFor(() -> {
            View col = box.findView(column);
            List<View> all = new ArrayList<View>();
            if (col != null) {
                collectTexts(col, all);
            }
            for (View v : all) {
                // collectTexts adds only TextViews, so this cast holds.
                if (label.equals(((TextView) v).getText().toString())) {
                    found[0] = (TextView) v;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    private static void collectTexts(View v, List<View> list) {
        // A TextView ends the walk, a ViewGroup's children are visited in order, and any other
        // view is skipped.
        if (v instanceof TextView) {
            list.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), list);
            }
        }
    }

    /**
     * As a user does: once the three columns are filled (each list's arrival puts the focus back on
     * the type column), the arrows move the focus to the item and OK chooses it.
     */
    private void choose(String column, String label) {
        TextView item = tab(column, label);
        assertTrue("the columns should be filled:\n" + box.screen(), waitFor(() -> {
            for (String c : new String[] {"filter_tab_type", "filter_tab_country", "filter_tab_year"}) {
                View col = box.findView(c);
                // Each column's first child holds its items; zero children means that column's
                // list has not arrived.
                if (col == null || ((ViewGroup) ((ViewGroup) col).getChildAt(0)).getChildCount() == 0) {
                    return false;
                }
            }
            return box.findView("filter_tab_type").hasFocus();
        }));
        // At most 30 presses, each followed by a pause. Columns are compared through each view's
        // grandparent.
        for (int i = 0; i < 30 && !item.isFocused(); i++) {
            View focused = box.getTopActivity().getWindow().getDecorView().findFocus();
            View focusedColumn = (View) focused.getParent().getParent();
            View itemColumn = (View) item.getParent().getParent();
            if (focusedColumn != itemColumn) {
                // Left or right follows the columns' x positions. Up or down follows view id
                // order, so this relies on items lower in a column having larger ids.
                box.press(focusedColumn.getLeft() < itemColumn.getLeft()
                        ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            } else {
                box.press(focused.getId() < item.getId() ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            }
            box.pass(100, true);
        }
        assertTrue("the arrows should reach " + label + ":\n" + box.screen(), item.isFocused());
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The filter grid lists these films (in any order). */
    private boolean gridShows(String... films) {
        return waitFor(() -> {
            View grid = box.findView("gridview");
            // Compared as TreeSets, so order and repeated titles do not matter.
            return grid != null && new java.util.TreeSet<String>(List.of(films))
                    .equals(new java.util.TreeSet<String>(titles((AdapterView<?>) grid)));
        });
    }

    /** A genre and a year list only the films of both; the choice comes back on return. */
    @Test
    public void genreAndYearListOnlyFilmsOfBothAndAreRestored() {
        openFilter();
        // The grid starts with all six films before any choice.
        assertTrue("all films first:\n" + box.screen(), waitFor(() -> {
            View grid = box.findView("gridview");
            return grid != null && titles((AdapterView<?>) grid).size() == 6;
        }));
        choose("filter_tab_type", "Adventure");
        assertTrue(box.screen(), gridShows("Northern Lights Express", "Orbit of Glass", "Paper Planets"));
        choose("filter_tab_year", "2022");
        assertTrue("Adventure + 2022 is one film:\n" + box.screen(), gridShows("Orbit of Glass"));

        // Leaving and reopening the filter checks that the chosen genre and year come back.
        box.press(KeyEvent.KEYCODE_BACK);
        assertTrue(waitFor(() -> !box.getFragments().contains("FilterMovieBarFragment")));
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment.FilterMovieBarFragment"));
        assertTrue(waitFor(() -> box.getFragments().contains("FilterMovieBarFragment")));
        assertTrue("the choice should be restored:\n" + box.screen(), gridShows("Orbit of Glass"));
        // A chosen item carries a non-null tag; Drama was never chosen, so it has none.
        assertTrue(waitFor(() -> tab("filter_tab_type", "Adventure").getTag() != null));
        assertTrue(waitFor(() -> tab("filter_tab_year", "2022").getTag() != null));
        assertFalse(tab("filter_tab_type", "Drama").getTag() != null);
    }

    /** The settings menu's film filter (FilterFragment): a genre lists only its films and is kept. */
    @Test
    public void settingsFilterListsFilmsOfChosenGenre() {
        reachHome(UI + "activity.FragmentManagerActivity", UI + "fragment.FilterFragment");
        box.startActivity(new Intent().setClassName(box.getApplication(), UI + "activity.FragmentManagerActivity")
                .putExtra("fragment_name", UI + "fragment.FilterFragment"));
        assertTrue("filter should open:\n" + box.screen(), waitFor(() -> box.getFragments().contains("FilterFragment")));
        assertTrue("genres should be listed:\n" + box.screen(), waitFor(() -> {
            View grid = box.findView("filter_grid");
            // Six genres must be listed before the grid is searched.
            return grid != null && ((AdapterView<?>) grid).getCount() == 6;
        }));
        AdapterView<?> genres = (AdapterView<?>) box.findView("filter_grid");
        int comedy = -1;
        // The last matching position wins. comedy > 0 fails both when Comedy is missing and when
        // it is the first entry.
        for (int i = 0; i < genres.getCount(); i++) {
            if ("Comedy".equals(genres.getItemAtPosition(i))) {
                comedy = i;
            }
        }
        assertTrue(comedy > 0);
        // the grid drops keys that follow each other within 100 ms, so the choice is clicked
        genres.performItemClick(null, comedy, comedy);
        assertTrue("Comedy lists its two films:\n" + box.screen(), waitFor(() -> {
            View items = box.findView("filter_item_grid");
            return items != null && new java.util.TreeSet<String>(titles((AdapterView<?>) items))
                    .equals(new java.util.TreeSet<String>(List.of("Bakery on Rue Verte", "Late Train to Lyon")));
        }));
        // The chosen genre is kept in Preferences under movie_classify_type_key.
        assertEquals("Comedy", box.getApplication().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS)
                .getString("movie_classify_type_key", null));

        // OK on the remote picks a genre too.
        int animation = -1;
        for (int i = 0; i < genres.getCount(); i++) {
            if ("Animation".equals(genres.getItemAtPosition(i))) {
                animation = i;
            }
        }
        assertTrue(box.focus("filter_grid"));
        // The Animation position is not checked; a genre missing from the grid leaves it at -1.
        genres.setSelection(animation);
        box.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK on Animation lists its film:\n" + box.screen(), waitFor(() -> {
            View items = box.findView("filter_item_grid");
            // Animation must list exactly one film, Paper Planets.
            return items != null && titles((AdapterView<?>) items).equals(List.of("Paper Planets"));
        }));
    }
}
