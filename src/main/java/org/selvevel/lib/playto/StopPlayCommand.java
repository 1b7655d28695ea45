/*
 * Sends VideoPlayer.StopPlay as an empty success body and ignores incoming requests and replies.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;

public final class StopPlayCommand extends RpcMessage {

	@Override
	protected final String getMethod() {
		return "VideoPlayer.StopPlay";
	}

	public final String toJson() {
		// The returned body is not needed because no fields are added.
		newSuccessBody();
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {

	}

	@Override
	public final void onResponse(JsonNode root) {
	}
}
