/*
 * Re-enables moving right, then forwards to the list's selected position and marks that position
 * in the adapter, reading the selection afresh for each call.
 */
package org.selvevel.cloud.tv.controller;

final class ViewRefreshRunnable implements Runnable {
    final HomeMovieBarController controller;

    ViewRefreshRunnable(HomeMovieBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.canMoveRight = true;
        this.controller.forwardTo(this.controller.itemListView.getSelectedItemPosition());
        this.controller.setAdapterSelection(true, this.controller.itemListView.getSelectedItemPosition());
    }
}
