/*
 * Describes the OnlineChannels.GetDirectory request and maps each object in the response's "items"
 * array to a ChannelsModel$FileItem, in array order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ChannelsModel$FileItem;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Directory call.
 */
public class OnlineChannels$GetDirectory extends AbstractCall<ChannelsModel$FileItem>
{

	@Override
	public final String getMethodName()
	{
		return "OnlineChannels.GetDirectory";
	}

	@Override
	protected final boolean isListResult()
	{
		return true;
	}


	@Override
	protected final java.util.ArrayList<ChannelsModel$FileItem> parseListResult(JsonNode node)
	{
		// When "items" is absent the result is an empty list. For example, a response with three
		// objects under "items" yields a list of three.
		ArrayNode items = getArrayNode(node, "items");

		ArrayList<ChannelsModel$FileItem> list;

		if (null != items)
		{
			list = new ArrayList<ChannelsModel$FileItem>(items.size());

			for (int i = 0; i < items.size(); i++)
			{
				// Elements must be JSON objects; any other node fails this cast.
				ObjectNode objectNode = (ObjectNode) items.get(i);

				ChannelsModel$FileItem channelItem = new ChannelsModel$FileItem(objectNode);

				list.add(channelItem);
			}
		}
		else
		{
			list = new ArrayList<ChannelsModel$FileItem>(0);
		}

		return list;

	}
}
