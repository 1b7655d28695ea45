/*
 * Callback contract with one onDismiss notification.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface Dismissable {
	void onDismiss();
}
