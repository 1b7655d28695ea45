/*
 * When the fourth digit wheel's scroll completes, snaps it with animation onto the controller's
 * fourthDigit, the value doPointer last computed.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.CompletionListener;

final class FourthWheelListener implements CompletionListener {
    final TestNetSpeedController controller;

    FourthWheelListener(TestNetSpeedController testNetSpeedController) {
        controller = testNetSpeedController;
    }

    @Override
    public final void onComplete() {
        controller.fourthWheel.setCurrentItem(controller.fourthDigit, true);
    }
}
