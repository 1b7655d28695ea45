/*
 * Registered by AppManagerController.bindViews as the grid's first-row D-pad-up listener; refresh
 * calls play() on the owner's listener when one is set.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.event.Refreshable;

final class DpadUpListener implements Refreshable {
	final AppManagerController owner;
	
	DpadUpListener(AppManagerController owner) {
		this.owner=owner;
	}

	@Override
	public final void refresh() {
		if (owner.listener != null)
			owner.listener.play();
	}
}
