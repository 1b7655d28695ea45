/*
 * Mirror of the add runnable: moves the seek circle down toward toProgress one unit per run. It
 * reposts itself through scheduleDecProgress every 100 ms while fromProgress is above the target,
 * and marks progressIdle true on arrival.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.util.LogUtil;

final class DecProgressRunnable implements Runnable {
    final TestNetSpeedController controller;

    DecProgressRunnable(TestNetSpeedController tNetSpeedController) {
        controller = tNetSpeedController;
    }

    @Override
    public final void run() {
        // The value is shown before the decrement. Falling from 43 to a target of 22.5 shows 43
        // down to 23 and stops at 22.
        controller.seekCircle.setProgress((int) controller.fromProgress--);

        LogUtil.info("TestNetSpeedControllernew  updateDecProgress()    fromprogressVal  "
                + controller.fromProgress + "   toprogressVal " + controller.toProgress);

        if (controller.fromProgress > controller.toProgress) {
            controller.progressIdle = false;
            controller.scheduleDecProgress();
        } else {
            controller.progressIdle = true;
        }
    }
}
