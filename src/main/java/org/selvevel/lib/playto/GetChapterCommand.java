/*
 * Carries a chapter number for VideoPlayer.GetChapter, written into a success body by toJson and
 * read from the ret object of a flagged reply by onResponse.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class GetChapterCommand extends RpcMessage {
	public int chapter;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.GetChapter";
	}

	public final void setChapter(final int chapter) {
		this.chapter = chapter;
	}

	public final String toJson() {
		ObjectNode result = newSuccessBody();
		result.put("chapter", chapter);
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {
	}

	@Override
	public final void onResponse(JsonNode root) {
		boolean flag = root.has("flag") ? root.get("flag").getBooleanValue() : false;

		if (flag) {
			ObjectNode ret = (ObjectNode) root.get("ret");
			if (ret != null) {
				// A reply without a chapter key keeps the current value.
				chapter = ret.has("chapter") ? ret.get("chapter").getIntValue() : chapter;
			}
		}
	}
}
