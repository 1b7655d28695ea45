/*
 * Receives status reports from the speed test library and turns each type code into controller
 * state. It resets all test fields when a test starts, records average speeds, and sets connected
 * and testFinished. It also posts success or timeout codes to the controller's uiHandler so the
 * screen can react.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.libvdmtest.VDMTestUtils;

import renterix.me.vms.lib.util.LogUtil;

final class SpeedTestCallback implements VDMTestUtils.RenterixTestHandler {
    final TestNetSpeedController controller;

    SpeedTestCallback(TestNetSpeedController nController) {
        controller = nController;
    }

    @Override
    public final void networkSpeedCallback(float speed, float avgSpeed, int type) {
        switch (type) {

            // Progress report: only avgSpeed is kept, appended to speedList. The instantaneous
            // speed is not stored anywhere.
            case 5:
                LogUtil.info("TestNetSpeedController  STATUS:UDX_SPEED_TEST_PROGRESS ");
                if (String.valueOf(speed) != null && String.valueOf(avgSpeed) != null) {
                    controller.speedList.add(avgSpeed);
                    LogUtil.info("TestNetSpeedController  startTestSpeed() UDX_SPEED_TEST_PROGRESS aveSpeedList.size() "
                            + controller.speedList.size());
                }
                break;
            case 6:
                LogUtil.info("TestNetSpeedController  STATUS:UDX_SPEED_TEST_END ");
                controller.testFinished = true;
                break;
            // Start of a test: clears every flag, speed list and progress value left by a previous
            // run, so a retest begins from zero. It then posts the success code.
            case 0:
                LogUtil.info("TestNetSpeedController    STATUS:UDX_CREATE_START ");
                controller.testFinished = false;
                controller.connected = false;
                controller.lastSpeed = 0;
                controller.speedList.clear();
                controller.fromProgress = 0;
                controller.toProgress = 0;
                controller.progressIdle = true;
                controller.uiHandler.sendEmptyMessage(TestNetSpeedController.UI_MSG_CONOECT_SUCCESS);
                break;
            case 4:
                LogUtil.info("TestNetSpeedController STATUS:UDX_CONNECT_SUCCESS ");
                controller.connected = true;
                break;
            // Types 2, 3 and 1 all post the same timeout code and clear connected. None of them
            // sets testFinished.
            case 2:
                LogUtil.info("TestNetSpeedController  STATUS:UDX_CONNECT_TIMEOUT");
                controller.uiHandler.sendEmptyMessage(TestNetSpeedController.UI_MSG_CONOECT_TIMEOUT);
                controller.connected = false;
                break;
            case 3:
                LogUtil.info("TestNetSpeedController  STATUS:UDX_SERVER_DISCONNECT");
                controller.uiHandler.sendEmptyMessage(TestNetSpeedController.UI_MSG_CONOECT_TIMEOUT);
                controller.connected = false;
                break;
            case 1:
                LogUtil.info("TestNetSpeedController  STATUS:UDX_CREATE_FAILED");
                controller.uiHandler.sendEmptyMessage(TestNetSpeedController.UI_MSG_CONOECT_TIMEOUT);
                controller.connected = false;
                break;
            default:
                break;
        }
    }
}
