/*
 * Posted with a delay after the welcome buttons load. It focuses the recycler view, then also its
 * first child if one has been laid out yet.
 */
package org.selvevel.cloud.tv.controller;

final class RequestFocusTask implements Runnable {
    final WelcomeController controller;

    RequestFocusTask(WelcomeController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.recyclerView.requestFocus();
        if  (controller.recyclerView.getChildAt(0) != null) {
            controller.recyclerView.getChildAt(0).requestFocus();
        }
    }
}
