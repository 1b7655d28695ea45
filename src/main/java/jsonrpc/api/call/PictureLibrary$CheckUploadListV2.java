/*
 * Describes the PictureLibrary.CheckUploadListV2 request and parses its response into
 * PictureModel$PicUploadDetail values. parseResult builds one detail from the whole node, and
 * parseListResult builds a list from the "result" array. isListResult returns false, and the
 * single detail is what travels through a Parcel.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PicUploadDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Upload list check.
 */
public class PictureLibrary$CheckUploadListV2 extends AbstractCall
{
	public static final Parcelable.Creator<PictureLibrary$CheckUploadListV2> CREATOR = new CheckUploadListV2Creator();

	/**
	 * Public no-argument constructor; the protected Parcel constructor below is for restoring.
	 */
	public PictureLibrary$CheckUploadListV2()
	{
	}

	protected PictureLibrary$CheckUploadListV2(Parcel in)
	{
		super(in);
		// Reads the result back after the superclass state, in the same order writeToParcel uses.
		this.result = in.readParcelable(PictureModel$PicUploadDetail.class.getClassLoader());
	}

	@Override
	protected final java.lang.Object parseResult(JsonNode node)
	{
		// A null node gives a null result instead of an empty detail.
		return node != null ? new PictureModel$PicUploadDetail(node) : null;
	}

	// Parcelable implementation
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// The cast requires the result to be a Parcelable or null when this runs.
		dest.writeParcelable((Parcelable) this.result, flags);
	}

	@Override
	protected final java.util.ArrayList<PictureModel$PicUploadDetail> parseListResult(JsonNode objectNode)
	{
		// Reads the "result" array; if it is absent, an empty list is returned.
		ArrayNode channels = getArrayNode(objectNode, "result");

		ArrayList<PictureModel$PicUploadDetail> list;

		int channelCount;

		if (null != channels)
		{
			channelCount = channels.size();
			list = new ArrayList<PictureModel$PicUploadDetail>(channelCount);

			for (int i = 0; i < channels.size(); i++)
			{
				ObjectNode node = (ObjectNode) channels.get(i);

				PictureModel$PicUploadDetail details = new PictureModel$PicUploadDetail(node);

				list.add(details);
			}
		}
		else
		{
			list = new ArrayList<PictureModel$PicUploadDetail>(0);
		}

		return list;
	}

	@Override
	public final String getMethodName()
	{
		return "PictureLibrary.CheckUploadListV2";
	}

	@Override
	protected final boolean isListResult()
	{
		return false;
	}
}
