/*
 * Runs the auto-play countdown for the movie detail screen. It ticks once a second (1000 ms),
 * passing the remaining time to the controller, and at the end starts playback.
 */
package org.selvevel.cloud.tv.controller;

import android.os.CountDownTimer;

import org.selvevel.libvdmlog.VDMLog;

final class AutoPlayTimer extends
		CountDownTimer {
	 AutoPlayTimer(MovieDetailController controller, long l) {
		super(l, 1000);
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public void onFinish() {
		// The hasStarted flag is set before playing, so a finish after playback has already begun
		// does nothing. The 3D path needs both the is3D() check and the is3D field to be true.
		if (controller.isByMovie && !controller.hasStarted) {
			controller.hasStarted = true;
			controller.hideCountdown();
			VDMLog.writeLog(1,
					"MovieDetailsController movieid start for timer finish");
			controller.setCmd("playing");
			if (controller.is3D() && controller.is3D) {
				controller.forward3d(5);
			} else {
				controller.forward2d(5);
			}

		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		controller.showCountdown(millisUntilFinished);
	}
}
