package org.selvevel.cloud.tv.ui.activity;

/**
 * Wraps SplashActivity.initNativeConfig as a Runnable.
 */
final class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.initNativeConfig(activity);
    }
}
