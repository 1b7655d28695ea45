/*
 * Holds one audio track's language, stream_id and index, reading them from a JSON object in
 * onResponse and writing them back under the same keys through toObjectNode. It has no RPC method
 * name of its own, so it serves as a value nested inside other messages.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class AudioChannel extends RpcMessage {
	public String language;
	public int streamId;
	public int index;

	public AudioChannel() {
	}
	public AudioChannel(final String language,final int streamId,final int index) {
		this.language = language;
		this.streamId = streamId;
		this.index = index;
	}

	@Override
	protected final String getMethod() {
		return null;
	}

	@Override
	public final void onRequest(JsonNode root) {
	}

	@Override
	public final void onResponse(JsonNode root) {
		// A missing language key clears the field to null, while missing stream_id or index keys
		// keep the earlier numbers.
		language = root.has("language") ? root.get("language").getTextValue() : null;
		streamId = root.has("stream_id") ? root.get("stream_id").getIntValue() : streamId;
		index = root.has("index") ? root.get("index").getIntValue() : index;
	}

	public final ObjectNode toObjectNode() {
		ObjectNode sub = mapper.createObjectNode();
		sub.put("language", language);
		sub.put("stream_id", streamId);
		sub.put("index", index);
		return sub;
	}

	@Override
	public final String toString() {
		return "AudioCommand [language=" + language + ", stream_id=" + streamId + ", index=" + index + "]";
	}

}
