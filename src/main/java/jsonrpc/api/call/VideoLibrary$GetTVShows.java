/*
 * Requests VideoLibrary.GetTVShows and reports itself as a list call. The reply's tvshows array is
 * turned into a list of VideoModel$TVShowDetail, one per element, in array order. The class also
 * writes and restores its result through a Parcel, with the superclass state first.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows extends AbstractCall<VideoModel$TVShowDetail> {
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The result is written after the superclass data, and the Parcel constructor reads it
        // back at the same position.
        dest.writeParcelable(this.result, flags);
    }
    
    protected VideoLibrary$GetTVShows(Parcel in) {
        super(in);
        this.result = in.readParcelable(VideoModel$TVShowDetail.class.getClassLoader());
    }
    
    @Override
    protected final ArrayList<VideoModel$TVShowDetail> parseListResult(JsonNode result) {
        // A reply without a tvshows array gives null here, which leads to the empty-list branch
        // rather than an exception.
        ArrayNode array = getArrayNode(result, "tvshows");
        if(array!=null) {
            // The list is sized to the array, so an array of three shows yields a list of exactly
            // three details in the same order.
            ArrayList<VideoModel$TVShowDetail> list = new ArrayList<VideoModel$TVShowDetail>(array.size());
            for(int i=0;i<array.size();i++) {
                // Every element must be a JSON object, because a number or string element throws
                // ClassCastException on this cast.
                ObjectNode node = (ObjectNode) array.get(i);
                list.add(new VideoModel$TVShowDetail(node));
            }
            return list;
        }else
            return new ArrayList<VideoModel$TVShowDetail>(0);
    }
    
    @Override
    protected final boolean isListResult() {
        return true;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetTVShows";
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows> CREATOR = new GetTVShowsCreator();
    
}
