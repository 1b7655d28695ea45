package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

public final class SelveVel$GetHotGenres extends AbstractCall<String> {
    protected final boolean b() {
        return true;
    }

    /**
     * Sends the same method name that SelveVel$GetFilters sends.
     */
    public final String a() {
        return "SelveVel.GetFilters";
    }
}
