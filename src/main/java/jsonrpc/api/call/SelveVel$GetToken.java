/*
 * Sends SelveVel.GetAuthUserInfo and keeps only the token text from the reply.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetToken extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetAuthUserInfo";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Returns null when the reply or its token field is missing.
        return (jsonNode == null || !jsonNode.has("token")) ? null : jsonNode.get("token").getTextValue();
    }
}
