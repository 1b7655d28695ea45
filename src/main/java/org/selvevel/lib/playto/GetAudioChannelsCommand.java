/*
 * Handles VideoPlayer.GetAudioChannels: the responding side fills a success body with the track
 * list and current track through setAudioChannels, and the requesting side parses a reply into
 * audioChannels and currentAudio in onResponse. Both sides use the keys language, stream_id and
 * index for each track.
 */
package org.selvevel.lib.playto;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class GetAudioChannelsCommand extends RpcMessage {
	private List<AudioChannel> audioChannels = new ArrayList<AudioChannel>();
	public AudioChannel currentAudio;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.GetAudioChannels";
	}

	public final String toJson() {
		return root.toString();
	}

	@Override
	public final void onResponse(JsonNode root) {
		// Nothing is parsed unless the reply has a true flag; a missing flag counts as false, and
		// the tracks are then read from under ret.
		boolean flag = root.has("flag") ? root.get("flag").getBooleanValue() : false;

		if (flag) {
			ObjectNode ret = (ObjectNode) root.get("ret");
			if (ret != null) {
				ArrayNode subchannels = (ArrayNode) ret.get("audiochannels");
				if (subchannels != null) {
					// Entries are appended to whatever the list already holds, and each entry must
					// carry all three keys or reading it throws.
					for (int i = 0 ; i < subchannels.size() ; i ++) {
						ObjectNode node = (ObjectNode) subchannels.get(i);
						String language = node.get("language").getTextValue();
						int streamId = node.get("stream_id").getIntValue();
						int index = node.get("index").getIntValue();
						AudioChannel channel = new AudioChannel(language, streamId, index);
						audioChannels.add(channel);
					}
				}
				ObjectNode current = (ObjectNode) ret.get("currentAudio");
				if (current != null) {
					String language2 = current.get("language").getTextValue();
					int streamId2 = current.get("stream_id").getIntValue();
					int index2 = current.get("index").getIntValue();
					currentAudio = new AudioChannel(language2, streamId2, index2);
				}
			}
		}
	}

	@Override
	public final void onRequest(JsonNode root) {
	}

	public final void setAudioChannels(final List<AudioChannel> channelList,final AudioChannel currentAudio) {
		ObjectNode result = newSuccessBody();
		if (currentAudio != null) {
			result.put("currentAudio", currentAudio.toObjectNode());
		}
		// The audiochannels array is always added, empty when channelList is null, so a reader
		// sees the key even without tracks.
		ArrayNode audiochannels = result.putArray("audiochannels");
		if (channelList != null) {
			for (int i = 0 ; i < channelList.size() ; i ++) {
				ObjectNode node = mapper.createObjectNode();
				AudioChannel channel = channelList.get(i);
				node.put("language", channel.language);
				node.put("stream_id", channel.streamId);
				node.put("index", channel.index);
				audiochannels.add(node);
			}
		}
	}

}
