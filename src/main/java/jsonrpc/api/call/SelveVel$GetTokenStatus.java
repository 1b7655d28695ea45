/*
 * Issues SelveVel.GetTokenStatus and returns the reply's integer code.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetTokenStatus extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetTokenStatus";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Returns null when the reply or code is missing, so a code of 0 stays distinct from no
        // code.
        return (jsonNode == null || !jsonNode.has("code")) ? null : Integer.valueOf(jsonNode.get("code").getIntValue());
    }
}
