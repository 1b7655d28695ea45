/*
 * Each test opens PlayCountDownDialog over a bare Robolectric activity, then moves the main
 * looper's clock forward to check what its text views show and when its window comes off the
 * screen. The dialog's own decorView is read directly, so a check that it is attached shows that
 * the overlay has its own window. Each test builds its own activity and dialog, so no state passes
 * between them.
 */
package org.selvevel.cloud.tv.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.selvevel.cloud.tv.R;

/**
 * Paid time running out: the overlay the room state's countdown opens. due "1" shows the
 * time left and hides after 10 s; due "0" counts down the last 30 s and hides after 31 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayCountDownDialogTest {

    /**
     * Reads a row of the dialog by view id. A missing id or a view that is not a TextView throws
     * instead of failing an assertion.
     */
    private static String text(PlayCountDownDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void timeLeftShowsOnTopAndHidesAfterTenSeconds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With 90L and false the dialog takes the time-left form that is checked below.
        PlayCountDownDialog dialog = new PlayCountDownDialog(activity, 90L, false);
        dialog.show();
        // Runs the posted show work so that the window is attached before anything is checked.
        ShadowLooper.idleMainLooper();
        assertTrue("the overlay gets a window of its own", dialog.decorView.isAttachedToWindow());
        // The resource holds a '|', which is stripped first, so the info text only has to start
        // with the rest. On failure the assertion's message is the actual text.
        String prefix = activity.getString(R.string.play_dialog_text_prefix).replace("|", "");
        assertTrue(text(dialog, R.id.info_text), text(dialog, R.id.info_text).startsWith(prefix));
        // Eleven seconds leaves one second of slack past the 10 s hide.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertFalse("the overlay closes after 10 s", dialog.decorView.isAttachedToWindow());
    }

    @Test
    public void timeUpCountsDownTheLastThirtySeconds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With 0L and true the dialog takes the time-up form.
        PlayCountDownDialog dialog = new PlayCountDownDialog(activity, 0L, true);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.play_dialog_text_sync), text(dialog, R.id.info_text));
        assertEquals("30 s", text(dialog, R.id.countdown_text_view));
        // At 25.5 s, 25 whole seconds have gone from 30, so "05 s" shows, padded to two digits.
        // The half second keeps the check off the tick.
        ShadowLooper.idleMainLooper(25500, TimeUnit.MILLISECONDS);
        assertEquals("05 s", text(dialog, R.id.countdown_text_view));
        assertTrue(dialog.decorView.isAttachedToWindow());
        // 25.5 s plus 6 s is 31.5 s, which is past the 31 s close.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse("the overlay closes after 31 s", dialog.decorView.isAttachedToWindow());
    }
}
