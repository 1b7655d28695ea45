/*
 * Calls VideoLibrary.GetEpisodeDetails and turns the "episodedetails" object of the reply into a
 * VideoModel$EpisodeDetail. The call, together with that parsed result, can be written to and
 * restored from a Parcel.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$EpisodeDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetEpisodeDetails extends AbstractCall {

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetEpisodeDetails";
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}

	@Override
    protected final Object parseResult(JsonNode node) {
        return new VideoModel$EpisodeDetail((ObjectNode)node.get("episodedetails"));
    }

    public VideoLibrary$GetEpisodeDetails() {
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	    // The result is written after the superclass state, and the Parcel constructor reads it
	    // back in that same order, so both sides must change together.
	    dest.writeParcelable((Parcelable) result, flags);
	}

	protected VideoLibrary$GetEpisodeDetails(Parcel in) {
		super(in);
		this.result = in.readParcelable(VideoModel$EpisodeDetail.class.getClassLoader());
	}

	public static final Parcelable.Creator<VideoLibrary$GetEpisodeDetails> CREATOR = new GetEpisodeDetailsCreator();
}
