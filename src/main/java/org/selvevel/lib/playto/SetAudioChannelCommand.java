/*
 * Selects an audio track for VideoPlayer.SetAudioChannel by language, stream_id and index:
 * onRequest reads those keys from an incoming request, toJson writes the fields into a success
 * body, and onResponse reads them from ret in a flagged reply.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SetAudioChannelCommand extends RpcMessage {
	public String language;
	public int streamId;
	public int index;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.SetAudioChannel";
	}

	public final String toJson() {
		ObjectNode result = newSuccessBody();
		result.put("language", language);
		result.put("stream_id", streamId);
		result.put("index", index);
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {
		// As in onResponse, a missing language becomes null while missing numbers keep their
		// earlier values.
		language = root.has("language") ? root.get("language").getTextValue() : null;
		streamId = root.has("stream_id") ? root.get("stream_id").getIntValue() : streamId;
		index = root.has("index") ? root.get("index").getIntValue() : index;
	}

	@Override
	public final void onResponse(JsonNode root) {
		boolean flag = root.has("flag") ? root.get("flag").getBooleanValue() : false;

		if (flag) {
			ObjectNode ret = (ObjectNode) root.get("ret");
			if (ret != null) {
				language = ret.has("language") ? ret.get("language").getTextValue() : null;
				streamId = ret.has("stream_id") ? ret.get("stream_id").getIntValue() : streamId;
				index = ret.has("index") ? ret.get("index").getIntValue() : index;
			}
		}

	}
}
