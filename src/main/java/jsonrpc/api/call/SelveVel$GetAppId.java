package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$CloudAppId;

public final class SelveVel$GetAppId extends AbstractCall<SelveVelMode$CloudAppId> {
    protected final boolean isListResult() {
        return false;
    }

    /**
     * Typed to SelveVelMode$CloudAppId, with no reply handler of its own.
     */
    public final String getMethodName() {
        return "SelveVel.GetAppId";
    }
}
