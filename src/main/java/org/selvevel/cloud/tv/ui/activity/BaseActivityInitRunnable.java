package org.selvevel.cloud.tv.ui.activity;

final class BaseActivityInitRunnable implements Runnable {
    final BaseActivity activity;

    BaseActivityInitRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The UI is set up before stand-by starts.
        BaseActivity.initializeUi(activity);
        BaseActivity.startStandBy(activity);
    }
}
