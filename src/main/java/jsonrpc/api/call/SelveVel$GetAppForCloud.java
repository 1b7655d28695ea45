/*
 * Declares SelveVel.GetAppForCloud as a single-result call typed to SelveVelMode$CloudApp that
 * overrides no reply handler.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$CloudApp;

public final class SelveVel$GetAppForCloud extends AbstractCall<SelveVelMode$CloudApp> {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetAppForCloud";
    }
}
