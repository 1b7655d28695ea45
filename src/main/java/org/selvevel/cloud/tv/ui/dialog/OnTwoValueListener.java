/*
 * ScreenSaverTimeListener calls the second method, then the first, with the same value.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnTwoValueListener {
	void onFirstValueChanged(int newValue);

	void onSecondValueChanged(int newValue);
}
