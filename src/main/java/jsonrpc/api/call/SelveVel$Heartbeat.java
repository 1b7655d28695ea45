package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$HeartbeatData;

import org.codehaus.jackson.JsonNode;

public class SelveVel$Heartbeat extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.Heartbeat";
    }

    /**
     * Null unless ret is present and true. Only then is the reply wrapped as
     * SelveVelMode$HeartbeatData.
     */
    protected final Object b(JsonNode jsonNode) {
        if (jsonNode == null || !jsonNode.has("ret") || !jsonNode.get("ret").getBooleanValue()) {
            return null;
        }
        return new SelveVelMode$HeartbeatData(jsonNode);
    }
}
