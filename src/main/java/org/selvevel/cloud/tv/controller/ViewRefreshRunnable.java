package org.selvevel.cloud.tv.controller;

final class ViewRefreshRunnable implements Runnable {
    final HomeMovieBarController controller;

    ViewRefreshRunnable(HomeMovieBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        HomeMovieBarController.access$3600(this.controller);
        // The selection is read after the first call, so these calls see any change that call
        // makes.
        HomeMovieBarController.access$3000(this.controller, this.controller.itemListView.getSelectedItemPosition());
        HomeMovieBarController.access$3300(this.controller, this.controller.itemListView.getSelectedItemPosition());
    }
}
