/*
 * Issues SelveVel.DeleteApps and reports success as a Boolean, judged only by the shape of the
 * reply.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SelveVel$DeleteApps extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.DeleteApps";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // True only when result exists and holds an OK key; result, when present, must be a JSON
        // object for the ObjectNode cast.
        return jsonNode.has("result") && ((ObjectNode) jsonNode.get("result")).has("OK") ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }
}
