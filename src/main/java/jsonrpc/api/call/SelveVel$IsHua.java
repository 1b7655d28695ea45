/*
 * Sends SelveVel.GetAuthUserInfo and reduces the reply to its license_hs flag.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$IsHua extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.GetAuthUserInfo";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // A null reply, or a missing license_hs, reads as false, so the result is never null.
        if (jsonNode == null || !jsonNode.has("license_hs")) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(jsonNode.get("license_hs").getBooleanValue());
    }
}
