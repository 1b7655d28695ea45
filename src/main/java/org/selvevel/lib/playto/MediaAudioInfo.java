/*
 * Audio track message for the GetMediaAudio player method, carrying the current track and the
 * highest track.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class MediaAudioInfo extends RpcMessage {

	public int audio;
	public int maxAudio;

	@Override
	protected final String getMethod() {

		return "VideoPlayer.GetMediaAudio";
	}

	public final String toJsonString() {

		ObjectNode node = this.newSuccessBody();

		node.put("maxAudio", maxAudio);

		node.put("audio", audio);

		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode node) {

	}

	@Override
	public final void onResponse(JsonNode node) {

		// Without a true flag the fields keep their old values. A true flag with ret {"audio":2}
		// sets audio to 2 and maxAudio to 0.
		boolean flag = false;

		if (node.has("flag")) {

			flag = node.get("flag").getBooleanValue();

		}

		if (flag) {

			ObjectNode ret = ((ObjectNode) node.get("ret"));

			if (ret != null) {
				this.maxAudio = ret.has("maxAudio") ? ret.get(
						"maxAudio").getIntValue() : 0;

				this.audio = ret.has("audio") ? ret.get("audio")
						.getIntValue() : 0;
			}

		}

	}
}
