/*
 * Describes the Files.GetDirectory request and turns its response into a list of
 * ListModel$FileItem, one per element of the "files" array. The call can also be written to an
 * Android Parcel and rebuilt from one through CREATOR.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$FileItem;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class Files$GetDirectory extends AbstractCall<ListModel$FileItem>
{
	public static final Parcelable.Creator<Files$GetDirectory> CREATOR = new FilesGetDirectoryCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Superclass state is written first and the result after it. The Parcel constructor reads
		// in the same order, so the two must change together.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.result, flags);
	}

	protected Files$GetDirectory(Parcel parcel)
	{
		super(parcel);
		this.result = parcel.readParcelable(ListModel$FileItem.class.getClassLoader());
	}

	@Override
	protected final java.util.ArrayList<ListModel$FileItem> parseListResult(JsonNode objectNode)
	{
		// A missing "files" array yields an empty list, not null. Each element must be a JSON
		// object, or the cast below throws ClassCastException.
		ArrayNode channels = getArrayNode(objectNode, "files");

		ArrayList<ListModel$FileItem> list;

		int channelCount;

		if (null != channels)
		{
			channelCount = channels.size();
			list = new ArrayList<ListModel$FileItem>(channelCount);

			for (int i = 0; i < channels.size(); i++)
			{
				ObjectNode node = (ObjectNode) channels.get(i);

				ListModel$FileItem details = new ListModel$FileItem(node);

				list.add(details);
			}
		}
		else
		{
			list = new ArrayList<ListModel$FileItem>(0);
		}

		return list;
	}

	@Override
	protected final boolean isListResult()
	{
		return true;
	}

	@Override
	public final String getMethodName()
	{
		return "Files.GetDirectory";
	}

}
