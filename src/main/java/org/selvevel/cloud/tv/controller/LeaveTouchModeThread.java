package org.selvevel.cloud.tv.controller;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class LeaveTouchModeThread extends Thread {
    final LeftMenuFocusTask controller;

    LeaveTouchModeThread(LeftMenuFocusTask controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Runs on its own thread because Instrumentation.sendKeyDownUpSync blocks and cannot be
        // called from the main thread.
        try {
            // the digit key "1": any key event takes the window out of touch mode
            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
