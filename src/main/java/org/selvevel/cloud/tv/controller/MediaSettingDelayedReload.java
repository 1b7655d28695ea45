/*
 * Hides the settings controller when run, unless its keepShowing flag is set at that moment.
 */
package org.selvevel.cloud.tv.controller;

final class MediaSettingDelayedReload implements Runnable {
	final MediaSettingController controller;

    MediaSettingDelayedReload(MediaSettingController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		if(!controller.keepShowing){
			controller.hide();
		}
	}
}
