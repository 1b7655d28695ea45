/*
 * Fetches favorite movies through VideoLibrary.GetFavoritesMovies, which adds no parameters of its
 * own, and maps each object in the reply's "movies" array to a VideoModel$Favorit, in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$Favorit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetFavoritesMovies extends AbstractCall<VideoModel$Favorit> {

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetFavoritesMovies";
    }

    @Override
    protected final boolean isListResult() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel$Favorit> parseListResult(JsonNode node) {
        // A reply lacking "movies" produces an empty list rather than null, so callers can iterate
        // over it without a null check.
        final ArrayNode array = getArrayNode(node, "movies");
		ArrayList<VideoModel$Favorit> list;
		if(array != null)
		{
			list = new ArrayList<VideoModel$Favorit>(array.size());
			for(int i=0;i<array.size();i++)
			{
				ObjectNode item = (ObjectNode)array.get(i);
				list.add(new VideoModel$Favorit(item));
			}
		}
		else
		{
			list = new ArrayList<VideoModel$Favorit>(0);
		}
		return list;
    }
}
