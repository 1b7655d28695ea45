/*
 * Dispatches a wheel click in a WheelOptionsDialog to the callback method that matches the
 * dialog's type, then dismisses the dialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;

final class WheelOptionsSelectionListener implements WheelItemClickListener {
	final WheelOptionsDialog dialog;

	WheelOptionsSelectionListener(WheelOptionsDialog wheeloptionsdialog) {
		super();
		dialog = wheeloptionsdialog;
	}

	/**
	 * The type is mapped one to one: type 3 with a click on position 1 calls onOption3Selected(1).
	 */
	public final void onItemClick(int position) {
		switch(dialog.type) {
			case 0: 
				dialog.listener.onOption0Selected(position);
			break;
			case 1: 
				dialog.listener.onOption1Selected(position);
			break;
			case 2: 
				dialog.listener.onOption2Selected(position);
			break;
			case 3: 
				dialog.listener.onOption3Selected(position);
			break;
			case 4: 
				dialog.listener.onOption4Selected(position);
			break;
			case 5: 
				dialog.listener.onOption5Selected(position);
			break;
		}
		
		// Runs after any click, including for types outside 0 to 5 that report nothing.
		dialog.dismiss();
	}
}
