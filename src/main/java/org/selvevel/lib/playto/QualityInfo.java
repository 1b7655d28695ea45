/*
 * Quality message for the GetQuality player method, holding one quality string.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class QualityInfo extends RpcMessage {

	public String quality;

	@Override
	protected final String getMethod() {

		return "VideoPlayer.GetQuality";
	}

	public final String toJsonString() {

		ObjectNode node = this.newSuccessBody();

		node.put("quality", this.quality);

		return this.root.toString();
	}

	@Override
	public final void onRequest(JsonNode node) {

	}

	@Override
	public final void onResponse(JsonNode node) {

		// quality changes only on a true flag with ret present, and becomes null when ret lacks
		// the key.
		boolean flag = false;

		if (node.has("flag")) {

			flag = node.get("flag").getBooleanValue();

		}

		if (flag) {

			ObjectNode ret = ((ObjectNode) node.get("ret"));

			if (ret != null) {
				this.quality = ret.has("quality") ? ret.get(
						"quality").getTextValue() : null;
			}

		}

	}
}
