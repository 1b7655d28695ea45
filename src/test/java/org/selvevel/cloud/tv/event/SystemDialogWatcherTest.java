/*
 * Checks that a SystemDialogWatcher on the application passes a close-system-dialogs broadcast to
 * its CloseListener only when the broadcast's "reason" extra is "homekey", by counting listener
 * calls after each broadcast.
 */
package org.selvevel.cloud.tv.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Only the HOME key's close-system-dialogs broadcast reaches the CloseListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemDialogWatcherTest {

    /**
     * Counts the listener's onClose calls; a new test instance starts it at zero.
     */
    private int closes = 0;

    private void send(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intent.putExtra("reason", reason);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The broadcast is only queued on the main looper; idling it delivers the broadcast before
        // the caller asserts on the count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeKeyClosesOtherReasonsDoNot() {
        SystemDialogWatcher watcher = new SystemDialogWatcher(RuntimeEnvironment.getApplication());
        watcher.setListener(new CloseListener() {
            @Override
            public void onClose() {
                closes++;
            }
        });
        watcher.register();

        send("recentapps");
        send("lock");
        // Neither "recentapps" nor "lock" may reach the listener, so the count stays at 0 until
        // the HOME key's reason is sent.
        assertEquals(0, closes);
        send("homekey");
        assertEquals(1, closes);
    }
}
