/*
 * Posted by ExpirePromptDialog after a 500 ms delay; it makes the dialog's confirm button
 * focusable and moves focus onto it.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class ExpireFocusRunnable implements Runnable {
    final ExpirePromptDialog dialog;

    ExpireFocusRunnable(ExpirePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.confirmButton.setFocusable(true);
        dialog.confirmButton.requestFocus();
    }
}
