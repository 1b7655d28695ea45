/*
 * Reacts to a close callback by either reopening the welcome screen or sending the app back home,
 * reading and writing flags on the shared VMTVApp instance. Nothing happens while home is locked
 * or the server error page is shown.
 */
package org.selvevel.cloud.tv;

import org.selvevel.cloud.tv.event.CloseListener;
import org.selvevel.cloud.tv.settings.PreferenceStore;

import renterix.me.vms.lib.util.LogUtil;

final class HomeKeyListener implements CloseListener {

    final VMTVApp app;

    HomeKeyListener(VMTVApp app) {

        this.app = app;
    }

    @Override
    public final void onClose() {
        LogUtil.info(" VMTVApp onHomePressed closeWecome:" + this.app.welcomeClosed
                + " isShowServerErrorPage:" + this.app.serverErrorShown);
        if (!this.app.homeLocked && !this.app.serverErrorShown) {
            // A closed welcome screen consumes one close event: the flag is cleared below and the
            // app still goes home.
            if (!this.app.welcomeClosed) {
                boolean isWelcome = PreferenceStore.getBoolean(
                        "isWelcome", false);
                LogUtil.info(" VMTVApp weclome " + isWelcome);
                // Both outcomes of showWelcomeActivity return, so backHome is skipped whenever the
                // stored isWelcome preference is true, even if no welcome screen could be started.
                if (isWelcome) {
                    boolean show = this.app.showWelcomeActivity();
                    if (!show) {
                        return;
                    }

                    return;
                }
            } else {
                this.app.welcomeClosed = false;
            }

            this.app.backHome();
        }
    }
}
