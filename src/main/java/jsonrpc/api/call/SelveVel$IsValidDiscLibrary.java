/*
 * Issues SelveVel.IsValidDiscLibrary and turns the reply into a Boolean taken from its ret field.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

public class SelveVel$IsValidDiscLibrary extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.IsValidDiscLibrary";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // A Java null, a JSON null or a reply lacking ret each yield false, so callers always get
        // a Boolean and never null.
        if (jsonNode == null || (jsonNode instanceof NullNode) || jsonNode.isNull() || !jsonNode.has("ret")) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(jsonNode.get("ret").getBooleanValue());
    }
}
