/*
 * Describes OnlineChannels.GetPluginResult and reduces its response to a single string: the file
 * field of the returned item, or null.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ChannelsModel$FileItem;

import org.codehaus.jackson.JsonNode;

/**
 * Plugin result call.
 */
public class OnlineChannels$GetPluginResult extends AbstractCall
{

	@Override
	public final String getMethodName()
	{
		return "OnlineChannels.GetPluginResult";
	}

	@Override
	protected final boolean isListResult()
	{
		return false;
	}


	@Override
	protected final java.lang.Object parseResult(JsonNode node)
	{
		String pluginUrl = null;

		// The node must carry a boolean "result" field. When it is false the item is ignored and
		// null is returned.
		boolean success = node.get("result").getBooleanValue();
		if(success){
			JsonNode itemNode = node.get("item");
			ChannelsModel$FileItem channelItem = new ChannelsModel$FileItem(itemNode);
			pluginUrl = channelItem.file;
		}
		return pluginUrl;
	}
}
