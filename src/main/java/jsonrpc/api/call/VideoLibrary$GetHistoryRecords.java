/*
 * Requests history records, optionally bounded by list limits, and converts each object of the
 * reply's "Records" array into a VideoModel$HistoryRecord.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.VideoModel$HistoryRecord;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetHistoryRecords extends AbstractCall<VideoModel$HistoryRecord> {

    /**
     * With this constructor the request carries no "limits" parameter.
     */
    public VideoLibrary$GetHistoryRecords()
    {
    }

    public VideoLibrary$GetHistoryRecords(ListModel$Limits limits)
    {
        addParam("limits", limits);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetHistoryRecords";
    }

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<VideoModel$HistoryRecord> parseListResult(JsonNode node) {
		// The key is "Records" with a capital R. A missing array gives an empty list, and a
		// non-object element throws ClassCastException.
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
