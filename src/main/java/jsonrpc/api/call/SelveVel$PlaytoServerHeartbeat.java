/*
 * Issues SelveVel.PlaytoServerHeartbeat and returns the reply's pong text.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$PlaytoServerHeartbeat extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.PlaytoServerHeartbeat";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Null unless the reply exists, ret is true and pong is present; a false ret discards any
        // pong value.
        return (jsonNode == null || !jsonNode.has("ret") || !jsonNode.get("ret").getBooleanValue() || !jsonNode.has("pong")) ? null : jsonNode.get("pong").getTextValue();
    }
}
