package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetPlayUrl extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    /**
     * file is the only request parameter.
     */
    public SelveVel$GetPlayUrl(String file) {
        a("file", file);
    }

    public final String a() {
        return "SelveVel.GetPlayUrl";
    }

    /**
     * The reply is ignored, and this always returns null.
     */
    protected final Object b(JsonNode jsonNode) {
        return null;
    }
}
