package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SeekStatusRequest extends RpcMessage {
    public long position;
    public long duration;

    @Override
    protected String getMethod() {
        return "VideoPlayer.SeekStatus";
    }

    public void setPosition(long value) {
        this.position = value;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public String toJson() {
        ObjectNode body = newSuccessBody();
        body.put("position", position);
        body.put("duration", duration);
        return root.toString();
    }

    @Override
    public void onRequest(JsonNode req) {

    }

    @Override
    public void onResponse(JsonNode res) {
        boolean success = res.has("flag") ? res.get("flag").getBooleanValue() : false;
        if (success) {
            ObjectNode ret = (ObjectNode) res.get("ret");
            if (ret != null) {
                position = ret.has("position") ? ret.get("position").getLongValue() : 0;
                duration = ret.has("duration") ? ret.get("duration").getLongValue() : 0;
            }

        }
    }
}
