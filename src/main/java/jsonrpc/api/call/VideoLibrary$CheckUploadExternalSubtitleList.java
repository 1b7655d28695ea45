/*
 * Sends a list of models as the "list" parameter to VideoLibrary.CheckUploadExternalSubtitleList
 * and reports the reply as a single result, not a list. parseResult wraps the whole reply node in
 * one SelveVelMode$ExternalSubtitle, or returns null for a null node. parseListResult instead
 * builds one subtitle for each element of the "result" array.
 */
package jsonrpc.api.call;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.SelveVelMode$ExternalSubtitle;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$CheckUploadExternalSubtitleList extends AbstractCall{

    public VideoLibrary$CheckUploadExternalSubtitleList(List<AbstractModel> list)
    {
        addParam("list", list);
    }

	@Override
	protected final Object parseResult(JsonNode node) {
        return node != null ? new SelveVelMode$ExternalSubtitle(node) : null;
	}

	@Override
	protected final ArrayList<SelveVelMode$ExternalSubtitle> parseListResult(JsonNode node) {
		// A missing "result" array gives an empty list rather than null. Each element is cast to
		// ObjectNode, so a non-object element throws ClassCastException.
		ArrayNode array = getArrayNode(node, "result");
		ArrayList<SelveVelMode$ExternalSubtitle> list;
		if(array != null)
		{
			list = new ArrayList<SelveVelMode$ExternalSubtitle>(array.size());
			for(int i=0;i<array.size();i++)
			{
				ObjectNode item = (ObjectNode)array.get(i);
				list.add(new SelveVelMode$ExternalSubtitle(item));
			}
		}
		else
		{
			list = new ArrayList<SelveVelMode$ExternalSubtitle>(0);
		}
		return list;
	}

    @Override
    public final String getMethodName() {
        return "VideoLibrary.CheckUploadExternalSubtitleList";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}
}
