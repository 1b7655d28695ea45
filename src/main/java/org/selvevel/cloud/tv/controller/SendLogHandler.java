/*
 * Receives the outcome of JNIRenterixUtils.sendLog for the feedback screen. It reports
 * cancellation from the controller's dismissed flag. When status 1 arrives, it closes the wait
 * dialog and posts a toast chosen from the send result.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.usercenter.JNIRenterixUtils;

final class SendLogHandler implements
		JNIRenterixUtils.RenterixHandler {
	 SendLogHandler(FeedbackController controller) {
		this.controller = controller;
	}

	final FeedbackController controller;

	@Override
	public boolean isCanceled() {
		return controller.dismissed;
	}

	@Override
	public void workStatus(int status) {
		// Only status 1 is handled; any other status is ignored.
		if (status == 1) {
			controller.dismissWaitDialog();
			switch (JNIRenterixUtils.getSendLogResult()) {
			case 0:
				// Toasts are posted to controller.handler, so they show on that handler's thread
				// rather than on the calling thread.
				controller.handler.post(new MessageRunnable(
						controller, R.string.send_feedback_failure));

				break;
			// Only result 1 clears the local log files. Result 2 shows fetch_wifi_list_failure,
			// and 0, 100 and any other value show send_feedback_failure.
			case 1:
				controller.handler.post(new MessageRunnable(
						controller, R.string.send_feedback_success));
				controller.clearLogFiles();
				break;
			case 2:
				controller.handler.post(new MessageRunnable(
						controller, R.string.fetch_wifi_list_failure));
				break;
			case 100:
				controller.handler.post(new MessageRunnable(
						controller, R.string.send_feedback_failure));
				break;
			default:
				controller.handler.post(new MessageRunnable(
						controller, R.string.send_feedback_failure));
			}
		}

	}

}
