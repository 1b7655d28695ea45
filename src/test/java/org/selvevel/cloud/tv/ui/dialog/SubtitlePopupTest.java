/*
 * Each test shows the popup over a real activity, gives it the two lists parsed from JSON, and
 * clicks rows of its single fileListView to move between the list level and the file level. The
 * choice callback stores its first four arguments in chosen, so a test can read what would go on
 * to download. In PAUSED looper mode, posted work runs only when the main looper is idled, and
 * every helper here does that. The tests read the popup's fileListView, subtitleAdapter and
 * inFileMode fields directly.
 */
package org.selvevel.cloud.tv.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleFileAdapter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Online subtitles: the chooser's two levels, lists and the files of one list, and the
 * choice it hands on for download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubtitlePopupTest {

    /**
     * Holds name, url, mediaId and mediaName from the last choice. It stays null until a file is
     * chosen, and a test resets it to null to catch a second call.
     */
    private String[] chosen;

    /**
     * Kept so that a test can show the popup again over the same decor view.
     */
    private Activity activity;

    /**
     * Turns each element of the JSON array into a list model. This gives two lists: English with
     * two files and French with one.
     */
    private static List<SelveVelMode$OnlineSubtitleList> lists() throws Exception {
        // The shape of the server's online subtitle list answer.
        String json = "[{\"name\":\"English\",\"files\":[{\"name\":\"en.srt\",\"downloadurl\":\"/download/en.srt\"},"
                + "{\"name\":\"en-sdh.srt\",\"downloadurl\":\"/download/en-sdh.srt\"}]},"
                + "{\"name\":\"French\",\"files\":[{\"name\":\"fr.srt\",\"downloadurl\":\"/download/fr.srt\"}]}]";
        List<SelveVelMode$OnlineSubtitleList> list = new ArrayList<SelveVelMode$OnlineSubtitleList>();
        // Iterating a JsonNode array goes through its elements in order.
        for (org.codehaus.jackson.JsonNode node : new ObjectMapper().readTree(json)) {
            list.add(new SelveVelMode$OnlineSubtitleList(node));
        }
        return list;
    }

    private SubtitlePopup open() throws Exception {
        // setup() takes the activity up to resumed, so its decor view can anchor the popup.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The media path and "guest" come back out as chosen[2] and chosen[3].
        SubtitlePopup popup = new SubtitlePopup(activity, "/media/films/a.mkv",
                (name, url, mediaId, mediaName, extra) -> chosen = new String[] {name, url, mediaId, mediaName},
                "guest");
        // The lists are set only after the popup is shown, and the idle that follows lets the
        // adapter's update reach the list.
        popup.showAt(activity.getWindow().getDecorView());
        popup.setSubtitleLists(lists());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return popup;
    }

    /**
     * The click goes through the list's item click listener with a null view and an id equal to
     * the position. The idle afterwards runs whatever the click posted.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingAFileOfAListHandsItOnForDownload() throws Exception {
        SubtitlePopup popup = open();
        assertTrue(popup.isShowing());
        // At the list level there is one row for each list.
        assertEquals(2, popup.fileListView.getAdapter().getCount());

        // Row 0 at the list level opens English.
        click(popup.fileListView, 0);
        // ".." then the two files of "English"; the list's name joins the source list.
        assertTrue(popup.fileListView.getAdapter() instanceof OnlineSubtitleFileAdapter);
        assertEquals(3, popup.fileListView.getAdapter().getCount());
        assertEquals("English", popup.subtitleAdapter.getItems().get(1).url);

        // Row 2 is en-sdh.srt because row 0 is "..".
        click(popup.fileListView, 2);
        assertEquals("en-sdh.srt", chosen[0]);
        assertEquals("/download/en-sdh.srt", chosen[1]);
        assertEquals("/media/films/a.mkv", chosen[2]);
        assertEquals("guest", chosen[3]);

        // Clicking the same file again does not ask twice.
        chosen = null;
        // A second click on the file that is already chosen.
        click(popup.fileListView, 2);
        assertNull(chosen);
    }

    @Test
    public void onlyTheLastChosenFileIsMarkedLoaded() throws Exception {
        SubtitlePopup popup = open();
        // This opens English, then chooses en.srt, then en-sdh.srt, so two choices have gone out
        // and the second is the latest.
        click(popup.fileListView, 0);
        click(popup.fileListView, 1);
        click(popup.fileListView, 2);
        // The download of the first choice arrives late: it does not mark anything.
        popup.highlightSelected("/download/en.srt");
        OnlineSubtitleFileAdapter files = (OnlineSubtitleFileAdapter) popup.fileListView.getAdapter();
        assertFalse(checked(popup, files, 1) || checked(popup, files, 2));
        // Once the latest choice's url arrives, only its row, row 2, is checked.
        popup.highlightSelected("/download/en-sdh.srt");
        assertTrue(checked(popup, files, 2));
        assertFalse(checked(popup, files, 1));
    }

    @Test
    public void dotDotGoesBackToTheLists() throws Exception {
        SubtitlePopup popup = open();
        // Row 1 opens French, which becomes the source adapter's second item.
        click(popup.fileListView, 1);
        assertEquals("French", popup.subtitleAdapter.getItems().get(1).url);
        // In file mode, row 0 is "..".
        click(popup.fileListView, 0);
        // Back at the lists there are two rows again, and the source adapter has dropped French to
        // keep a single item.
        assertEquals(2, popup.fileListView.getAdapter().getCount());
        assertEquals(1, popup.subtitleAdapter.getItems().size());
        assertFalse(popup.inFileMode);
    }

    @Test
    public void aPopupShownAgainStartsAtTheLists() throws Exception {
        SubtitlePopup popup = open();
        click(popup.fileListView, 0);
        // Dismissed while still in file mode, so the next show has to reset the level.
        popup.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        popup.showAt(activity.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(popup.inFileMode);
        assertEquals(2, popup.fileListView.getAdapter().getCount());
        // Opening a list still works after the popup is shown again, and English again sits at
        // index 1 of the source adapter.
        click(popup.fileListView, 0);
        assertEquals(3, popup.fileListView.getAdapter().getCount());
        assertEquals("English", popup.subtitleAdapter.getItems().get(1).url);
    }

    /**
     * getView with a null convert view builds a fresh row, so the check shows the adapter's
     * current state rather than a row on the screen.
     */
    private static boolean checked(SubtitlePopup popup, OnlineSubtitleFileAdapter files, int row) {
        CheckedTextView view = (CheckedTextView) files.getView(row, null, popup.fileListView);
        return view.isChecked();
    }
}
