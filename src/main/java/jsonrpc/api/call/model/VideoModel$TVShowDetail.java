/*
 * Holds one TV show's id, title, thumbnail, fanart and plot read from a JSON-RPC reply node, and
 * converts them back to JSON or to an Android Parcel. The JSON constructor and toJson use the same
 * five keys, so a field name change must be made in both. The parcel writer and reader list the
 * fields in the same order, and that order is all that matches each read to its write.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One TV show of the library (VideoLibrary.GetTVShows / GetTVShowDetails).
 */
public class VideoModel$TVShowDetail extends AbstractModel {
    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a show, and
     * hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<VideoModel$TVShowDetail> CREATOR = new Parcelable.Creator<VideoModel$TVShowDetail>() {
        @Override
        public VideoModel$TVShowDetail createFromParcel(Parcel in) {
            return new VideoModel$TVShowDetail(in);
        }

        @Override
        public VideoModel$TVShowDetail[] newArray(int size) {
            return new VideoModel$TVShowDetail[size];
        }
    };

    public Integer tvShowId;
    public String title;
    public String thumbnail;
    public String fanart;
    public String plot;

    public VideoModel$TVShowDetail(JsonNode node) {
        this.tvShowId = parseInteger(node, "idtvshow");
        this.title = parseString(node, "title");
        this.thumbnail = parseString(node, "thumbnail");
        this.fanart = parseString(node, "fanart");
        this.plot = parseString(node, "plot");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // tvShowId is only written when set, so a show without an id gives no idtvshow key, while
        // the strings below are always put.
        if (tvShowId != null) {
            json.put("idtvshow", tvShowId.intValue());
        }
        json.put("title", title);
        json.put("thumbnail", thumbnail);
        json.put("fanart", fanart);
        json.put("plot", plot);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records each value's type, so a null tvShowId or a null string comes back as
        // null in the constructor below.
        dest.writeValue(this.tvShowId);
        dest.writeValue(this.title);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.fanart);
        dest.writeValue(this.plot);
    }

    protected VideoModel$TVShowDetail(Parcel in) {
        this.tvShowId = (Integer) in.readValue(VideoModel$TVShowDetail.class.getClassLoader());
        this.title = (String) in.readValue(VideoModel$TVShowDetail.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$TVShowDetail.class.getClassLoader());
        this.fanart = (String) in.readValue(VideoModel$TVShowDetail.class.getClassLoader());
        this.plot = (String) in.readValue(VideoModel$TVShowDetail.class.getClassLoader());
    }
}
