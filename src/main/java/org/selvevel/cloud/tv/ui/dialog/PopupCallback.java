/*
 * Receives ConfirmPopupWindow's dismiss notice and its confirm and cancel button clicks.
 */
package org.selvevel.cloud.tv.ui.dialog;

public abstract interface PopupCallback {
	public abstract void onDismissed();

	public abstract void onConfirm();

	public abstract void onCancel();
}
