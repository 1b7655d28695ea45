package org.selvevel.cloud.tv.ui.activity;

/**
 * Wraps SplashActivity.showLogo as a Runnable (posted 1 s after onCreate hides the logo).
 */
final class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.showLogo(activity);
    }
}
