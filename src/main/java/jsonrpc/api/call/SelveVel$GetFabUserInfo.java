/*
 * Issues GetFabUserInfo, a method name with no service prefix, and decodes the reply into
 * SelveVelMode$FabUserInfo.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$FabUserInfo;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$GetFabUserInfo extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "GetFabUserInfo";
    }

    /**
     * Unwraps "ret" when present, otherwise hands the whole reply to SelveVelMode$FabUserInfo.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        // Given {"ret":{...}}, only the inner object is passed on; the reply node must be
        // non-null.
        return new SelveVelMode$FabUserInfo(jsonNode.has("ret") ? jsonNode.get("ret") : jsonNode);
    }
}
