package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$SetPlaytoServer extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.SetPlaytoServer";
    }

    /**
     * The reply's "ret" flag is the result. If it is absent the result is false.
     */
    protected final Object b(JsonNode jsonNode) {
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
