/*
 * Carries a path filter and an optional watch option. It serializes them as a JSON object for
 * requests and can write them to, and rebuild them from, an Android Parcel.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$FilterPath extends AbstractModel{

	public final String path;
	public final String watchOption;

	public VideoLibrary$FilterPath(String path)
	{
		this.path = path;
        // The public constructor never sets a watch option; only the Parcel constructor can
        // restore a non-null one.
        this.watchOption = null;
	}

	@Override
	public final JsonNode toJson() {
		ObjectNode node = nodeFactory.createObjectNode();
		node.put("path", path);
		// The "watchoption" key is left out when the value is null or empty.
		if (!TextUtils.isEmpty(watchOption))
			node.put("watchoption", watchOption);
		return node;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(watchOption);
	}

	/**
	 * Reads path, then watchOption, in the same order writeToParcel wrote them.
	 */
	protected VideoLibrary$FilterPath(Parcel in) {
		this.path = in.readString();
        this.watchOption = in.readString();
	}

	public static final Parcelable.Creator<VideoLibrary$FilterPath> CREATOR = new FilterPathCreator();
}
