/*
 * Issues SelveVel.GetMacAddress and returns the reply's mac field as text.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$GetServerMac extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetMacAddress";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // The reply node must be non-null; a missing mac field gives null.
        return jsonNode.has("mac") ? jsonNode.get("mac").getTextValue() : null;
    }
}
