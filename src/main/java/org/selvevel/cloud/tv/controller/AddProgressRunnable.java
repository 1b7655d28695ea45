/*
 * Moves the controller's seek circle up toward toProgress one unit per run. Each run reposts
 * itself through scheduleAddProgress at 100 ms intervals and sets progressIdle back to true once
 * fromProgress reaches toProgress.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.util.LogUtil;

final class AddProgressRunnable implements Runnable {
    final TestNetSpeedController controller;

    AddProgressRunnable(TestNetSpeedController tsc) {
        controller = tsc;
    }

    @Override
    public final void run() {
        // The value is shown before the increment. With a target of 22.5 the circle shows 0
        // through 22, then stops when fromProgress becomes 23.
        controller.seekCircle.setProgress((int) controller.fromProgress++);

        LogUtil.info("TestNetSpeedControllernew  updateAddProgress()    fromprogressVal  "
                + controller.fromProgress + "   toprogressVal " + controller.toProgress);

        if (controller.fromProgress < controller.toProgress) {
            controller.progressIdle = false;
            controller.scheduleAddProgress();
        } else {
            controller.progressIdle = true;
        }
    }
}
