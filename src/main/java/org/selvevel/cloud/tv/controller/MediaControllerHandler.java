/*
 * Runs MediaController's timed work on this handler's thread. It holds the controller only weakly,
 * so messages still queued after the controller is collected do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MediaControllerHandler extends Handler {
    private final WeakReference<MediaController> controllerRef;

    public MediaControllerHandler(MediaController controller) {
        controllerRef = new WeakReference<MediaController>(controller);
    }

    // 1 hides the controls, 2 refreshes the progress about once a second while they are shown
    @Override
    public final void handleMessage(Message msg) {
        MediaController controller = controllerRef.get();
        if (controller != null) {
            switch (msg.what) {
                case 1:
                    controller.hide();
                    break;
                case 2:
                    long pos = controller.updateProgress();
                    controller.updateChapterText();
                    if (!controller.showing)
                        return;
                    // Aligns the next tick to the next whole unit of 1000: at position 12340 the
                    // delay is 1000 - 340 = 660 ms. When the controls are hidden no message is
                    // posted, which ends the loop.
                    msg = obtainMessage(2);
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.updatePausePlay();
                    break;
            }
        }
    }
}
