/*
 * Issues SelveVel.LogIn and returns the client id text granted on success.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Login extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.LogIn";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Null unless the reply exists, ret is true and clientid is present.
        return (jsonNode == null || !jsonNode.has("ret") || !jsonNode.get("ret").getBooleanValue() || !jsonNode.has("clientid")) ? null : jsonNode.get("clientid").getTextValue();
    }
}
