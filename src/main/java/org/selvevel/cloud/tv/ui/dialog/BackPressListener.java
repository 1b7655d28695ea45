/*
 * Notified by SystemInitingDialog after the back key has dismissed it.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface BackPressListener {
	void onCancel();
}
