/*
 * Requests VideoLibrary.GetTVShowLstplayedEpisode with a show id, a library id and property names,
 * and wraps the reply's lastPlayedFile object in a VideoModel$LastPlayedFile. The result is a
 * single object, not a list. For a Parcel, the superclass data is written first and the parsed
 * result second. The Parcel constructor restores them in that order, using the model's class
 * loader.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 获取最后播放的tv集数
 
 参数
 @param idlibrary: Integer 媒体库id
 @param idtvshow: Integer tv id
 
 @param
 properties
 LastPlayedFile
 
 
 */
public class VideoLibrary$GetTVShowLastplayedEpisode extends AbstractCall {

    /**
     * Parameters are added with the show id first and the library id second, the reverse of the
     * argument order.
     */
    public VideoLibrary$GetTVShowLastplayedEpisode(Integer idlibrary, Integer idtvshow, String... properties) {
        addParam("idtvshow", idtvshow);
        addParam("idlibrary", idlibrary);
        addParam("properties", properties);
    }

    @Override
    protected final Object parseResult(JsonNode result) {
        // The key is read with its exact case, lastPlayedFile. A non-object value throws
        // ClassCastException, and an absent key hands null to the model.
        VideoModel$LastPlayedFile lastPlayedFile =  new VideoModel$LastPlayedFile((ObjectNode) result.get("lastPlayedFile"));
        return lastPlayedFile;
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetTVShowLstplayedEpisode";
    }

    public static final Parcelable.Creator<VideoLibrary$GetTVShowLastplayedEpisode> CREATOR = new GetTVShowLastplayedEpisodeCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The result is written after the superclass data, and the constructor below depends on
        // that order.
        dest.writeParcelable((Parcelable) this.result, flags);
    }

    protected VideoLibrary$GetTVShowLastplayedEpisode(Parcel in) {
        super(in);
        // This is called after super(in) so the stream position matches what writeToParcel left.
        this.result = in.readParcelable(VideoModel$LastPlayedFile.class.getClassLoader());
    }

}
