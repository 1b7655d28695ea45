/*
 * Hides the detail settings controller, then calls onRelease on its controller listener when one
 * is set.
 */
package org.selvevel.cloud.tv.controller;

final class MediaSettingDetailRefreshTask implements
		Runnable {
	final MediaSettingDetailController controller;

    MediaSettingDetailRefreshTask(MediaSettingDetailController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.hide();
		if (controller.controllerListener != null) {
			controller.controllerListener.onRelease();
		}
	}
}
