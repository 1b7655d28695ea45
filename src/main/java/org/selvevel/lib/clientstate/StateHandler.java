package org.selvevel.lib.clientstate;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the state polls on the given looper's thread. It holds a reference to the service.
 */
final class StateHandler extends Handler {
    final StateService service;

    public StateHandler(final StateService service, final Looper looper) {
        super(looper);
        this.service = service;
    }
}
