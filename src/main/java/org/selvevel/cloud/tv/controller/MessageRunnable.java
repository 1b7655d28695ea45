/*
 * Wraps a toast so a string resource id can be posted to the controller's handler and shown there,
 * as SendLogHandler does with its result messages.
 */
package org.selvevel.cloud.tv.controller;

final class MessageRunnable implements Runnable {
	 MessageRunnable(FeedbackController controller, int messageID) {
		this.controller = controller;
		this.messageID = messageID;
	}

	final FeedbackController controller;
	final int messageID;

	@Override
	public void run() {
		controller.showToast(messageID);
	}
}
