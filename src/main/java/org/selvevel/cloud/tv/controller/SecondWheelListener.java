/*
 * When the second digit wheel's scroll completes, snaps it with animation onto the controller's
 * secondDigit, the value doPointer last computed.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.CompletionListener;

final class SecondWheelListener implements CompletionListener {
    final TestNetSpeedController controller;

    SecondWheelListener(TestNetSpeedController testNetSpeedController) {
        controller = testNetSpeedController;
    }

    @Override
    public final void onComplete() {
        controller.secondWheel.setCurrentItem(controller.secondDigit, true);
    }
}
