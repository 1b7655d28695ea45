package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$LoginWithTokenResult;

import org.codehaus.jackson.JsonNode;

public class SelveVel$LoginWithToken extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.LoginWithToken";
    }

    /**
     * A Java null reply returns null. Any other node is wrapped in
     * SelveVelMode$LoginWithTokenResult.
     */
    protected final Object b(JsonNode jsonNode) {
        if (jsonNode != null) {
            return new SelveVelMode$LoginWithTokenResult(jsonNode);
        }
        return null;
    }
}
