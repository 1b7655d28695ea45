package org.selvevel.lib.playto;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitlesRequest extends RpcMessage {
    public boolean disabled = false;
    private List<SubtitleInfo> subtitles = new ArrayList<>();
    public String subtitleValue;
    public SubtitleInfo currentSubtitle;

    @Override
    protected String getMethod() {
        return "VideoPlayer.GetSubtitles";
    }

    public String toJson() {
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
                ArrayNode sa = (ArrayNode) ret.get("subtitles");
                if (sa != null) {
                    for (int i = 0; i < sa.size(); i++) {
                        ObjectNode subtitle = (ObjectNode) sa.get(i);
                        String language = subtitle.get("language").getTextValue();
                        int streamId = subtitle.get("stream_id").getIntValue();
                        int index = subtitle.get("index").getIntValue();
                        String value = subtitle.get("value").getTextValue();
                        SubtitleInfo si = new SubtitleInfo(language, streamId, index, value);
                        subtitles.add(si);
                    }
                }
                disabled = ret.has("disable") ? ret.get("disable").getBooleanValue() : false;
                ObjectNode curLan = (ObjectNode) ret.get("currentSubtitle");
                if (curLan != null) {
                    String language = curLan.get("language").getTextValue();
                    int streamId = curLan.get("stream_id").getIntValue();
                    int index = curLan.get("index").getIntValue();
                    String value = curLan.get("value").getTextValue();
                    currentSubtitle = new SubtitleInfo(language, streamId, index, value);
                }

            }

        }
    }

    public void fillSubtitleParams(List<SubtitleInfo> subtitles, SubtitleInfo cur, boolean disabled) {
        ObjectNode body = newSuccessBody();
        body.put("disable", disabled);
        if (cur != null) {
            body.put("currentSubtitle", cur.toObjectNode());
        }
        ArrayNode subtitleArray = body.putArray("subtitles");
        if (subtitles != null) {
            for (int i = 0; i < subtitles.size(); i++) {
                ObjectNode subtitleNode = mapper.createObjectNode();
                SubtitleInfo si = subtitles.get(i);
                subtitleNode.put("language", si.language);
                subtitleNode.put("stream_id", si.streamId);
                subtitleNode.put("index", si.index);
                subtitleNode.put("value", si.value);
                subtitleArray.add(subtitleNode);
            }
        }
    }
}
