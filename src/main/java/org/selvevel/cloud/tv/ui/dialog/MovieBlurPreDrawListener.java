/*
 * A one-shot pre-draw listener. On the first draw pass of the dialog's background layer, it
 * unregisters itself and then blurs the dialog's scaled activity bitmap into that layer.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.ViewTreeObserver;

final class MovieBlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final MovieOtherTileDialog dialog;

  MovieBlurPreDrawListener(MovieOtherTileDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final boolean onPreDraw() {
    dialog.backgroundLayer.getViewTreeObserver().removeOnPreDrawListener(this);
    dialog.blur(MovieOtherTileDialog.scaleBitmap(dialog.activityBitmap), dialog.backgroundLayer);
    // Returning true lets the current frame draw.
    return true;
  }
}
