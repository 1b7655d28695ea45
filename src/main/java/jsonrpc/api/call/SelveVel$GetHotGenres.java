package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

public final class SelveVel$GetHotGenres extends AbstractCall<String> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Sends the same method name that SelveVel$GetFilters sends.
     */
    public final String getMethodName() {
        return "SelveVel.GetFilters";
    }
}
