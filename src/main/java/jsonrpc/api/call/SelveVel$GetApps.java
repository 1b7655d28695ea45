package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$CloudApp;

public final class SelveVel$GetApps extends AbstractCall<SelveVelMode$CloudApp> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Typed to SelveVelMode$CloudApp, with no reply handler overridden here.
     */
    public final String getMethodName() {
        return "SelveVel.GetApps";
    }
}
