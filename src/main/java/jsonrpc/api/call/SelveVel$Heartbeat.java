package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$HeartbeatData;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Heartbeat extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.Heartbeat";
    }

    /**
     * Null unless ret is present and true. Only then is the reply wrapped as
     * SelveVelMode$HeartbeatData.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        if (jsonNode == null || !jsonNode.has("ret") || !jsonNode.get("ret").getBooleanValue()) {
            return null;
        }
        return new SelveVelMode$HeartbeatData(jsonNode);
    }
}
