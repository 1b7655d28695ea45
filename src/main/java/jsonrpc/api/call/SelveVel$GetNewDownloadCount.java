/*
 * Issues TDDownload.GetNewDownloadCount and returns the reply's count as an Integer.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetNewDownloadCount extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "TDDownload.GetNewDownloadCount";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Null rather than zero marks a missing reply or count field, so callers can tell no
        // answer from a count of 0.
        return (jsonNode == null || !jsonNode.has("count")) ? null : Integer.valueOf(jsonNode.get("count").getIntValue());
    }
}
