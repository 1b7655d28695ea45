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
 * Scrolling text ads: the marquee overlay shows the ad's text in a window of its own, and
 * once its exit animation has run it can be shown again for the next ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeTextDialogTest {

    @Test
    public void hiddenMarqueeShowsTheNextAdAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MarqueeTextDialog marquee = new MarqueeTextDialog(activity);
        marquee.show("Two films for the price of one every Tuesday.", 1, 1f);
        ShadowLooper.idleMainLooper();
        assertTrue(marquee.isShowing());
        assertTrue("the marquee gets a window of its own", marquee.decorView.isAttachedToWindow());
        TextView text = (TextView) marquee.findViewById(R.id.marquee_text_view);
        assertEquals("Two films for the price of one every Tuesday.", text.getText().toString());

        marquee.hide();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(marquee.isShowing());
        assertFalse(marquee.decorView.isAttachedToWindow());

        // The exit animation's end cleared the showing flag, so the next ad is taken.
        marquee.show("New films every week.", 1, 1f);
        assertTrue(marquee.isShowing());
        assertEquals("New films every week.", text.getText().toString());
    }
}
