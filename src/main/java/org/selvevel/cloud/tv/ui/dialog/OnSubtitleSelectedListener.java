/*
 * Callback that receives the subtitle file chosen in SubtitlePopup, together with the popup's
 * media details.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnSubtitleSelectedListener {

	public void onSubtitleSelected(String name, String url, String mediaId, String mediaName, String extra);
}
