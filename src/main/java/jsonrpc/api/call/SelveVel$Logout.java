/*
 * Issues SelveVel.LogOut as a single-result call.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Logout extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.LogOut";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // The reply is ignored and null is returned for every response.
        return null;
    }
}
