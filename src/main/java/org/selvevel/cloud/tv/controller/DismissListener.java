package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.Dismissable;

/**
 * Dismiss listener used to execute any other commands on dialog dismiss over
 * the default behavior
 */
final class DismissListener implements Dismissable {
    final ErrorHandlerRunnable owner;

    DismissListener(ErrorHandlerRunnable errorHandlerRunnable) {
        owner = errorHandlerRunnable;
    }

    /* (non-Javadoc)
     * @see org.selvevel.cloud.tv.ui.dialog.Dismissable#onDismiss()
     */
    @Override
    public void onDismiss() {
        // Drops the controller's reference to the play error dialog once it is dismissed.
        owner.ctlr.playErrorDialog = null;

    }
}
