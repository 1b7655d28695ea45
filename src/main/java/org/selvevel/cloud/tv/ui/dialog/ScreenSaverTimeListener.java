/*
 * Handles a wheel item click in ListSelectDialog by passing the clicked value to each of its four
 * listeners that is set, then dismissing the dialog. The value is stored under
 * "scrren_savers_time" only when the duration listener is set. The two-value listener gets the
 * second value before the first.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;

final class ScreenSaverTimeListener implements WheelItemClickListener {
	final ListSelectDialog owner;

	ScreenSaverTimeListener(ListSelectDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onItemClick(int time) {
		if (this.owner.selectListener != null) {
			PreferenceStore.putInt("scrren_savers_time", time);
			this.owner.selectListener.onDurationChanged(time);
		}
		if (this.owner.confirmListener != null) {
			this.owner.confirmListener.onSecondValueChanged(time);
			this.owner.confirmListener.onFirstValueChanged(time);
		}
		if (this.owner.extraListener != null) {
			this.owner.extraListener.onIntervalChanged(time);
		}
		if (this.owner.cancelListener != null) {
			this.owner.cancelListener.onTimeSelected(time);
		}
		this.owner.dismiss();
	}
}
