package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$LoginWithTokenResult;

import org.codehaus.jackson.JsonNode;

public class SelveVel$LoginWithToken extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.LoginWithToken";
    }

    /**
     * A Java null reply returns null. Any other node is wrapped in
     * SelveVelMode$LoginWithTokenResult.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        if (jsonNode != null) {
            return new SelveVelMode$LoginWithTokenResult(jsonNode);
        }
        return null;
    }
}
