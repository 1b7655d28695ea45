/*
 * Requests movie details, optionally for one file id sent as "idfile", and parses the
 * "moviedetails" object into a VideoModel$MovieDetail. The call and its result can be written to
 * and restored from a Parcel.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetMovieDetails extends AbstractCall {

    public VideoLibrary$GetMovieDetails()
    {
    }

    public VideoLibrary$GetMovieDetails(Integer idFile)
    {
        addParam("idfile", idFile);
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetMovieDetails";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}

	@Override
	protected final Object parseResult(JsonNode node) {
        // Returns null when the reply is null, has no "moviedetails" key, or holds JSON null
        // there. Any other value is cast to ObjectNode.
        return node == null || node.get("moviedetails") == null || node.get("moviedetails") instanceof NullNode ? 
                null : new VideoModel$MovieDetail((ObjectNode)node.get("moviedetails"));
	}
    
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable((Parcelable) this.result, flags);
	}

	/**
	 * Reads the superclass state first and then the result, mirroring the order in writeToParcel.
	 */
	protected VideoLibrary$GetMovieDetails(Parcel in) {
		super(in);
		this.result = in.readParcelable(VideoModel$MovieDetail.class.getClassLoader());
	}

	public static final Parcelable.Creator<VideoLibrary$GetMovieDetails> CREATOR = new GetMovieDetailsCreator();  

}
