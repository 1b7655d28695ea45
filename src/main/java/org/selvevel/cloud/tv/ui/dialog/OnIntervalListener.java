/*
 * ScreenSaverTimeListener passes the clicked wheel value here through extraListener.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnIntervalListener {
	void onIntervalChanged(int seconds);
}
