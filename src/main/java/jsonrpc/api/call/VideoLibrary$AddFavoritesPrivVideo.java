/*
 * Issues VideoLibrary.AddFavoritesPrivVideo with no parameters of its own and turns the reply into
 * one Boolean: the "ret" field's value, or false when the reply lacks "ret".
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$AddFavoritesPrivVideo extends AbstractCall{

    @Override
    public final String getMethodName() {
        return "VideoLibrary.AddFavoritesPrivVideo";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}

	@Override
	protected final Object parseResult(JsonNode node) {
        return node.has("ret") ? node.get("ret").getBooleanValue() : false;
	}
}
