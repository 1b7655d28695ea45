/*
 * Issues SelveVel.SetPlaytoServer; the reply's ret flag becomes a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$SetPlaytoServer extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.SetPlaytoServer";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // The reply node must be non-null; a missing ret reads as false.
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
