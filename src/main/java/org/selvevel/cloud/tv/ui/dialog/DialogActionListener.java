/*
 * Callbacks for the menu key and for the confirm button, as MovieBarCleaningPromptDialog calls
 * them.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface DialogActionListener {

	public void onMenu();

	public void onConfirm();
}
