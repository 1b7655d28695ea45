package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$GetServerMac extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.GetMacAddress";
    }

    /**
     * Null when "mac" is missing or is not a text value.
     */
    protected final Object b(JsonNode jsonNode) {
        return jsonNode.has("mac") ? jsonNode.get("mac").getTextValue() : null;
    }
}
