/*
 * Wraps the TDDownload.ClearHistoryDownload remote call as a single-result call whose reply is
 * reduced to a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$ClearHistoryDownload extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "TDDownload.ClearHistoryDownload";
    }

    /**
     * A JSON null reply, or one without ret, yields false; otherwise the boolean value of ret is
     * returned.
     */
    protected final Object parseResult(JsonNode jsonNode) {
        if (jsonNode.isNull() || !jsonNode.has("ret")) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(jsonNode.get("ret").getBooleanValue());
    }
}
