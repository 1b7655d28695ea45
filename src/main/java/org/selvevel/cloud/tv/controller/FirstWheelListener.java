/*
 * When the first digit wheel's scroll completes, snaps it with animation onto the controller's
 * firstDigit, the value doPointer last computed.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.CompletionListener;

final class FirstWheelListener implements CompletionListener {
    final TestNetSpeedController controller;

    FirstWheelListener(TestNetSpeedController testNetSpeedController) {
        controller = testNetSpeedController;
    }

    @Override
    public final void onComplete() {
        controller.firstWheel.setCurrentItem(controller.firstDigit, true);
    }
}
