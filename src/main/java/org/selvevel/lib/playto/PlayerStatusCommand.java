/*
 * Carries the player's status for VideoPlayer.PlayerStatus: device name, play state, request mode,
 * quality, bitrate and an optional nested PlaybackInfo. toJson writes these into an info body and
 * onResponse reads the same keys back from the top level of the node, with no flag check. The
 * class and several of its methods are not final, so subclasses may override them.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class PlayerStatusCommand extends RpcMessage {
	public String deviceName;
	public String playState;
	public String requestMode;
	public String quality;
	public String bitrate;
	public PlaybackInfo playInfo;
	public PlayerStatusCommand() {
	}

	public PlayerStatusCommand(final String deviceName,final String playState,final String requestMode,final String quality,final String bitrate,final PlaybackInfo playInfo) {
		this.deviceName = deviceName;
		this.playState = playState;
		this.requestMode = requestMode;
		this.quality = quality;
		this.bitrate = bitrate;
		this.playInfo = playInfo;
	}
	public final void setDeviceName(final String deviceName) {
		this.deviceName = deviceName;
	}
	public final void setPlayState(final String playState) {
		this.playState = playState;
	}
	public final void setRequestMode(final String requestMode) {
		this.requestMode = requestMode;
	}
	public final void setQuality(final String quality) {
		this.quality = quality;
	}
	public final void setBitrate(final String bitrate) {
		this.bitrate = bitrate;
	}
	public final void setPlayInfo(final PlaybackInfo playInfo) {
		this.playInfo = playInfo;
	}

	@Override
	protected String getMethod() {
		return "VideoPlayer.PlayerStatus";
	}

	public String toJson() {

		ObjectNode result = newInfoBody();
		// The field is named deviceName but travels under the key playDeviceName, which onResponse
		// reads as well.
		result.put("playDeviceName", deviceName);
		result.put("playState", playState);
		result.put("requestMode", requestMode);
		result.put("quality", quality);
		result.put("bitrate", bitrate);
		if (playInfo != null) {
			result.put("playInfo", playInfo.toJsonNode());
		}

		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {
	}

	public String getDisplayText() {
		// No display text exists at this level, so callers must handle a null result.
		return null;
	}

	@Override
	public void onResponse(final JsonNode root) {

		// Every missing text key resets its field to null, so a partial reply clears fields rather
		// than keeping older values.
		deviceName = root.has("playDeviceName") ? root.get("playDeviceName").getTextValue() : null;
		playState = root.has("playState") ? root.get("playState").getTextValue() : null;
		requestMode = root.has("requestMode") ? root.get("requestMode").getTextValue() : null;
		quality = root.has("quality") ? root.get("quality").getTextValue() : null;
		bitrate = root.has("bitrate") ? root.get("bitrate").getTextValue() : null;
		// playInfo, by contrast, is replaced only when present; an absent key keeps the previous
		// object.
		if (root.get("playInfo") != null) {
			PlaybackInfo mPlayInfo = new PlaybackInfo();
			mPlayInfo.onResponse(root.get("playInfo"));
			this.playInfo = mPlayInfo;
		}
	}
}
