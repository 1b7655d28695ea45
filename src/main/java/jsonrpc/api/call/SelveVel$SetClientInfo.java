/*
 * Issues SelveVel.SetClientInfo with clientIp and value parameters and returns the raw reply as
 * JSON text.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$SetClientInfo extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public SelveVel$SetClientInfo(String clientIp, String value) {
        addParam("clientIp", clientIp);
        addParam("value", value);
    }

    public final String getMethodName() {
        return "SelveVel.SetClientInfo";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // No field is interpreted: the whole node is serialized, and a null reply gives null.
        return jsonNode != null ? jsonNode.toString() : null;
    }
}
