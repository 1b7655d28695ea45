/*
 * When the third digit wheel's scroll completes, snaps it with animation onto the controller's
 * thirdDigit, the value doPointer last computed.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.CompletionListener;

final class ThirdWheelListener implements CompletionListener {
    final TestNetSpeedController controller;

    ThirdWheelListener(TestNetSpeedController testNetSpeedController) {
        controller = testNetSpeedController;
    }

    @Override
    public final void onComplete() {
        controller.thirdWheel.setCurrentItem(controller.thirdDigit, true);
    }
}
