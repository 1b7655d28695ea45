/*
 * Checks that display margins live outside any one client. Margins set through one
 * DisplayManagerClient are read back by a second one and by HiDisplayClient. A region set through
 * HiDisplayClient is seen by DisplayManagerClient. Brightness and flags come from their own
 * queries and read 50 and 0.
 */
package com.melrovo.binder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;

import com.selnelor.display.proxy.HiDisplayClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The display screens' client of the box's "HiDisplay" service: what one screen sets, the next
 * one reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayManagerClientTest {

    @Test
    public void marginsSetAreReadBackByTheNextClient() {
        // A fresh client for each step shows that the values are not held by a client instance.
        new DisplayManagerClient().setDisplayParams(60, 34, 60, 34);

        Rect rect = new DisplayManagerClient().getDisplayRect();
        assertEquals(new Rect(60, 34, 60, 34), rect);
        assertEquals(rect, new HiDisplayClient().getDisplayRect());

        // Zeroing the region also leaves the shared margins clean for the tests that follow.
        new HiDisplayClient().setDisplayRegion(0, 0, 0, 0);
        assertEquals(new Rect(0, 0, 0, 0), new DisplayManagerClient().getDisplayRect());
    }

    @Test
    public void brightnessAndFlagsAreAskedForThemselvesNotForTheSize() {
        DisplayManagerClient client = new DisplayManagerClient();

        assertEquals(50, client.getBrightness());
        assertEquals(0, client.getFlags());
    }
}
