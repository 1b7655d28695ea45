/*
 * Passes a subtitle the user picked in the dialog, with its path, URL, name, language and format,
 * straight to VideoPlayController.loadPlayUrl.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OnSubtitleSelectedListener;

final class SubtitleSelectListener implements OnSubtitleSelectedListener {
	final VideoPlayController owner;

	SubtitleSelectListener(VideoPlayController controller) {
		this.owner = controller;
	}

	@Override
	public final void onSubtitleSelected(String path, String url, String name, String language, String format) {
		owner.loadPlayUrl(path, url, name, language, format);
	}
}
