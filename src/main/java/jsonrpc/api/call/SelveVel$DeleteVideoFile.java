package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$DeleteVideoFile extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.DeleteVideoFile";
    }

    /**
     * A missing "ret" is treated as failure, so the result is never null.
     */
    protected final Object b(JsonNode jsonNode) {
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
