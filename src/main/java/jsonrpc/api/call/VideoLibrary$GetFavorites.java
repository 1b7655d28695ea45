/*
 * Fetches favorites through VideoLibrary.GetFavorites, which adds no parameters of its own, and
 * maps each object in the reply's "favorites" array to a VideoModel$Favorit.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$Favorit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetFavorites extends AbstractCall<VideoModel$Favorit>{

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetFavorites";
    }

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<VideoModel$Favorit> parseListResult(JsonNode node) {
		// When there is no "favorites" array the list is empty. A non-object element makes the
		// ObjectNode cast throw ClassCastException.
		final ArrayNode array = getArrayNode(node, "favorites");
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
