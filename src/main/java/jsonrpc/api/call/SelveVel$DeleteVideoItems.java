package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$DeleteVideoItems extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.DeleteVideoItems";
    }

    /**
     * The reply's "ret" flag is the whole result. If it is absent the result is false, never null.
     */
    protected final Object b(JsonNode jsonNode) {
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
