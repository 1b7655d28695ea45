package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class PlayerStatusInfo extends PlayerStatusCommand {
    public boolean success;

    @Override
    protected String getMethod() {
        return "player.GetPlayerStatusInfo";
    }

    @Override
    public String toJson() {
        newRequestBody();
        return root.toString();
    }

    @Override
    public String getDisplayText() {
        ObjectNode body = newSuccessBody();
        body.put("playDeviceName", deviceName);
        body.put("playState", playState);
        body.put("requestMode", requestMode);
        body.put("quality", quality);
        body.put("bitrate", bitrate);

        if(playInfo != null) {
            ObjectNode playInfoObj = playInfo.toJsonNode();
            body.put("playInfo", playInfoObj);
        }

        return root.toString();
    }

    public String toResponseJson() {
        newFailureBody();
        return root.toString();
    }

    @Override
    public void onResponse(JsonNode res) {

        success = res.has("flag") ? res.get("flag").getBooleanValue() : false;
        if (success) {
            ObjectNode ret = (ObjectNode) res.get("ret");
            if (ret != null) {
                super.onResponse(ret);
            }

        }
    }
}
