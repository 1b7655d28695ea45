/*
 * Delayed step of tab selection: marks the tabs settled, applies the pending position to the
 * adapter and shows that tab's fragment.
 */
package org.selvevel.cloud.tv.controller;

final class TabSelectRunnable implements Runnable {

	final SettingTabController owner;

	TabSelectRunnable(SettingTabController controller) {
		this.owner = controller;

	}

	@Override
	public final void run() {
		owner.isSettled= true;
		owner.adapter.setSelectedPosition(owner.pendingPosition);
		owner.adapter.setState(true, owner.pendingPosition);
		owner.showFragmentForPosition(owner.pendingPosition);
	}
}
