package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;

public final class ControlPlayRequest extends RpcMessage {

    public String command;
    public String value;

    @Override
    protected String getMethod() {
        return "VideoPlayer.ControlPlay";
    }

    public String toJson() {
        newSuccessBody();
        return root.toString();
    }

    @Override
    public void onResponse(JsonNode res) {

    }

    @Override
    public void onRequest(JsonNode req) {
        command = req.has("command") ? req.get("command").getTextValue() : null;
        value = req.has("value") ? req.get("value").getTextValue() : null;

    }
}
