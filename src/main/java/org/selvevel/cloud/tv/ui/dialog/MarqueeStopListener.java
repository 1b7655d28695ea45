/*
 * Hides the owning MarqueeTextDialog each time the update callback fires.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.ui.view.UpdateCallback;

final class MarqueeStopListener implements UpdateCallback {
	final MarqueeTextDialog owner;

	MarqueeStopListener(MarqueeTextDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onUpdate() {
		owner.hide();
	}
}
