/*
 * Receives the wheel position picked in a WheelOptionsDialog. The dialog's type, 0 to 5, selects
 * which of the six methods is called.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface WheelOptionsCallback {
	void onOption0Selected(int i);
	void onOption1Selected(int i);
	void onOption2Selected(int i);
	void onOption3Selected(int i);
	void onOption4Selected(int i);
	void onOption5Selected(int i);
}
