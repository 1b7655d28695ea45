/*
 * Receives the fetched name list, wraps it in a new ActorNameAdapter stored on the controller, and
 * attaches it to the fast-search list when that view is bound.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;

final class ActorNamesCallback extends ApiTask<List<String>> {
    final PopularStarController controller;

    ActorNamesCallback(PopularStarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        final List<String> list = result;
        // Null lists and lists of zero or one entry are dropped, so any earlier adapter stays in
        // place.
        if (null == list || list.size() <= 1) {
            return;
        }
        controller.fastSearchAdapter = new ActorNameAdapter(this.controller, list);
        if (null != controller.listView) {
            controller.listView.setAdapter(controller.fastSearchAdapter);
        }
    }
}
