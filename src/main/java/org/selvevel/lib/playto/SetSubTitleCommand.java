/*
 * Selects a subtitle track for VideoPlayer.SetSubTitle by language, stream_id, index and value,
 * parsed from a request in onRequest or from ret in a flagged reply, and written into a success
 * body by toJson.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SetSubTitleCommand extends RpcMessage {
	public String language;
	public int streamId;
	public int index;
	public String value;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.SetSubTitle";
	}

	public final String toJson() {
		ObjectNode result = newSuccessBody();
		result.put("language", language);
		result.put("stream_id", streamId);
		result.put("index", index);
		result.put("value", value);
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {
		language = root.has("language") ? root.get("language").getTextValue() : null;
		// Every missing key resets its field, to null for text and 0 for numbers, so no value
		// survives from an earlier message.
		streamId = root.has("stream_id") ? root.get("stream_id").getIntValue() : 0;
		index = root.has("index") ? root.get("index").getIntValue() : 0;
		value = root.has("value") ? root.get("value").getTextValue() : null;
	}

	@Override
	public final void onResponse(JsonNode root) {
		// Without a true flag or a ret object, the fields are left untouched.
		boolean flag = root.has("flag") ? root.get("flag").getBooleanValue() : false;

		if (flag) {
			ObjectNode ret = (ObjectNode) root.get("ret");
			if (ret != null) {
				language = ret.has("language") ? ret.get("language").getTextValue() : null;
				streamId = ret.has("stream_id") ? ret.get("stream_id").getIntValue() : 0;
				index = ret.has("index") ? ret.get("index").getIntValue() : 0;
				value = ret.has("value") ? ret.get("value").getTextValue() : null;
			}
		}

	}
}
