/*
 * Calls VideoLibrary.GetMovieHistoryRecords with no parameters of its own and turns each object in
 * the reply's "Records" array into a VideoModel$HistoryRecord, kept in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$HistoryRecord;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetMovieHistoryRecords extends AbstractCall<VideoModel$HistoryRecord> {

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetMovieHistoryRecords";
    }

    @Override
    protected final boolean isListResult() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel$HistoryRecord> parseListResult(JsonNode node) {
		// A reply without "Records" gives an empty list. A non-object element throws
		// ClassCastException on the ObjectNode cast.
		final ArrayNode array = getArrayNode(node, "Records");
		ArrayList<VideoModel$HistoryRecord> list;
		if(array != null)
		{
			list = new ArrayList<VideoModel$HistoryRecord>(array.size());
			for(int i=0;i<array.size();i++)
			{
				ObjectNode item = (ObjectNode)array.get(i);
				list.add(new VideoModel$HistoryRecord(item));
			}
		}
		else
		{
			list = new ArrayList<VideoModel$HistoryRecord>(0);
		}
		return list;
    }
}
