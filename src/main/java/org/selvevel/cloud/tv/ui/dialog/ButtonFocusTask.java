/*
 * A runnable that, when a handler runs it later, makes the stored button focusable and gives it
 * focus.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.widget.Button;

final class ButtonFocusTask implements Runnable {
  final MovieBarCleaningPromptDialog dialog;
  final Button button;

  ButtonFocusTask(MovieBarCleaningPromptDialog dialog, Button button) {
    this.dialog = dialog;
    this.button = button;
  }

  @Override
  public final void run() {
    button.setFocusable(true);
    button.requestFocus();
  }
}
