/*
 * Holds one subtitle track's language, stream_id, index and value, parsed by onResponse and
 * written back under the same keys by toObjectNode. It has no method name and is nested inside
 * other messages such as SubtitlesCommand.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitleInfo extends RpcMessage {
	public String language;
	public int streamId;
	public int index;
	public String value;

	public SubtitleInfo() {
	}

	public SubtitleInfo(final String language,final int streamId,final int index,final String value) {
		this.language = language;
		this.streamId = streamId;
		this.index = index;
		this.value = value;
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
		// Each absent key resets its field, to null for text and 0 for numbers.
		language = root.has("language") ? root.get("language").getTextValue() : null;
		streamId = root.has("stream_id") ? root.get("stream_id").getIntValue() : 0;
		index = root.has("index") ? root.get("index").getIntValue() : 0;
		value = root.has("value") ? root.get("value").getTextValue() : null;
	}

	public final ObjectNode toObjectNode() {
		ObjectNode sub = mapper.createObjectNode();
		sub.put("language", language);
		sub.put("stream_id", streamId);
		sub.put("index", index);
		sub.put("value", value);
		return sub;
	}
}
