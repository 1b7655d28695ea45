/*
 * Issues SelveVel.DeletePathFromLibrary; the reply's ret flag becomes a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$DeletePathFromLibrary extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.DeletePathFromLibrary";
    }

    /**
     * The reply node must be non-null; a missing ret reads as false.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        return Boolean.valueOf(jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false);
    }
}
