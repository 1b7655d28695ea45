/*
 * Callbacks from ExpirePromptDialog: onCancel on menu key, onConfirm on confirm click.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface ExpirePromptListener {
	void onCancel();
	
	void onConfirm();
}
