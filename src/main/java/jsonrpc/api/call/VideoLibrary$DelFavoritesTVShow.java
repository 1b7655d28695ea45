/*
 * Wraps the VideoLibrary.DelFavoritesTVShow request. It adds no parameters of its own and yields
 * one Boolean: the reply's "ret" value, or false when "ret" is absent.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$DelFavoritesTVShow extends AbstractCall{

    @Override
    public final String getMethodName() {
        return "VideoLibrary.DelFavoritesTVShow";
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
