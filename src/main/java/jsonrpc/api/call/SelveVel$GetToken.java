package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetToken extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.GetAuthUserInfo";
    }

    /**
     * Null when the reply or "token" is absent. Only the token field is read.
     */
    protected final Object b(JsonNode jsonNode) {
        return (jsonNode == null || !jsonNode.has("token")) ? null : jsonNode.get("token").getTextValue();
    }
}
