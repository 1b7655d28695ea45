/*
 * Receives broadcasts and closes the owning MovieOtherTileDialog with a fade-out when a play-error
 * action arrives; null intents and other actions are ignored.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.R;

final class MovieErrorReceiver extends BroadcastReceiver {
  final MovieOtherTileDialog dialog;

  private MovieErrorReceiver(MovieOtherTileDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * The byte argument is ignored; it only makes a package-visible entry point to the private
   * constructor.
   */
  MovieErrorReceiver(MovieOtherTileDialog dialog, byte b) {
    this(dialog);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (intent != null && "action.send.play.error".equals(intent.getAction())) {
      dialog.finish();
      dialog.overridePendingTransition(0, R.anim.fade_out);
    }
  }
}
