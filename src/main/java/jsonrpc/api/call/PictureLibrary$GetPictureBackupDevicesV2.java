/*
 * Describes the PictureLibrary.GetPictureBackupDevicesV2 request and builds its result as a list,
 * wrapping each object in the response's "results" array as a PictureModel$PictureBackupDevices.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureBackupDevices;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureLibrary$GetPictureBackupDevicesV2 extends AbstractCall<PictureModel$PictureBackupDevices>
{
	@Override
	public final String getMethodName()
	{
		return "PictureLibrary.GetPictureBackupDevicesV2";
	}

	@Override
	protected final boolean isListResult()
	{
		return true;
	}

	@Override
	protected final java.util.ArrayList<PictureModel$PictureBackupDevices> parseListResult(JsonNode objectNode)
	{
		// A missing "results" array gives an empty list. For example, two objects under "results"
		// produce two entries, in order.
		ArrayNode results = getArrayNode(objectNode, "results");

		ArrayList<PictureModel$PictureBackupDevices> list;

		int listCount;

		if (null != results)
		{
			listCount = results.size();
			// The list is presized to the array length, so adding never regrows it.
			list = new ArrayList<PictureModel$PictureBackupDevices>(listCount);

			for (int i = 0; i < results.size(); i++)
			{
				// Each element must be a JSON object, or the cast throws ClassCastException.
				ObjectNode node = (ObjectNode) results.get(i);

				PictureModel$PictureBackupDevices details = new PictureModel$PictureBackupDevices(node);

				list.add(details);
			}
		}
		else
		{
			list = new ArrayList<PictureModel$PictureBackupDevices>(0);
		}

		return list;
	}


}
