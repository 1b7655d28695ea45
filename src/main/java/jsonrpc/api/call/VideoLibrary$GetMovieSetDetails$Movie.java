/*
 * Holds the limits, a property string and the sort order for a movie-set query. It serializes them
 * as a JSON object and as Parcel data.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetMovieSetDetails$Movie extends AbstractModel{

	public final ListModel$Limits limits;
	public final String properties;
	public final ListModel$Sort sort;

	@Override
	public final JsonNode toJson() {
		ObjectNode node = nodeFactory.createObjectNode();
		// limits and sort are converted with their own toJson, so a null limits or a null sort
		// makes this throw NullPointerException.
		node.put("limits", limits.toJson());
		node.put("properties", properties);
		node.put("sort", sort.toJson());
		return node;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(limits, flags);
		dest.writeString(properties);
		dest.writeParcelable(sort, flags);
	}

	/**
	 * Fields are read in the order limits, properties, sort, matching writeToParcel. Changing one
	 * order without the other misreads the Parcel.
	 */
	protected VideoLibrary$GetMovieSetDetails$Movie(Parcel in) {
		this.limits = (ListModel$Limits) in.readParcelable(ListModel$Limits.class.getClassLoader());
		this.properties = in.readString();
		this.sort = (ListModel$Sort) in.readParcelable(ListModel$Sort.class.getClassLoader());
	}

	public static final Parcelable.Creator<VideoLibrary$GetMovieSetDetails$Movie> CREATOR = new GetMovieSetDetailsMovieCreator();
}
