/*
 * Builds the VideoLibrary.GetTVShowDetails request from a library id, a show id and a list of
 * property names, and turns the reply into one VideoModel$TVShowDetail rather than a list. The
 * call can also be sent through a Parcel. The superclass state goes first and the parsed result
 * follows it, and the Parcel constructor reads them back in that same order.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 获取tv详情
 
 参数
 @param idlibrary int 媒体库id
 @param idtvshow int 电视剧id
 @param properties 要获取的tv属性
 
 @return TVShowDetail
 
 */
public class VideoLibrary$GetTVShowDetails extends AbstractCall {

    /**
     * The varargs properties arrive as a String array. Calling with none passes an empty array,
     * not null.
     */
    public VideoLibrary$GetTVShowDetails(Integer idlibrary, Integer idtvshow, String... properties) {
        addParam("idlibrary", idlibrary);
        addParam("idtvshow", idtvshow);
        addParam("properties", properties);
    }

    @Override
    protected final Object parseResult(JsonNode result) {
        // Only the tvshowdetails member is used. A non-object value there throws
        // ClassCastException, and a missing member passes null to the model constructor.
        VideoModel$TVShowDetail detail = new VideoModel$TVShowDetail((ObjectNode) result.get("tvshowdetails"));
        return detail;
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetTVShowDetails";
    }

    public static final Parcelable.Creator<VideoLibrary$GetTVShowDetails> CREATOR = new GetTVShowDetailsCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The result is cast to Parcelable, so it must be a Parcelable model or null when the call
        // is written.
        dest.writeParcelable((Parcelable) this.result, flags);
    }

    protected VideoLibrary$GetTVShowDetails(Parcel in) {
        super(in);
        // This read must follow super(in) so that it reaches the bytes writeToParcel appended
        // after the superclass data.
        this.result = in.readParcelable(VideoModel$TVShowDetail.class.getClassLoader());
    }

    public VideoLibrary$GetTVShowDetails(){}
}
