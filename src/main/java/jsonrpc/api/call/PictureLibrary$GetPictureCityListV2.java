/*
 * Describes the PictureLibrary.GetPictureCityListV2 request and maps each object under the
 * response's "results" key to a PictureModel$PictureCitys, keeping array order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureCitys;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureLibrary$GetPictureCityListV2 extends AbstractCall<PictureModel$PictureCitys>
{
	@Override
	public final String getMethodName()
		{
			return "PictureLibrary.GetPictureCityListV2";
		}

	@Override
	protected final boolean isListResult()
	{
		return true;
	}

	@Override
	protected final java.util.ArrayList<PictureModel$PictureCitys> parseListResult(JsonNode objectNode)
	{
		// An absent "results" array yields an empty list, so callers never receive null from this
		// method.
		ArrayNode results = getArrayNode(objectNode, "results");

		ArrayList<PictureModel$PictureCitys> list;

		int listCount;

		if (null != results)
		{
			listCount = results.size();
			list = new ArrayList<PictureModel$PictureCitys>(listCount);

			for (int i = 0; i < results.size(); i++)
			{
				// Every element must be a JSON object. For example, an array of two objects gives
				// a two-item list, while a string element throws ClassCastException.
				ObjectNode node = (ObjectNode) results.get(i);

				PictureModel$PictureCitys details = new PictureModel$PictureCitys(node);

				list.add(details);
			}
		}
		else
		{
			list = new ArrayList<PictureModel$PictureCitys>(0);
		}

		return list;
	}
}
