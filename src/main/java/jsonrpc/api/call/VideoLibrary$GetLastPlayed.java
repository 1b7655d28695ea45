/*
 * Names the VideoLibrary.GetLastPlayed method and reports a single result, but parseResult returns
 * null whatever the reply holds.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$GetLastPlayed extends AbstractCall{

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetLastPlayed";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}

	@Override
	protected final Object parseResult(JsonNode node) {
        return null;
	}
}
