/*
 * Callback that passes its Boolean result to loadTagOrder; the result must be non-null because it
 * is unboxed.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.rpc.callback.ApiTask;

final class BooleanResultTask extends ApiTask<Boolean> {
    final HomeMovieBarController controller;

    BooleanResultTask(HomeMovieBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.loadTagOrder(this.result.booleanValue());
    }
}
