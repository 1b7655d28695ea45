/*
 * An Action that restarts PlayTo by resetting the controller, clearing its instance and only then
 * calling service.startServer.
 */
package org.selvevel.cloud.tv.service;

import org.selvevel.lib.playto.Action;
import org.selvevel.lib.playto.PlayToServerController;

final class PlayToCallback implements Action {
	
	final PlayToService service;
	final PlayToServerController controller;
	
	PlayToCallback(PlayToService service,PlayToServerController controller) {
		this.service = service;
		this.controller =controller;
	}
	
	@Override
	public void invoke() {
		controller.reset();
		controller.clearInstance();
		service.startServer();
	}
}
