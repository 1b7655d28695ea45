/*
 * Issues TDDownload.UpdateNewDownloadTime and returns the currtime value nested inside the reply's
 * properties object.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$UpdateNewDownloadTime extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "TDDownload.UpdateNewDownloadTime";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // Null when the reply or properties is missing; otherwise properties must contain
        // currtime, so {"properties":{"currtime":7}} gives 7.
        return (jsonNode == null || !jsonNode.has("properties")) ? null : Integer.valueOf(jsonNode.get("properties").get("currtime").getIntValue());
    }
}
