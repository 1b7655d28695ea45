package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Login extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.LogIn";
    }

    /**
     * Returns the clientid text only when ret is true. Every other case gives null.
     */
    protected final Object b(JsonNode jsonNode) {
        return (jsonNode == null || !jsonNode.has("ret") || !jsonNode.get("ret").getBooleanValue() || !jsonNode.has("clientid")) ? null : jsonNode.get("clientid").getTextValue();
    }
}
