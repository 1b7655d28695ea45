/*
 * Issues SelveVel.GetIdFileByPath with a single path parameter and returns the file id from the
 * reply as an Integer.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetIdFileByPath extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public SelveVel$GetIdFileByPath(String path) {
        addParam("path", path);
    }

    public final String getMethodName() {
        return "SelveVel.GetIdFileByPath";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        Integer intValue;
        // A null reply, or one lacking idfile, returns null; otherwise the idfile value is boxed,
        // so {"idfile":42} gives 42.
        if (jsonNode == null || !jsonNode.has("idfile") || (intValue = Integer.valueOf(jsonNode.get("idfile").getIntValue())) == null) {
            return null;
        }
        return intValue;
    }
}
