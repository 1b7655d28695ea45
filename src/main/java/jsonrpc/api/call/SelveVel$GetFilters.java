package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Filters;

public final class SelveVel$GetFilters extends AbstractCall<SelveVelMode$Filters> {
    protected final boolean isListResult() {
        return false;
    }

    /**
     * Typed to SelveVelMode$Filters, with no reply handler overridden here.
     */
    public final String getMethodName() {
        return "SelveVel.GetFilters";
    }
}
