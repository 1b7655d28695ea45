/*
 * Callback that receives each polled client state, which may be null.
 */
package org.selvevel.lib.clientstate;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

public interface ClientStateListener {
    public void onStateChanged(SelveVelMode$ClientState state);

}
