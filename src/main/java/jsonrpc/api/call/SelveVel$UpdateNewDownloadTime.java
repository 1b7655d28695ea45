package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$UpdateNewDownloadTime extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "TDDownload.UpdateNewDownloadTime";
    }

    /**
     * Null when "properties" is absent. If it is present, it must hold "currtime".
     */
    protected final Object b(JsonNode jsonNode) {
        return (jsonNode == null || !jsonNode.has("properties")) ? null : Integer.valueOf(jsonNode.get("properties").get("currtime").getIntValue());
    }
}
