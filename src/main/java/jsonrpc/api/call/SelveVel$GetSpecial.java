package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Special;

public final class SelveVel$GetSpecial extends AbstractCall<SelveVelMode$Special> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Typed to SelveVelMode$Special, with no reply handler overridden here.
     */
    public final String getMethodName() {
        return "SelveVel.GetSpecial";
    }
}
