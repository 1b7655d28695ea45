package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;

public final class SetVideoQualityRequest extends RpcMessage {

    public String quality;
    public String bitrate;

    @Override
    protected String getMethod() {
        return "VideoPlayer.SetVideoQuality";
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
        quality = req.has("quality") ? req.get("quality").getTextValue() : null;
        bitrate = req.has("bitrate") ? req.get("bitrate").getTextValue() : null;

    }
}
