/*
 * Describes the PictureLibrary.GetPicturesV2 request and turns the response's "pictures" array
 * into a list of PictureModel$PictureDetailsV2, one per object, in order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureDetailsV2;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureLibrary$GetPicturesV2 extends AbstractCall<PictureModel$PictureDetailsV2>
{
	@Override
	public final String getMethodName()
		{
			return "PictureLibrary.GetPicturesV2";
		}

	@Override
	protected final boolean isListResult()
	{
		return true;
	}

	@Override
	protected final java.util.ArrayList<PictureModel$PictureDetailsV2> parseListResult(JsonNode objectNode)
	{
		// This call reads "pictures", not "results". When that key is missing, the result is an
		// empty list.
		ArrayNode pictures = getArrayNode(objectNode, "pictures");

		ArrayList<PictureModel$PictureDetailsV2> list;

		int listCount;

		if (null != pictures)
		{
			listCount = pictures.size();
			list = new ArrayList<PictureModel$PictureDetailsV2>(listCount);

			for (int i = 0; i < pictures.size(); i++)
			{
				// Each entry must be a JSON object. For example, five objects give five details,
				// while a non-object throws ClassCastException.
				ObjectNode node = (ObjectNode) pictures.get(i);

				PictureModel$PictureDetailsV2 details = new PictureModel$PictureDetailsV2(node);

				list.add(details);
			}
		}
		else
		{
			list = new ArrayList<PictureModel$PictureDetailsV2>(0);
		}

		return list;
	}
}
