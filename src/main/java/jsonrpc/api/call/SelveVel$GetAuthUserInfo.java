package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$AuthUserInfo;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetAuthUserInfo extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetAuthUserInfo";
    }

    /**
     * A Java null reply returns null. Any other node, JSON null included, is wrapped in
     * SelveVelMode$AuthUserInfo.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        if (jsonNode != null) {
            return new SelveVelMode$AuthUserInfo(jsonNode);
        }
        return null;
    }
}
