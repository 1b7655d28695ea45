/*
 * Runs when IntroController's settings wait times out: opens the main screen only if the network
 * is back, then closes the wait dialog and clears the waiting flag.
 */
package org.selvevel.cloud.tv.controller;

final class ConnectTimeoutRunnable implements Runnable {
	final IntroController controller;
	
	ConnectTimeoutRunnable(IntroController controller){
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		if (!controller.networkUnavailable) {
			controller.openMainFragment();
		}
		controller.waitDialog.dismiss();
		controller.waitingForSettings = false;
	}
}
