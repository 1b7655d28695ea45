package org.selvevel.cloud.tv.controller;

import android.app.Instrumentation;

final class BackKeyThread extends Thread {
    final LeftMenuFocusTask controller;

    BackKeyThread(LeftMenuFocusTask controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Runs on its own thread because Instrumentation.sendKeyDownUpSync blocks and cannot be
        // called from the main thread.
        try {
            // key code 8 is the digit key "1"
            new Instrumentation().sendKeyDownUpSync(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
