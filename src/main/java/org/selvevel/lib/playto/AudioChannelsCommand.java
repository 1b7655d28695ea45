/*
 * Builds and parses the VideoPlayer.AudioChannels message, which carries an updateAudios flag and
 * an optional current audio track nested as an AudioChannel object.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class AudioChannelsCommand extends RpcMessage {
	public boolean updateAudios;
	public AudioChannel currentAudio;

	public AudioChannelsCommand() {
	}

	public AudioChannelsCommand(final AudioChannel currentAudio) {
		// Construction with a track always starts with updateAudios false.
		this.updateAudios = false;
		this.currentAudio = currentAudio;
	}

	@Override
	protected final String getMethod() {
		return "VideoPlayer.AudioChannels";
	}

	public final String toJson() {
		ObjectNode result = newInfoBody();
		result.put("updateAudios", updateAudios);
		if (currentAudio != null) {
			result.put("currentAudio", currentAudio.toObjectNode());
		}
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {
	}

	@Override
	public final void onResponse(JsonNode root) {
		updateAudios = root.has("updateAudios") ? root.get("updateAudios").getBooleanValue() : updateAudios;
		// A fresh AudioChannel is parsed and swapped in only when currentAudio is present;
		// otherwise the earlier track is kept.
		if (root.get("currentAudio") != null) {
			AudioChannel audio = new AudioChannel();
			audio.onResponse(root.get("currentAudio"));
			this.currentAudio = audio;
		}
	}

}
