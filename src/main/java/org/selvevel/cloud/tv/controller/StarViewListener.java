/*
 * Refresh hook for the grid's up-at-first-row event: it calls play on the controller's listener
 * when one is set.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.event.Refreshable;

final class StarViewListener implements Refreshable {
    final PopularStarController controller;

    StarViewListener(PopularStarController controller) {
        this.controller = controller;
    }

    @Override
    public final void refresh() {
        if (controller.listener != null) {
            controller.listener.play();
        }
    }

}
