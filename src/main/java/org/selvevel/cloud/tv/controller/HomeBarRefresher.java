/*
 * When run, sends the app back to its home screen through the VMTVApp singleton's backHome method.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.VMTVApp;

final class HomeBarRefresher implements Runnable {
	
	final AbstractHomeBarController controller;
	
	HomeBarRefresher(AbstractHomeBarController abstractHomeBarController) {
		controller = abstractHomeBarController;
	}

	@Override
	public final void run() {
		VMTVApp.getInstance().backHome();
	}
}
