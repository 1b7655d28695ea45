/*
 * Carries whether subtitles are hidden for VideoPlayer.SetSubTitleHide, sent under the
 * hidesubtitle key in a success body and read back from ret in a flagged reply.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SetSubTitleHideCommand extends RpcMessage {
	public boolean subtitleHidden;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.SetSubTitleHide";
	}

	public final String toJson() {
		ObjectNode result = newSuccessBody();
		result.put("hidesubtitle", subtitleHidden);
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
				// An absent key leaves the current setting in place.
				subtitleHidden = ret.has("hidesubtitle") ? ret.get("hidesubtitle").getBooleanValue() : subtitleHidden;
			}
		}

	}
}
