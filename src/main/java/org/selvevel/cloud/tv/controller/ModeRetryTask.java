/*
 * Runs when the 15 s confirmation wait ends unanswered: hides the toast and calls
 * restorePreviousMode to go back to the earlier HDMI mode.
 */
package org.selvevel.cloud.tv.controller;

final class ModeRetryTask implements Runnable {
    final HdmiOutputController owner;

    ModeRetryTask(HdmiOutputController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.dismissToast();
        owner.restorePreviousMode();
    }
}
