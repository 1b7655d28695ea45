/*
 * Issues SelveVel.ClearUserLibs as a single-result call and passes the whole reply node, with no
 * field checks, to SelveVelMode$CleanData for decoding.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$CleanData;

import org.codehaus.jackson.JsonNode;

public final class SelveVel$ClearUserLibs extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.ClearUserLibs";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        return new SelveVelMode$CleanData(jsonNode);
    }
}
