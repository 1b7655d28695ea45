package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$SetClientInfo extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    /**
     * clientIp and value go out as named request parameters.
     */
    public SelveVel$SetClientInfo(String clientIp, String value) {
        a("clientIp", clientIp);
        a("value", value);
    }

    public final String a() {
        return "SelveVel.SetClientInfo";
    }

    /**
     * Returns the raw reply serialized as a JSON string, or null for a null reply.
     */
    protected final Object b(JsonNode jsonNode) {
        return jsonNode != null ? jsonNode.toString() : null;
    }
}
