/*
 * Issues SelveVel.GetPlayUrl with the file parameter.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetPlayUrl extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public SelveVel$GetPlayUrl(String file) {
        addParam("file", file);
    }

    public final String getMethodName() {
        return "SelveVel.GetPlayUrl";
    }

    /**
     * The reply is discarded and null is returned for every response, so this parse step yields no
     * URL.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        return null;
    }
}
