/*
 * Result callback for OverTimePromptDialog: confirm on the button or the timeout, cancel on the
 * button.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OverTimeListener {

	public void onConfirm();

	public void onCancel();

}
