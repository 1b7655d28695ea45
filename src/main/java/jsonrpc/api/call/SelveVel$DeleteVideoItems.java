/*
 * Issues SelveVel.DeleteVideoItems; the reply's ret flag becomes a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$DeleteVideoItems extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.DeleteVideoItems";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // The reply node must be non-null; a missing ret reads as false.
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
