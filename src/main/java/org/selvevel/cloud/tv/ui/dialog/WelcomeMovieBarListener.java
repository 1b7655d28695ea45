/*
 * Callbacks from WelcomeMovieBarDialog for its confirm button and menu key.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface WelcomeMovieBarListener {
	void onConfirm();
	void onMenuKey();
}
