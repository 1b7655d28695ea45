/*
 * Receives the index of a media setting that the user selected.
 */
package org.selvevel.cloud.tv.controller;

public interface MediaSettingSelectionCallback {
	void onSettingSelected(int index);
}
