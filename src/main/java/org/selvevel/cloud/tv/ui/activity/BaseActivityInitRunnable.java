package org.selvevel.cloud.tv.ui.activity;

final class BaseActivityInitRunnable implements Runnable {
    final BaseActivity activity;

    BaseActivityInitRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A gap of more than 1 s between MENU presses starts the count again.
        activity.keyPressCount = 0;
        activity.menuUnlocked = false;
    }
}
