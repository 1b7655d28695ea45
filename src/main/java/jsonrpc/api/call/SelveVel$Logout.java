package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Logout extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.LogOut";
    }

    /**
     * The reply is discarded, and this always returns null.
     */
    protected final Object b(JsonNode jsonNode) {
        return null;
    }
}
