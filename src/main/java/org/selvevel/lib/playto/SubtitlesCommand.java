/*
 * Builds and parses VideoPlayer.Subtitels messages carrying a disable flag, an updateSubtitles
 * flag and an optional current SubtitleInfo, written into an info body by toJson and read from the
 * node's top level by onResponse.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitlesCommand extends RpcMessage {
	public boolean disable;
	public boolean updateSubtitles;
	public SubtitleInfo currentSubtitle;

	public SubtitlesCommand(){
	}

	public SubtitlesCommand(final boolean disable,final SubtitleInfo currentSubtitle) {
		this.disable = disable;
		// Construction with arguments always starts with updateSubtitles false.
		this.updateSubtitles = false;
		this.currentSubtitle = currentSubtitle;
	}

	@Override
	protected final String getMethod() {
		return "VideoPlayer.Subtitels";
	}

	public final String toJson() {
		ObjectNode result = newInfoBody();
		result.put("updateSubtitles", updateSubtitles);
		result.put("disable", disable);
		if (currentSubtitle != null) {
			result.put("currentSubtitle", currentSubtitle.toObjectNode());
		}
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {

	}

	@Override
	public final void onResponse(JsonNode root) {
		updateSubtitles = root.has("updateSubtitles") ? root.get("updateSubtitles").getBooleanValue() : updateSubtitles;
		disable = root.has("disable") ? root.get("disable").getBooleanValue() : disable;
		// The nested subtitle is replaced only when present, and both flags keep their values when
		// their keys are absent.
		if (root.get("currentSubtitle") != null) {
			SubtitleInfo sub = new SubtitleInfo();
			sub.onResponse(root.get("currentSubtitle"));
			this.currentSubtitle = sub;
		}
	}
}
