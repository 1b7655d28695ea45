/*
 * Builds a VideoLibrary.GetActors request from a type, a name pattern, list limits, a sort order
 * and a library id. It parses the reply's "actors" array into VideoModel$ActorDetail objects, one
 * for each element, in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel$ActorDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetActors extends AbstractCall<VideoModel$ActorDetail> {

    /**
     * Parameters are added in the order type, pattern, limits, sort, idlibrary, which differs from
     * the order of the constructor's arguments.
     */
    public VideoLibrary$GetActors(String type, String pattern, int idlibrary, ListModel$Limits limits, ListModel$Sort sort) {
        addParam("type", type);
        addParam("pattern", pattern);
        addParam("limits", limits);
        addParam("sort", sort);
        addParam("idlibrary", idlibrary);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetActors";
    }

    @Override
    protected final boolean isListResult() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel$ActorDetail> parseListResult(JsonNode node) {
		// A reply without an "actors" array yields an empty list, never null. A non-object element
		// makes the ObjectNode cast throw ClassCastException.
		final ArrayNode array = getArrayNode(node, "actors");
		ArrayList<VideoModel$ActorDetail> list;
		if(array != null)
		{
			list = new ArrayList<VideoModel$ActorDetail>(array.size());
			for(int i=0;i<array.size();i++)
			{
				ObjectNode item = (ObjectNode)array.get(i);
				list.add(new VideoModel$ActorDetail(item));
			}
		}
		else
		{
			list = new ArrayList<VideoModel$ActorDetail>(0);
		}
		return list;
    }
}
