/*
 * MessageDialog calls onCancel on a back press, in place of default back handling.
 */
package org.selvevel.cloud.tv.ui.dialog;

public abstract interface DismissCallback {
	public abstract void onCancel();
}
