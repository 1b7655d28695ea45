/*
 * Runs on the thread that owns it and reads and writes the controller's fields directly:
 * speedList, testFinished, lastSpeed and the progress fields. Messages 0 and 3 form a loop. Each 3
 * either schedules another round or, once testFinished is set, shows the final speed.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

/**
 * The speed test screen's UI handler. SpeedTestCallback sends UI_MSG_CONOECT_SUCCESS when the
 * session starts and UI_MSG_CONOECT_TIMEOUT when it cannot run; scheduleDelayedMessages then
 * sends 0 (show the newest average speed) and 3 (read again until the test has ended).
 */
final class NetSpeedHandler extends Handler {
    final TestNetSpeedController controller;

    NetSpeedHandler(TestNetSpeedController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case TestNetSpeedController.UI_MSG_CONOECT_SUCCESS:
                // The pointer becomes fully visible only once the session has started.
                controller.pointerImage.setAlpha(1.0f);
                controller.scheduleDelayedMessages();
                break;
            case TestNetSpeedController.UI_MSG_CONOECT_TIMEOUT:
                // The flag makes the next message 3 end the loop instead of scheduling another
                // round.
                controller.testFinished = true;
                controller.statusView.setText(R.string.speed_test_failed);
                break;
            case 0:
                // No sample has arrived yet, so the gauge keeps its current state.
                if (controller.speedList.isEmpty()) {
                    break;
                }
                // The library reports KB/s; the gauge and the wheels show MB/s.
                float speed = controller.speedList.get(controller.speedList.size() - 1) / 1024f;
                LogUtil.info("NetSpeedHandler speed " + speed);
                controller.testSpeed = speed;
                controller.speedToAngle(speed);
                controller.doPointer();
                controller.speedToProgress(speed);
                // A progress animation starts only when none is running. Its direction comes from
                // comparing fromProgress with toProgress, and equal values start nothing.
                if (controller.progressIdle) {
                    if (controller.fromProgress < controller.toProgress) {
                        controller.scheduleAddProgress();
                    } else if (controller.fromProgress > controller.toProgress) {
                        controller.scheduleDecProgress();
                    }
                }
                // Kept for the final text that message 3 shows after the test has ended.
                controller.lastSpeed = speed;
                break;
            case 3:
                if (!controller.testFinished) {
                    controller.scheduleDelayedMessages();
                } else {
                    // The final text uses the last shown speed, formatted with speedFormat.
                    controller.statusView.setText(controller.activity.getResources().getString(
                            R.string.speed_test_done, controller.speedFormat.format(controller.lastSpeed)));
                }
                break;
            default:
                break;
        }
    }
}
