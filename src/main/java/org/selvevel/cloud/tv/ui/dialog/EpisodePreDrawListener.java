/*
 * One-shot pre-draw hook. It removes itself on the first call, so the blur runs once, blurs the
 * dialog's backdrop bitmap onto its container, and returns true to let the frame draw.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.ViewTreeObserver;

final class EpisodePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final TVShowEpisodeDialog dialog;

	EpisodePreDrawListener(TVShowEpisodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onPreDraw() {
		dialog.container.getViewTreeObserver().removeOnPreDrawListener(this);
		TVShowEpisodeDialog.setBlurredBackground(dialog, TVShowEpisodeDialog.blurBitmap(dialog.backdropBitmap), dialog.container);
		return true;
	}
}
