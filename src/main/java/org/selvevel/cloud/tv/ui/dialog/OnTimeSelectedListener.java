/*
 * Receives the clicked wheel value from ScreenSaverTimeListener through cancelListener.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnTimeSelectedListener {
	void onTimeSelected(int time);
}
