/*
 * ScreenSaverTimeListener calls this with the clicked wheel value after saving it.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnDurationListener {
	void onDurationChanged(int seconds);
}
